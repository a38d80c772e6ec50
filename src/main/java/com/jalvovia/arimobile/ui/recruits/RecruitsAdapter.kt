/*
 * Shows recruits in a RecyclerView, one row each, with the recruit's name, avatar or initials, the
 * change in interest score and how many days ago the record was modified. The list lives in data.
 * It is replaced whole through its setter or through addData with reset, or it is appended to
 * through addData, and each path sends the matching change notification. RecruitsHolder.bind sets
 * every part of the row on each call, so a view reused for another recruit keeps nothing from
 * before. All rows share one click listener, and each row's tag holds its recruit id.
 */
package com.jalvovia.arimobile.ui.recruits

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem
import com.jalvovia.arimobile.extensions.clear
import com.jalvovia.arimobile.extensions.loadImage
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class RecruitsAdapter(private val context: Context,
                      private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<RecruitsAdapter.RecruitsHolder>() {

    /**
     * Assigning a new list swaps the reference and redraws every row; changing the list in place
     * sends no notification.
     */
    var data = ArrayList<RecruitListItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecruitsHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.entry_recruit_layout, parent, false)
        return RecruitsHolder(view, context, clickListener)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecruitsHolder, position: Int) {
        holder.bind(getItem(position))

    }

    fun addData(listItems: List<RecruitListItem>, filterSeq: CharSequence, resetDataSource: Boolean = false) {
        // Taken before any change, so when appending it is the index of the first new row; e.g. 20
        // rows plus 10 new ones notifies positions 20 to 29.
        val startPos = data.size
        // Reset empties the list and reports a full change, because the old positions no longer
        // match.
        if(resetDataSource) {
            data.clear()
            data.addAll(listItems)
            notifyDataSetChanged()
        }
        else {
            data.addAll(listItems)
            notifyItemRangeInserted(startPos, listItems.size)
        }
    }

    private fun getItem(position: Int) = data[position]

    /**
     * Row ids come from the recruit id, widened to Long.
     */
    override fun getItemId(position: Int) = getItem(position).id.toLong()

    class RecruitsHolder(val view: View,
                         val context: Context,
                         private val clickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(view) {


        fun bind(recruit: RecruitListItem) {

            with(view) {
                // The tag carries the recruit id, so the shared click listener can tell rows apart
                // by the view it receives.
                tag = recruit.id

                    findViewById<TextView>(R.id.name).text = recruit.fullName()
                    findViewById<TextView>(R.id.initials).text = recruit.initials()


                // With an avatar id, the first callback passed to loadImage shows the picture over
                // the initials and the second falls back to the initials; without one, the old
                // picture is cleared so a reused row does not show another recruit's avatar.
                if (recruit.avatarId != null) {
                    findViewById<CircleImageView>(R.id.profile_image).loadImage(context, recruit.avatarId, {
                    showAvatar(true)
                    }, {
                        showAvatar(false)
                    })
                } else {
                    clearAvatar()
                }


                // With no previous score there is no trend, so the plain score label takes the
                // place of the arrow and number.
                if(recruit.previousInterestScore == null) {
                    findViewById<LinearLayout>(R.id.rate_layout).visibility = View.GONE
                    findViewById<TextView>(R.id.scoreLabel).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.rate_layout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scoreLabel).visibility = View.GONE

                    // A drop shows a red down arrow with the amount it fell, e.g. 80 then 72 gives
                    // 8. Otherwise a green up arrow shows the rise: abs turns 70 then 75 into 5,
                    // and an unchanged score shows 0.
                    if (recruit.previousInterestScore!!.toInt() > recruit.interestScore) {
                        findViewById<ImageView>(R.id.arrow_rate).setImageDrawable(this@RecruitsHolder.context.getDrawable(R.drawable.arrow_down))
                        findViewById<TextView>(R.id.number_rate).text = (recruit.previousInterestScore!!.toInt() - recruit.interestScore).toString()
                        findViewById<TextView>(R.id.number_rate).setTextColor(this@RecruitsHolder.context.getColor(R.color.red_color))
                    } else {
                        findViewById<ImageView>(R.id.arrow_rate).setImageDrawable(this@RecruitsHolder.context.getDrawable(R.drawable.arrow_up))
                        findViewById<TextView>(R.id.number_rate).text = abs(recruit.previousInterestScore!!.toInt() - recruit.interestScore).toString()
                        findViewById<TextView>(R.id.number_rate).setTextColor(this@RecruitsHolder.context.getColor(R.color.green_color))
                    }
                }
                // If modified is missing or not in this format, the error is logged and the date
                // text is emptied, so a recycled row does not keep the last recruit's date.
                try {
                    val pattern = "yyyy-MM-dd"
                    val simpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)

                    val date = simpleDateFormat.parse(recruit.modified)
                    val currentDate = Date()
                    val diffTime = (currentDate.time - date.time)
                    // Integer division by the milliseconds in a day drops the fraction; the parsed
                    // date is midnight, so 2.6 days elapsed shows 2.
                    val diffDays = diffTime/(1000 * 60 * 60 * 24)

                    // Only counts above 1 use the plural, so 0, 1 and negative counts all read
                    // "day ago".
                    if(diffDays>1) {
                        findViewById<TextView>(R.id.last_modifed_date).text = "$diffDays days ago"
                    }else {
                        findViewById<TextView>(R.id.last_modifed_date).text = "$diffDays day ago"
                    }
                }catch (ex: Exception) {
                    Log.e("Recruit Adapter", ex.message)
                    findViewById<TextView>(R.id.last_modifed_date).text = ""
                 }


                setOnClickListener(clickListener)
            }

        }
        private fun clearAvatar() {
            with(view) {
                findViewById<CircleImageView>(R.id.profile_image).setImageDrawable(null)
                findViewById<CircleImageView>(R.id.profile_image).clear(context)
                showAvatar(false)
            }
        }

        private fun showAvatar(show: Boolean) {
            with(view) {
                // INVISIBLE rather than GONE keeps the space of both views, and exactly one of the
                // picture and the initials is visible at a time.
                findViewById<CircleImageView>(R.id.profile_image).visibility = if(show) View.VISIBLE else View.INVISIBLE
                findViewById<TextView>(R.id.initials).visibility = if(show) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
