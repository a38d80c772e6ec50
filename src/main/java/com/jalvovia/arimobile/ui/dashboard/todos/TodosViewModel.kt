package com.jalvovia.arimobile.ui.dashboard.todos

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvovia.arimobile.data.todo.Task
import com.jalvovia.arimobile.di.services.TodoService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import com.google.gson.internal.bind.util.ISO8601Utils
import java.util.Date

@SuppressLint("CheckResult")
class TodosViewModel(val service: TodoService) : ViewModel() {

    /**
     * loadTasks runs inside the lazy initializer, so only the first read of tasks starts a
     * request; later reads and new observers get the same LiveData without reloading.
     */
    private val tasksLiveData: MutableLiveData<List<Task>> by lazy {
        MutableLiveData<List<Task>>().also {
            loadTasks()
        }
    }

    val tasks: LiveData<List<Task>> get() = tasksLiveData

    /**
     * Gson's ISO8601Utils.format writes the date in UTC.
     */
    private fun toISO8601UTC(date: Date): String {
        return ISO8601Utils.format(date)
    }

    private fun loadTasks() {
        service.getTasks(toISO8601UTC(Date()))
                .subscribeOnIO()
                .observeOnMain()
                .subscribeOnApp({
                    Log.d("TodosViewModel", "Tasks Total:${it.total}")
                    // Only the data list is published; total is only logged.
                    tasksLiveData.value = it.data
                }, {
                    Log.e("TodosViewModel", "Get Tasks Error: $it")
                    // On error observers receive an empty list, so the screen shows no rows
                    // instead of waiting.
                    tasksLiveData.value = emptyList()
                })
    }
}
