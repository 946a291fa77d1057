package com.sw.basiclib.listener

import android.os.SystemClock
import android.view.View

/** Passes a click on to onViewClick unless it comes within 500 ms of the last one. */
abstract class OnFastClickListener : View.OnClickListener {
    private var lastClick = -500L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500) return
        lastClick = now
        onViewClick(v)
    }

    abstract fun onViewClick(view: View)
}
