/*
 * Shows one note attachment as an image, a video with a thumbnail, or a web page, along with its
 * title, author, date and favorite mark, and offers edit, delete and download. onCreate passes the
 * navigation argument's attachment to the presenter. onViewCreated routes taps and key presses to
 * the presenter, and the presenter answers through the NoteAttachmentDetailsView overrides, which
 * fill in content and switch visibility and fullscreen. A Koin scope opened when the fragment is
 * constructed supplies the listener given to the presenter and is closed in onDestroy. Downloads
 * go through DownloadManager once write-storage permission is held; a granted request resumes the
 * download in onRequestPermissionsResult.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.NavController

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.note.dto.Attachment
import com.jalvovia.arimobile.domain.entity.common.FullScreenMediaController
import com.jalvovia.arimobile.domain.usecases.DeleteFileUseCase
import com.jalvovia.arimobile.domain.usecases.GetFileUseCase
import com.jalvovia.arimobile.domain.usecases.UpdateFileUseCase
import com.jalvovia.arimobile.extensions.isEllipsized
import com.jalvovia.arimobile.extensions.loadImage
import com.jalvovia.arimobile.extensions.setMediaId
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.AttachmentDetailsListener
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.presenter.NoteAttachmentDetailsPresenter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_note_attachment_details_view.view.*

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class NoteAttachmentDetailsFragment : MvpAppCompatFragment(R.layout.fragment_note_attachment_details_view),
    NoteAttachmentDetailsView {
    /**
     * Moxy assigns this through the presenters binder during super.onCreate, so it must not be
     * read before then.
     */
    @InjectPresenter
    lateinit var presenter: NoteAttachmentDetailsPresenter

    /**
     * Koin's lazy inject resolves these on first access, which happens in providePresenter.
     */
    private val getFileUseCase: GetFileUseCase by inject()
    private val deleteFileUseCase: DeleteFileUseCase by inject()
    private val updateFileUseCase: UpdateFileUseCase by inject()

    private lateinit var mediaController: FullScreenMediaController

    private lateinit var navController: NavController

    /**
     * Opened as the fragment is constructed and closed in onDestroy; providePresenter resolves
     * from it, so it has to be open whenever Moxy asks for a presenter.
     */
    private val scope = getKoin().createScope("NoteAttachmentDetailsFragment", named("attachmentDetailsScope"))

    @ProvidePresenter
    fun providePresenter(): NoteAttachmentDetailsPresenter {
        val listener = scope.get<AttachmentDetailsListener>()

        return NoteAttachmentDetailsPresenter(getFileUseCase, deleteFileUseCase, updateFileUseCase, listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! throws if the fragment was created without its navigation arguments.
        val args = NoteAttachmentDetailsFragmentArgs.fromBundle(arguments!!)

        // This follows super.onCreate because that call is what gives the presenter property its
        // value.
        presenter.updateAttachment(args.attachment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavbar()
        setupBackPress()
        setupImage()
        setupVideo()
        setupWebView()
        setupInfo()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so navController is not ready during the
        // setup calls and is only read later, from the back button's click handler. The cast
        // throws if the host is not a MainActivity.
        navController = (activity as MainActivity).navController()
        presenter.setNavController(navController)
    }

    override fun onDestroy() {
        scope.close()
        super.onDestroy()
    }

    // Media view
    private fun setupVideo() {
        // A new controller is built each time the view is created; applyFullscreenMode relies on
        // this lateinit, so it must not be called before onViewCreated.
        mediaController = FullScreenMediaController(requireContext())
        mediaController.isFullScreen = false
        mediaController.setAnchorView(requireView().videoView)
        mediaController.onFullScreenClickListener = {
            presenter.videoFullScreenTapped()
        }
        mediaController.setScrollBarFadeDuration(5000)
        requireView().videoView.setMediaController(mediaController)
    }

    private fun setupImage() {
        // The image starts out visible; setImageVisible can hide it later.
        requireView().imageView.visibility = View.VISIBLE
        requireView().imageView.setOnClickListener {
            presenter.imageTapped()
        }
    }

    private fun setupWebView() {
        requireView().webView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setupBackPress() {
        // The root view must be focusable and focused, or its OnKeyListener receives no key
        // events.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()

        // Back press is swallowed while the presenter keeps the screen open
        val backClickListener = View.OnKeyListener fn@{ _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK &&
                !presenter.shouldBackPressedClose()
            ) {
                return@fn true
            }

            // Only the back key's ACTION_UP reaches the presenter, once per press; other keys pass.
            // Returning false leaves the default back handling in place.
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                presenter.backPressedTapped()
            }
            return@fn false
        }
        // The listener goes on the video view as well as the root, because key events reach
        // whichever view holds focus, and setVideo moves focus to the video view.
        requireView().videoView.setOnKeyListener(backClickListener)
        view?.setOnKeyListener(backClickListener)
    }

    override fun applyFullscreenMode(isFullscreenEnabled: Boolean) {
        mediaController.isFullScreen = isFullscreenEnabled
        // In fullscreen the top bar and info block are removed from layout, so the media area gets
        // the freed space.
        requireView().top_bar.visibility = if (isFullscreenEnabled) View.GONE else View.VISIBLE
        requireView().noteInfo.visibility = if (isFullscreenEnabled) View.GONE else View.VISIBLE
    }

    // navbar
    private fun setupNavbar() {
        requireView().back_button.setOnClickListener {
            navController.navigateUp()
        }

        requireView().edit_button.setOnClickListener {
            presenter.editFileTapped()
        }

        requireView().delete_button.setOnClickListener {
            presenter.deleteFileTapped()
        }
    }

    // info
    private fun setupInfo() {
        requireView().titleTv.setOnClickListener {
            // The full title is shown as a toast only when the TextView is truncating it.
            if (requireView().titleTv.isEllipsized()) {
                showTooltip(requireView().titleTv.text.toString())
            }
        }

        requireView().downloadButton.setOnClickListener {
            downloadFile()
        }

        // Dims the button while it is pressed
        requireView().downloadButton.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.alpha = 0.5f;
            } else if (event.action != MotionEvent.ACTION_MOVE) {
                // UP and CANCEL restore full opacity, while MOVE is ignored so the button stays
                // dim during a drag.
                v.alpha = 1f;
            }
            // Returning false leaves the event unconsumed, so the click listener above still
            // fires.
            return@setOnTouchListener false
        }
    }

    fun downloadFile() {
        // Without the permission, the download waits for onRequestPermissionsResult and starts
        // there only if the user grants it.
        if (checkPermissions()) {
            startDownloadingFile(presenter.getFileUri(), presenter.getFilename())
        } else {
            requestPermissions()
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult to tell this permission request apart
     * from others.
     */
    private val REQUEST_WRITE_PERMISSION = 1

    private fun startDownloadingFile(uri: Uri, fileName: String) {
        // The file is saved under its own name in the public Downloads directory, over Wi-Fi or
        // mobile data, with a notification shown during the download and after it completes.
        val request = DownloadManager.Request(uri)
        request.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE
        )
        request.setTitle("Download file: $fileName")
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.setMimeType("*/*")
        val manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download ID returned by enqueue is discarded, so this fragment does not track
        // progress.
        manager.enqueue(request)
    }

    private fun showTooltip(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    // loading
    override fun setLoading(isLoading: Boolean) {
        requireView().loading_view.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setAttachment(attachment: Attachment?) {
        requireView().titleTv.text = attachment?.name
        requireView().authorTv.text =
            getString(R.string.RecruitsNote_Details_Author, attachment?.author?.name)
        requireView().dateTv.text =
            getString(R.string.RecruitNote_Details_DateModified, formatDate(attachment?.modified))
        requireView().favoriteIcon.visibility =
            if (attachment?.favorite == true) View.VISIBLE else View.GONE
    }

    /**
     * parse(String) needs only a matching prefix, so trailing text such as a zone suffix is
     * ignored and the time is read in the default time zone; a string that does not match throws
     * ParseException. The output keeps only month, day and year.
     */
    private fun formatDate(dateStr: String?): String {
        val dfInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
        val date: Date = dfInput.parse(dateStr)

        val dfOutput = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        return dfOutput.format(date)
    }

    override fun showDeleteConfirmationDialog() {
        val alertDialog = AlertDialog.Builder(requireContext())
        // The positive button hands deletion to the presenter, and the negative button only closes
        // the dialog.
        alertDialog.setTitle(getString(R.string.Notes_Attachment_DeleteAttachmentDialog_Title))
            .setMessage(getString(R.string.Notes_Attachment_DeleteAttachmentDialog_Message))
            .setPositiveButton(getString(R.string.Notes_Attachment_DeleteAttachmentDialog_PositiveButton)) { _, _ ->
                presenter.deleteFile()
            }
            .setNegativeButton(getString(R.string.Notes_Attachment_DeleteAttachmentDialog_NegativeButton)) { _, _ ->
            }
        alertDialog.show()
    }

    override fun setImage(mediaId: String?) {
        // The click handler is attached again here, as well as in setupImage.
        requireView().imageView.setOnClickListener { presenter.imageTapped() }
        requireView().imageView.loadImage(
            requireContext(),
            mediaId,
            { },
            { showTooltip("Image downloading error") }
        )
    }

    override fun setVideoThumbnail(mediaId: String?, thumbnailType: String?) {
        // mediaId!! is checked only when the thumbnail is tapped, while thumbnailType!! is checked
        // right away.
        requireView().thumbnailView.setOnClickListener { presenter.thumbnailTapped(mediaId!!) }
        requireView().thumbnailView.loadImage(requireContext(), mediaId, thumbnailType!!)
    }

    override fun setVideo(mediaId: String?) {
        requireView().videoView.setMediaId(mediaId!!)
        // Moving focus to the video view lets its key listener catch the back key.
        requireView().videoView.requestFocus(0)
        // The presenter is told only when playback is ready; playback itself begins in the
        // separate startVideo call.
        requireView().videoView.setOnPreparedListener {
            presenter.videoPrepared()
        }
    }

    override fun startVideo() {
        requireView().videoView.start()
    }

    override fun setImageVisible(visible: Boolean) {
        requireView().imageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setVideoLayoutVisible(visible: Boolean) {
        requireView().videoLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setThumbnailVideoVisible(visible: Boolean) {
        requireView().thumbnailView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setVideoVisible(visible: Boolean) {
        requireView().videoView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setWebView(url: String?) {
        requireView().webView.loadUrl(url!!)
    }

    override fun setWebViewVisible(visible: Boolean) {
        requireView().webView.visibility = if (visible) View.VISIBLE else View.GONE
    }

// MARK: PERMISSIONS

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only one permission is requested, so only the first result is checked; an empty
            // result from a cancelled request does nothing.
            REQUEST_WRITE_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownloadingFile(presenter.getFileUri(), presenter.getFilename())
            }
            else -> { }
        }
    }

    /**
     * Results of this call arrive in onRequestPermissionsResult under REQUEST_WRITE_PERMISSION.
     */
    private fun requestPermissions() = requestPermissions(
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        REQUEST_WRITE_PERMISSION
    )

    private fun checkPermissions(): Boolean {
        val writeExternalStoragePermission =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        return writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED
    }

}
