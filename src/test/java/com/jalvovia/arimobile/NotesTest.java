/*
 * Drives the notes features end to end under Robolectric at a fixed screen size. Each test signs
 * in through AppDriver, opens a recruit's NOTES tab and clicks through the note, picker and
 * attachment screens. It then checks both what the views show and what the back end at
 * app.server.url() now holds. The main field holds the activity from the latest sign-in, and
 * awaitScreen, the key dispatch and the ViewModel lookup all act on it, so a test must open the
 * notes tab through the helpers first. Each step waits on a described condition with
 * AppDriver.idleUntil rather than assuming the UI has settled. Back-end state is read and changed
 * with direct HTTP calls through get, status, send and call.
 */
package com.jalvovia.arimobile;

import static com.jalvovia.arimobile.AppDriver.currentFragment;
import static com.jalvovia.arimobile.AppDriver.idleUntil;
import static com.jalvovia.arimobile.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvovia.arimobile.data.note.dto.Attachment;
import com.jalvovia.arimobile.data.note.mappers.NoteMapper;
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.RecruitNoteShortDetailsFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common.RecruitNoteCreateEdit;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit.RecruitEditNoteDetailsViewModel;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit.RecruitNoteDetailsFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui.NoteAttachmentDetailsEditFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui.NoteAttachmentDetailsFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_list.common.NoteAttachmentListFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_recruit_list.common.NoteRecruitListFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.ui.RecruitNotesFragment;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** The NOTES tab of a recruit: its notes, the note form with its pickers, and the attachments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-mdpi")
public class NotesTest {
    /**
     * app.server.url() is the base of every direct request here and, as the download and video
     * assertions show, of the URLs the app itself builds.
     */
    @Rule public final AppDriver app = new AppDriver();

    /**
     * Set by the helper that signs in and opens the notes tab; it is null until that runs, so
     * every helper that reads it depends on that order.
     */
    private MainActivity main;

    @Test
    public void notesTabListsNotesAndOpensShortDetailsWithThumbnails() throws Exception {
        RecyclerView notes = openNotesOfJordan();
        // Each note row shows its date and author together, so a row is found by its title and
        // then checked for that pair.
        assertTrue(texts(row(notes, "Home visit").itemView).contains("2024/04/29 Alex Morgan"));
        assertTrue(texts(row(notes, "Phone call").itemView).contains("2024/03/02 Jamie Lee"));

        row(notes, "Home visit").itemView.performClick();
        View details = awaitScreen(RecruitNoteShortDetailsFragment.class);
        RecyclerView attachments = details.findViewById(R.id.attachmentsRv);
        // The thumbnail loads asynchronously, so the wait needs both the row and a real bitmap in
        // its ImageView; a row alone would pass too early.
        idleUntil("the thumbnail", () -> row(attachments, "field-photo.png") != null
                && showsPicture(row(attachments, "field-photo.png").itemView.findViewById(R.id.imgView)));
        String shown = texts(details);
        // The expected block includes newline separators, so it also pins the order of title,
        // author, modified date and content.
        assertTrue(shown, shown.contains("Home visit\nAuthor: Alex Morgan\nModified: 2024/04/29\nMet the family")
                && shown.contains("Attachments (1)"));
    }

    @Test
    public void deletingANoteAfterItsConfirmationRemovesIt() throws Exception {
        row(openNotesOfJordan(), "Home visit").itemView.performClick();
        View details = awaitScreen(RecruitNoteShortDetailsFragment.class);
        details.findViewById(R.id.delete_button).performClick();
        // button2 is the dialog's negative button, so this first answer cancels and the note must
        // survive it.
        answer(android.R.id.button2);

        // away to the attachment and back: the confirmation stays closed
        RecyclerView attachments = details.findViewById(R.id.attachmentsRv);
        idleUntil("the attachment", () -> row(attachments, "field-photo.png") != null);
        row(attachments, "field-photo.png").itemView.performClick();
        awaitScreen(NoteAttachmentDetailsFragment.class).findViewById(R.id.back_button).performClick();
        View again = awaitScreen(RecruitNoteShortDetailsFragment.class);
        // shownDialog only returns a dialog that is showing, so this fails if coming back to the
        // screen reopens the cancelled confirmation.
        assertNull(shownDialog());

        again.findViewById(R.id.delete_button).performClick();
        // button1 is the positive button; answer returns the dialog's texts, read before the
        // click, which must hold the question.
        assertTrue(answer(android.R.id.button1).contains("Do you want to delete this note?"));
        RecyclerView notes = awaitScreen(RecruitDetailsFragment.class).findViewById(R.id.note_list_view);
        // Requiring the other note to still be listed keeps the wait from passing on an empty or
        // not yet loaded list.
        idleUntil("the list without the note", () -> row(notes, "Phone call") != null && row(notes, "Home visit") == null);
        // A 404 from the back end shows that the note was really deleted, not just dropped from
        // the list.
        assertEquals(404, status("/request/api/v1/notes/n1"));
    }

