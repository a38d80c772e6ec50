package com.jalvovia.arimobile.di.services

import com.jalvovia.arimobile.data.todo.ListTasks
import com.jalvovia.arimobile.data.todo.TodoApi
import io.reactivex.rxjava3.core.Observable

class TodoService(private var mTodoApi: TodoApi) {

    /**
     * The date string is forwarded as given. No formatting or validation happens here.
     */
    fun getTasks(today: String): Observable<ListTasks> {
        return mTodoApi.getTasks(today)
    }
}
