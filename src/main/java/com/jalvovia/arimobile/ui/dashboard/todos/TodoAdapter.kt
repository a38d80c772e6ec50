package com.jalvovia.arimobile.ui.dashboard.todos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.todo.Task
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TodoAdapter : RecyclerView.Adapter<TodoAdapter.TodoHolder>() {

    /**
     * Empty until setData is first called, so the list shows no rows before then.
     */
    private var data: List<Task> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.entry_todo_layout, parent, false)
        return TodoHolder(view)
    }

    override fun getItemCount(): Int = data.size


    override fun onBindViewHolder(holder: TodoHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setData(tasks: List<Task>){
        data = tasks
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): Task = data[position]

    /**
     * The row id is the task id converted to Long.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    class TodoHolder(val view: View): RecyclerView.ViewHolder(view){

        // Parses from position 0 with Gson's ISO 8601 parser; on ParseException it prints the
        // stack trace and returns the current time, so a malformed due date shows today's day and
        // month.
        private fun fromISO8601UTC(dateStr: String): Date {
            return try {
                ISO8601Utils.parse(dateStr, ParsePosition(0))
            }
            catch (e: ParseException) {
                e.printStackTrace()
                Date()
            }
        }

        fun bind(task: Task){
            with(view) {
                findViewById<TextView>(R.id.title).text = task.title
                findViewById<TextView>(R.id.subtitle).text = task.projectName
                // No time zone is set on df, so the parsed instant is shown in the device's
                // default time zone.
                val df = SimpleDateFormat("dd, MMM", Locale.ENGLISH)
                val date = fromISO8601UTC(task.dueDate)
                findViewById<TextView>(R.id.date).text = df.format(date)
                // Both branches set the background, so a recycled row never keeps the previous
                // task's checked state.
                if (task.completed)
                    findViewById<ImageButton>(R.id.checkbox).background = view.context.getDrawable(R.drawable.checkbox_checked)
                else
                    findViewById<ImageButton>(R.id.checkbox).background = view.context.getDrawable(R.drawable.checkbox)
            }
        }
    }
}