    @Test
    public void noteFormCreatesANoteAndEditUpdatesIt() throws Exception {
        View form = openNoteForm();
        assertEquals("Create note", text(form, R.id.appbar_title_text));
        ((TextView) form.findViewById(R.id.titleTie)).setText("Campus tour");
        ((TextView) form.findViewById(R.id.noteTextTie)).setText("Loved the labs.");
        // Rows 0 and 1 toggle team sharing and favorites; both start off, so one click turns each
        // on, which the back-end check below expects as shared and favorite true.
        formRow(form, 0).findViewById(R.id.switcher).performClick();
        formRow(form, 1).findViewById(R.id.switcher).performClick();

        // Row 3 opens the recruit picker, where the recruit whose notes are open comes already
        // checked.
        formRow(form, 3).performClick();
        View recruits = awaitScreen(NoteRecruitListFragment.class);
        RecyclerView recruitList = recruits.findViewById(R.id.recruits_list_view);
        idleUntil("the recruits", () -> row(recruitList, "Casey Adams") != null);
        assertTrue(((CheckBox) row(recruitList, "Jordan Baker").itemView.findViewById(R.id.checkBox)).isChecked());
        // Checking a second recruit makes two, which the recruits count of "2" below confirms.
        row(recruitList, "Casey Adams").itemView.findViewById(R.id.checkBox).performClick();
        recruits.findViewById(R.id.back_button).performClick();

        formRow(awaitScreen(RecruitNoteDetailsFragment.class), 2).performClick();
        View picker = awaitScreen(NoteAttachmentListFragment.class);
        RecyclerView files = picker.findViewById(R.id.attachments_list_view);
        idleUntil("the files", () -> row(files, "field-photo.png") != null);
        row(files, "field-photo.png").itemView.findViewById(R.id.checkBox).performClick();
        picker.findViewById(R.id.back_button).performClick();

        View filled = awaitScreen(RecruitNoteDetailsFragment.class);
        // The counts read 1 attachment and 2 recruits, and the title typed before leaving survives
        // the round trips through both pickers.
        assertEquals("1", text(formRow(filled, 2), R.id.countTv));
        assertEquals("2", text(formRow(filled, 3), R.id.countTv));
        assertEquals("Campus tour", text(filled, R.id.titleTie));
        filled.findViewById(R.id.button).performClick();
        RecyclerView notes = awaitScreen(RecruitDetailsFragment.class).findViewById(R.id.note_list_view);
        idleUntil("the new note in the list", () -> row(notes, "Campus tour") != null);
        // The opened recruit's notes live under r1 elsewhere in this class, so r2's list can only
        // hold the note through the recruit checked in the picker; its first entry is taken as the
        // new note.
        JsonObject note = get("/request/api/v1/recruits/r2/notes").getAsJsonArray().get(0).getAsJsonObject();
        String path = "/request/api/v1/notes/" + note.get("id").getAsString();
        note = get(path).getAsJsonObject();
        assertEquals("Campus tour", note.get("name").getAsString());
        assertEquals("Loved the labs.", note.get("content").getAsString());
        assertTrue(note.get("shared").getAsBoolean() && note.get("favorite").getAsBoolean());
        // The note stores attachments by id, so the picked photo shows up as file1.
        assertEquals("file1", note.getAsJsonArray("attachments").get(0).getAsJsonObject().get("id").getAsString());

        row(notes, "Campus tour").itemView.performClick();
        awaitScreen(RecruitNoteShortDetailsFragment.class).findViewById(R.id.edit_button).performClick();
        View edit = awaitScreen(RecruitNoteDetailsFragment.class);
        assertEquals("Edit note", text(edit, R.id.appbar_title_text));
        // The edit form fills asynchronously; waiting for the title keeps the switch click from
        // landing before the note is loaded.
        idleUntil("the note in the form", () -> text(edit, R.id.titleTie).equals("Campus tour"));
        formRow(edit, 1).findViewById(R.id.switcher).performClick();
        // The favorites switch saves at once on the edit form: the wait requires the back end and
        // the activity-scoped edit ViewModel to both show favorite off before Save is pressed.
        idleUntil("favorites off on the back end and in the form", () -> !get(path).getAsJsonObject().get("favorite").getAsBoolean()
                && !new ViewModelProvider(main).get(RecruitEditNoteDetailsViewModel.class).getNoteCreateEditLiveData().getValue().isFavorites());
        ((TextView) edit.findViewById(R.id.titleTie)).setText("Campus tour, day 2");
        edit.findViewById(R.id.button).performClick();
        View details = awaitScreen(RecruitNoteShortDetailsFragment.class);
        // After saving an edit the app returns to the short details screen, not to the list, and
        // its title updates there.
        idleUntil("the new title", () -> text(details, R.id.titleTv).equals("Campus tour, day 2"));
        note = get(path).getAsJsonObject();
        assertEquals("Campus tour, day 2", note.get("name").getAsString());
        assertFalse(note.get("favorite").getAsBoolean());
    }

