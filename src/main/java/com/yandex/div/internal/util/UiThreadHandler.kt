package com.yandex.div.internal.util

import android.os.Handler
import android.os.Looper

/**
 * Handling operations for maintaining calls to be executed on the main thread
 */
object UiThreadHandler {

    @JvmStatic
    fun mainThread(): Thread = Looper.getMainLooper().thread

    @JvmStatic
    val isMainThread: Boolean
        get() = Thread.currentThread() == mainThread()

    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun get(): Handler = handler

    /**
     * Puts runnable in the end of the main thread queue using a Handler [android.os.Handler]
     */
    fun postOnMainThread(runnable: () -> Unit) = get().post(runnable)

    /**
     * Executes runnable on original thread if it is the main thread or puts it in the end of the query using a Handler [android.os.Handler]
     */
    @JvmStatic
    fun executeOnMainThread(runnable: Runnable) {
        // On the main thread this runs before returning; from other threads it is queued behind
        // messages already posted.
        if (isMainThread) {
            runnable.run()
        } else {
            get().post(runnable)
        }
    }

    /**
     * Executes action on the main thread
     */
    fun executeOnMainThread(action: () -> Unit) {
        if (isMainThread) {
            action()
        } else {
            get().post(object : Runnable {
                override fun run() {
                    action()
                }
            })
        }
    }
}
