package com.jalvovia.arimobile.extensions

import com.jalvovia.arimobile.AriApplication
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

// Requests are made on the io scheduler and their results delivered on the main thread.
fun <T : Any> Observable<T>.subscribeOnIO(): Observable<T> = subscribeOn(Schedulers.io())
fun <T : Any> Single<T>.subscribeOnIO(): Single<T> = subscribeOn(Schedulers.io())
fun Completable.subscribeOnIO(): Completable = subscribeOn(Schedulers.io())

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())
fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * A failed call reaches the caller's onError first, then the app-wide "bad response" dialog.
 * An exception thrown inside onNext is delivered to onError as well.
 */
private fun appOnError(onError: Consumer<in Throwable>): Consumer<Throwable> = Consumer {
    onError.accept(it)
    AriApplication.showErrorDialog()
}

fun <T : Any> Observable<T>.subscribeOnApp(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext, appOnError(onError))

fun <T : Any> Single<T>.subscribeOnApp(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribe(onNext, appOnError(onError))

fun Completable.subscribeOnApp(onComplete: Action, onError: Consumer<in Throwable>): Disposable =
    subscribe(onComplete, appOnError(onError))

@JvmName("subscribeObservableOnApp")
fun <T : Any> subscribeOnApp(observable: Observable<T>, onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    observable.subscribeOnApp(onNext, onError)