    @Test
    public void attachmentPickerChoosesAndUploadsFiles() throws Exception {
        formRow(openNoteForm(), 2).performClick();
        View picker = awaitScreen(NoteAttachmentListFragment.class);
        RecyclerView files = picker.findViewById(R.id.attachments_list_view);
        idleUntil("the files", () -> row(files, "field-photo.png") != null);

        // Granted before the click so that the fab can go straight to the file chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        picker.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The started activity is a chooser that wraps the GET_CONTENT intent in its EXTRA_INTENT
        // extra.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/scouting-report.txt");
        // The content resolver is given a stream for the picked URI before the result arrives, so
        // the app can read the file's bytes when it handles the pick.
        shadowOf(main.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("Fast, smart, coachable.".getBytes(StandardCharsets.UTF_8)));
        // Delivers RESULT_OK with the picked URI to the activity, as if the user had chosen that
        // document.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));

        idleUntil("the uploaded file in the list", () -> row(files, "scouting-report.txt") != null);
        row(files, "scouting-report.txt").itemView.findViewById(R.id.checkBox).performClick();
        // Checking both the uploaded file and the existing photo gives the attachment count of 2
        // on the form.
        row(files, "field-photo.png").itemView.findViewById(R.id.checkBox).performClick();
        picker.findViewById(R.id.back_button).performClick();
        assertEquals("2", text(formRow(awaitScreen(RecruitNoteDetailsFragment.class), 2), R.id.countTv));

        JsonObject uploaded = null;
        // The uploaded record is found by name in the file listing; it stays null if the upload
        // never reached the back end, and the next line then fails.
        for (JsonElement file : get("/request/api/v1/files/all/list?fsoType=2").getAsJsonArray())
            if (file.getAsJsonObject().get("name").getAsString().equals("scouting-report.txt")) uploaded = file.getAsJsonObject();
        assertEquals("text/plain", uploaded.get("mimeType").getAsString());
        // The download must return exactly the bytes the resolver served, so the upload sent the
        // file's content.
        assertEquals("Fast, smart, coachable.", send("GET", "/mediastore/api/v1/download/" + uploaded.get("mediaId").getAsString(), null));
    }

    @Test
    public void attachmentDetailsShowsEditsDownloadsAndDeletesIt() throws Exception {
        View details = openAttachment("Home visit", "field-photo.png");
        idleUntil("the image", () -> showsPicture(details.findViewById(R.id.imageView)));
        details.findViewById(R.id.imageView).performClick(); // fullscreen: a volume key keeps it, back leaves it
        // Each pass first checks that the top bar is hidden, so the volume key must leave
        // fullscreen in place; each key is sent down and then up, like a real press.
        for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_BACK}) {
            assertEquals(View.GONE, details.findViewById(R.id.top_bar).getVisibility());
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals(View.VISIBLE, details.findViewById(R.id.top_bar).getVisibility());
        // After back, the bar is visible again and the screen is still the attachment details, so
        // back only left fullscreen.
        assertTrue(currentFragment(main) instanceof NoteAttachmentDetailsFragment);
        // For an image the web view stays hidden, and the favorite icon is hidden while the file
        // is not a favorite.
        assertEquals(View.GONE, details.findViewById(R.id.webView).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.favoriteIcon).getVisibility());
        // Unlike the note screen's year-first 2024/04/29, this screen formats the date as
        // 04/29/2024.
        assertTrue(texts(details).contains("field-photo.png\nAuthor: Alex Morgan\nModified: 04/29/2024"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.findViewById(R.id.downloadButton).performClick();
        String downloaded = null;
        // The click enqueues a download with DownloadManager; the loop keeps the URI of the last
        // queued entry, which must be the media download URL for m1.
        try (Cursor queued = ((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query())) {
            while (queued.moveToNext()) downloaded = queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI));
        }
        assertEquals(app.server.url() + "/mediastore/api/v1/download/m1", downloaded);

        details.findViewById(R.id.delete_button).performClick();
        // Cancelling the delete here is what the later check for no open dialog after renaming
        // relies on.
        answer(android.R.id.button2);
        details.findViewById(R.id.edit_button).performClick();
        View edit = awaitScreen(NoteAttachmentDetailsEditFragment.class);
        RecyclerView rows = edit.findViewById(R.id.attachments_details_list_view);
        // The edit list has not been laid out yet, so its rows are laid out before holders for
        // positions 0 and 1 are read.
        layout(rows);
        TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_text_tf);
        // The name field shows the name without its extension; renaming to "pitch" gives
        // "pitch.png" below, so the extension is kept on save.
        assertEquals("field-photo", name.getText().toString());
        name.setText("pitch");
        // Row 1's switch turns the file's favorite flag on, which the favorite icon and the back
        // end then show.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switcher).performClick();
        ViewGroup toolbar = edit.findViewById(R.id.toolbar);
        // The save action is found as an ImageButton child of the toolbar rather than by id, and
        // the loop clicks each ImageButton it finds there.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();

        View renamed = awaitScreen(NoteAttachmentDetailsFragment.class);
        idleUntil("the new name", () -> text(renamed, R.id.titleTv).equals("pitch.png"));
        assertEquals(View.VISIBLE, renamed.findViewById(R.id.favoriteIcon).getVisibility());
        assertNull("the delete confirmation stays closed", shownDialog());
        JsonObject file = get("/request/api/v1/files/file1").getAsJsonObject();
        assertEquals("pitch.png", file.get("name").getAsString());
        assertTrue(file.get("favorite").getAsBoolean());

        renamed.findViewById(R.id.delete_button).performClick();
        answer(android.R.id.button1);
        View note = awaitScreen(RecruitNoteShortDetailsFragment.class);
        idleUntil("the note without attachments", () -> text(note, R.id.titleTv).equals("Home visit")
                && note.findViewById(R.id.attachmentsRv).getVisibility() == View.GONE);
        // A 404 shows the file record itself was deleted, not just unlinked from the note.
        assertEquals(404, status("/request/api/v1/files/file1"));
    }

    @Test
    public void attachmentOpensInTheViewOfItsType() throws Exception {
        // uploadFile stores media and then a file record; the PUT then sets n2's attachments to
        // the ids of the three uploads.
        JsonObject clip = uploadFile("clip.mp4", "video/mp4"), report = uploadFile("report.pdf", "application/pdf");
        send("PUT", "/request/api/v1/notes/n2", json("{\"attachments\":[\"" + clip.get("id").getAsString() + "\",\""
                + report.get("id").getAsString() + "\",\"" + uploadFile("visit.eml", "message/rfc822").get("id").getAsString() + "\"]}"));

        View video = openAttachment("Phone call", "clip.mp4");
        // A video first shows its layout with the thumbnail, while the player stays hidden until
        // the thumbnail is tapped.
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoLayout).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.webView).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.videoView).getVisibility());
        video.findViewById(R.id.thumbnailView).performClick();
        idleUntil("the player", () -> video.findViewById(R.id.videoView).getVisibility() == View.VISIBLE);
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoView));
        // The player streams the media's download URL with the /inline suffix.
        assertEquals(app.server.url() + "/mediastore/api/v1/download/" + clip.get("mediaId").getAsString() + "/inline",
                player.getVideoURIString());
        // Robolectric's video view does not prepare media by itself, so the test fires the
        // prepared callback by hand.
        player.getOnPreparedListener().onPrepared(null);
        idleUntil("the video to play", () -> player.getCurrentVideoState() == ShadowVideoView.START);
        video.findViewById(R.id.back_button).performClick();

        RecyclerView attachments = awaitScreen(RecruitNoteShortDetailsFragment.class).findViewById(R.id.attachmentsRv);
        idleUntil("the attachments", () -> row(attachments, "report.pdf") != null);
        row(attachments, "report.pdf").itemView.performClick();
        View document = awaitScreen(NoteAttachmentDetailsFragment.class);
        idleUntil("the web view", () -> document.findViewById(R.id.webView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, document.findViewById(R.id.videoLayout).getVisibility());
        // A PDF loads the same /inline download URL, but in the web view, with the video layout
        // hidden.
        assertEquals(app.server.url() + "/mediastore/api/v1/download/" + report.get("mediaId").getAsString() + "/inline",
                shadowOf((WebView) document.findViewById(R.id.webView)).getLastLoadedUrl());
        document.findViewById(R.id.back_button).performClick();

        RecyclerView again = awaitScreen(RecruitNoteShortDetailsFragment.class).findViewById(R.id.attachmentsRv);
        idleUntil("the attachments", () -> row(again, "visit.eml") != null);
        row(again, "visit.eml").itemView.performClick();
        View mail = awaitScreen(NoteAttachmentDetailsFragment.class);
        // The message/rfc822 file also ends up in the web view, like the PDF.
        idleUntil("any other type in the web view", () -> mail.findViewById(R.id.webView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void attachmentThatFailsToLoadLeavesItsScreen() throws Exception {
        row(openNotesOfJordan(), "Home visit").itemView.performClick();
        RecyclerView attachments = awaitScreen(RecruitNoteShortDetailsFragment.class).findViewById(R.id.attachmentsRv);
        idleUntil("the attachment", () -> row(attachments, "field-photo.png") != null);
        send("DELETE", "/request/api/v1/files/file1", null); // deleted elsewhere meanwhile
        row(attachments, "field-photo.png").itemView.performClick();
        // With the file gone, loading it fails: an error dialog shows and the note details stay
        // the current screen instead of the attachment screen.
        idleUntil("the error", () -> shownDialog() != null);
        assertTrue(currentFragment(main) instanceof RecruitNoteShortDetailsFragment);
    }

    @Test
    public void noteMapperSendsTheDraftUnderTheBackEndsNames() {
        // Only id, mediaId and name are set, which is all the mapper needs to send the
        // attachment's id.
        Attachment file = new Gson().fromJson("{\"id\":\"file1\",\"mediaId\":\"m1\",\"name\":\"a.png\"}", Attachment.class);
        // The arguments run title, content, shared, favorite, attachments, recruits; here the
        // false and true become "shared":false and "favorite":true.
        RecruitNoteCreateEdit draft = new RecruitNoteCreateEdit("Visit", "Met the coach.", false, true,
                Collections.singletonList(file), Arrays.asList("r1", "r2"));
        // serializeNulls keeps "folderId":null in the output, so the comparison also pins that the
        // mapper sends folderId as null.
        JsonElement sent = new GsonBuilder().serializeNulls().create().toJsonTree(new NoteMapper().map(draft));
        // Parsed trees are compared, so key order and whitespace don't matter, but every field and
        // value must match.
        assertEquals(JsonParser.parseString("{\"name\":\"Visit\",\"content\":\"Met the coach.\",\"shared\":false,"
                + "\"favorite\":true,\"attachments\":[\"file1\"],\"recruits\":[\"r1\",\"r2\"],\"folderId\":null}"), sent);
    }

    @Test
    public void noteFormRequiresATitleOnCreateAndOnEdit() throws Exception {
        // Going to the recruit picker and back shows the form a second time; the dialog count then
        // checks that the error appears once, not once per showing.
        formRow(openNoteForm(), 3).performClick();
        awaitScreen(NoteRecruitListFragment.class).findViewById(R.id.back_button).performClick();
        View form = awaitScreen(RecruitNoteDetailsFragment.class);
        int shown = ShadowDialog.getShownDialogs().size();
        form.findViewById(R.id.button).performClick();
        assertTrue(answer(android.R.id.button1).contains("Title is required"));
        assertEquals("one error, however often the form was shown", shown + 1, ShadowDialog.getShownDialogs().size());
        form.findViewById(R.id.back_button).performClick();

        RecyclerView notes = awaitScreen(RecruitDetailsFragment.class).findViewById(R.id.note_list_view);
        idleUntil("the notes", () -> row(notes, "Phone call") != null);
        // The recruit still has two notes, so the failed save created nothing.
        assertEquals(2, get("/request/api/v1/recruits/r1/notes").getAsJsonArray().size());
        row(notes, "Phone call").itemView.performClick();
        awaitScreen(RecruitNoteShortDetailsFragment.class).findViewById(R.id.edit_button).performClick();
        View edit = awaitScreen(RecruitNoteDetailsFragment.class);
        idleUntil("the note in the form", () -> text(edit, R.id.titleTie).equals("Phone call"));
        ((TextView) edit.findViewById(R.id.titleTie)).setText("");
        edit.findViewById(R.id.button).performClick();
        assertTrue(answer(android.R.id.button1).contains("Title is required"));
        assertTrue(currentFragment(main) instanceof RecruitNoteDetailsFragment);
        assertEquals("Phone call", get("/request/api/v1/notes/n2").getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void noteFormStaysWithItsTextWhenSavingFails() throws Exception {
        View form = openNoteForm();
        ((TextView) form.findViewById(R.id.titleTie)).setText("Campus tour");
        formRow(form, 2).performClick();
        View picker = awaitScreen(NoteAttachmentListFragment.class);
        RecyclerView files = picker.findViewById(R.id.attachments_list_view);
        idleUntil("the files", () -> row(files, "field-photo.png") != null);
        row(files, "field-photo.png").itemView.findViewById(R.id.checkBox).performClick();
        picker.findViewById(R.id.back_button).performClick();
        send("DELETE", "/request/api/v1/files/file1", null); // deleted elsewhere meanwhile
        // The picked attachment no longer exists, so the create request fails on the back end.
        saveFails(awaitScreen(RecruitNoteDetailsFragment.class), "Campus tour");
        // saveFails has dismissed the error, so this back press leaves the form.
        currentFragment(main).requireView().findViewById(R.id.back_button).performClick();

        RecyclerView notes = awaitScreen(RecruitDetailsFragment.class).findViewById(R.id.note_list_view);
        idleUntil("the notes", () -> row(notes, "Phone call") != null);
        row(notes, "Phone call").itemView.performClick();
        awaitScreen(RecruitNoteShortDetailsFragment.class).findViewById(R.id.edit_button).performClick();
        View edit = awaitScreen(RecruitNoteDetailsFragment.class);
        idleUntil("the note in the form", () -> text(edit, R.id.titleTie).equals("Phone call"));
        // Deleting the note itself makes the update fail as well.
        send("DELETE", "/request/api/v1/notes/n2", null);
        ((TextView) edit.findViewById(R.id.titleTie)).setText("Phone call, again");
        saveFails(edit, "Phone call, again");
    }

    @Test
    public void notesTabRecreatedByTheSystemKeepsItsAddButton() throws Exception {
        openNotesOfJordan();
        // The tab pages live in the recruit details screen's child fragment manager.
        FragmentManager tabs = currentFragment(main).getChildFragmentManager();
        Fragment notes = tabs.getFragments().stream().filter(f -> f instanceof RecruitNotesFragment).findFirst().get();
        // as a restore does it: the plain constructor and the saved arguments
        Fragment again = tabs.getFragmentFactory().instantiate(main.getClassLoader(), RecruitNotesFragment.class.getName());
        again.setArguments(notes.getArguments());
        // commitNow swaps the fragment synchronously under the old tag in the pager's container,
        // so the new instance has only its arguments to rebuild the add button from.
        tabs.beginTransaction().remove(notes).add(R.id.view_pager, again, notes.getTag()).commitNow();
        View add = main.findViewById(R.id.fab_notes);
        idleUntil("the add button", add::isShown);
        add.performClick();
        awaitScreen(RecruitNoteDetailsFragment.class);
    }

    @Test
    public void pickerSearchesMatchCapitals() throws Exception {
        View form = openNoteForm();
        formRow(form, 3).performClick();
        View recruits = awaitScreen(NoteRecruitListFragment.class);
        RecyclerView recruitList = recruits.findViewById(R.id.recruits_list_view);
        idleUntil("the recruits", () -> row(recruitList, "Casey Adams") != null);
        // Checks first that filtering on a worker thread leaves the rows alone until the results
        // are published.
        searchOffTheMainThread(recruitList);
        ((SearchView) recruits.findViewById(R.id.search_view)).setQuery("Ba", false);
        idleUntil("Jordan Baker alone", () -> recruitList.getAdapter().getItemCount() == 1 && row(recruitList, "Jordan Baker") != null);
        recruits.findViewById(R.id.back_button).performClick();

        formRow(awaitScreen(RecruitNoteDetailsFragment.class), 2).performClick();
        View picker = awaitScreen(NoteAttachmentListFragment.class);
        RecyclerView files = picker.findViewById(R.id.attachments_list_view);
        idleUntil("the files", () -> row(files, "field-photo.png") != null);
        searchOffTheMainThread(files);
        ((SearchView) picker.findViewById(R.id.search_view)).setQuery("FIELD", false);
        idleUntil("the photo found", () -> files.getAdapter().getItemCount() == 1 && row(files, "field-photo.png") != null);
    }

    // ---------------------------------------------------------------------------------------------------------

    private RecyclerView openNotesOfJordan() throws Exception {
        // Every test starts here or in a helper that calls it, which is what sets main.
        main = AppDriver.signIn();
        RecyclerView recruits = main.findViewById(R.id.recruitsList);
        idleUntil("the recruits", () -> row(recruits, "Jordan Baker") != null);
        row(recruits, "Jordan Baker").itemView.performClick();
        TabLayout tabs = awaitScreen(RecruitDetailsFragment.class).findViewById(R.id.tab_layout);
        // NOTES is the fourth tab, index 3, so the wait for all four tabs comes before selecting
        // it.
        idleUntil("the tabs", () -> tabs.getTabCount() == 4);
        tabs.getTabAt(3).select();
        // note_list_view exists only once the tab's page is created, so the wait checks for null
        // before it reads any rows.
        idleUntil("the notes", () -> main.findViewById(R.id.note_list_view) != null
                && row(main.findViewById(R.id.note_list_view), "Home visit") != null);
        return main.findViewById(R.id.note_list_view);
    }

    private View openNoteForm() throws Exception {
        openNotesOfJordan();
        View add = main.findViewById(R.id.fab_notes);
        // The add button is waited on until it is shown, since clicking it earlier may not open
        // the form.
        idleUntil("the add button", add::isShown);
        add.performClick();
        return awaitScreen(RecruitNoteDetailsFragment.class);
    }

    /** Saving fails on the back end: its error shows, and the form stays with its text. */
    private void saveFails(View form, String title) {
        // No dialog may be open at the start, so the one found after the click is the save error.
        assertNull(shownDialog());
        form.findViewById(R.id.button).performClick();
        idleUntil("the error", () -> shownDialog() != null);
        assertTrue(currentFragment(main) instanceof RecruitNoteDetailsFragment);
        assertEquals(title, text(form, R.id.titleTie));
        // Dismissed so that later steps, and shownDialog, see no open dialog.
        shownDialog().dismiss();
    }

    /** As on a device, a search filters on a worker thread; the list's rows may change only once it is told. */
    private static void searchOffTheMainThread(RecyclerView list) throws InterruptedException {
        // performFiltering is protected, so it is called by reflection on a new thread with a
        // query that matches nothing, and join waits for it. Under the Filter contract, results
        // reach the list only through publishResults on the main thread. So if the list showed 3
        // rows before, it must still show 3 after the worker returns.
        int shown = list.getAdapter().getItemCount();
        Filter filter = ((Filterable) list.getAdapter()).getFilter();
        Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(filter, "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, "no such name")));
        worker.start();
        worker.join();
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /** The form's rows: 0 team shared, 1 favorites, 2 attachments, 3 recruits. */
    private static View formRow(View form, int position) {
        // A holder exists only for a laid-out row, so the rows are laid out before a position is
        // looked up.
        RecyclerView rows = form.findViewById(R.id.noteInfoRv);
        layout(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private View openAttachment(String note, String name) throws Exception {
        row(openNotesOfJordan(), note).itemView.performClick();
        RecyclerView attachments = awaitScreen(RecruitNoteShortDetailsFragment.class).findViewById(R.id.attachmentsRv);
        idleUntil("the attachment", () -> row(attachments, name) != null);
        row(attachments, name).itemView.performClick();
        View details = awaitScreen(NoteAttachmentDetailsFragment.class);
        idleUntil("the attachment's details", () -> text(details, R.id.titleTv).equals(name));
        return details;
    }

    /** The view of the screen shown, once it is. */
    private View awaitScreen(Class<? extends Fragment> screen) {
        idleUntil(screen.getSimpleName(), () -> screen.isInstance(currentFragment(main))
                && currentFragment(main).getView() != null && currentFragment(main).isResumed());
        return currentFragment(main).requireView();
    }

    /** Lays the list's rows out in its place, as the next frame would. */
    private static void layout(RecyclerView list) {
        // Exact specs at the list's current size lay out its children without changing its bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The list row showing the text, or null. */
    private static RecyclerView.ViewHolder row(RecyclerView list, String text) {
        // With no adapter there are no rows yet, so callers waiting on a row just keep waiting.
        if (list.getAdapter() == null) return null;
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows that fit in the list's height get holders, so an item below the visible
            // area is reported as missing even though the adapter holds it.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return holder;
        }
        return null;
    }

    private static boolean showsPicture(View image) {
        Drawable shown = ((ImageView) image).getDrawable();
        // True only when a bitmap is actually set; no drawable, or a drawable of another kind,
        // counts as no picture.
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null;
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can be one that is already closed, so it counts only while it is
        // showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Answers the dialog that shows with one of its buttons; returns its texts. */
    private static String answer(int button) {
        idleUntil("a dialog", () -> shownDialog() != null);
        // The texts are read before the click, because the dialog closes after it.
        String shown = texts(shownDialog().getWindow().getDecorView());
        shownDialog().findViewById(button).performClick();
        idleUntil("the dialog to close", () -> shownDialog() == null);
        return shown;
    }

    // the stand-in's data, as the back end holds it

    private JsonElement get(String path) {
        // Parses the response body as JSON whatever the status, so a path that does not return
        // JSON fails here.
        return JsonParser.parseString(send("GET", path, null));
    }

    private int status(String path) {
        // Closes the response and reports only its code, so a 404 comes back as a value rather
        // than an error.
        try (Response response = call("GET", path, null)) {
            return response.code();
        }
    }

    /** A file as the back end holds it after an upload (POST media, then POST files). */
    private JsonObject uploadFile(String name, String type) {
        // The media part carries the file's name as its bytes with the given MIME type. The media
        // id from that response then goes into the file record, which is posted as JSON, and the
        // record the back end returns is the result.
        MultipartBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name,
                RequestBody.create(MediaType.get(type), name.getBytes(StandardCharsets.UTF_8))).build();
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("mediaId", JsonParser.parseString(send("POST", "/media/api/v1/media?name=" + name, upload))
                .getAsJsonObject().get("id").getAsString());
        return JsonParser.parseString(send("POST", "/request/api/v1/files", json(file.toString()))).getAsJsonObject();
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.get("application/json"), body);
    }

    private String send(String method, String path, RequestBody body) {
        try (Response response = call(method, path, body)) {
            // Returns the body as text whatever the status code; an IOException becomes unchecked
            // so that lambdas and helpers need no throws clause.
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Response call(String method, String path, RequestBody body) {
        try {
            // Builds a new client for each call and blocks on execute; the caller owns the
            // response and must close it.
            return new OkHttpClient().newCall(new Request.Builder().url(app.server.url() + path).method(method, body).build()).execute();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
