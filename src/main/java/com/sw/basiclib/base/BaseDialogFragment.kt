/*
 * A base for dialogs that inflates getLayout(), applies the subclass's cancel, outside-touch and
 * back-key choices once the view exists, then runs initView, initListener and initResponseListener
 * in that order, so listeners can use views that initView set up. onStart sizes the window each
 * time the dialog starts.
 */
package com.sw.basiclib.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment

/** getCanBack(): whether the back key closes the dialog; setWidth(): its share of the screen width. */
abstract class BaseDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = setCancelable()
        dialog?.setCanceledOnTouchOutside(setCanceledOnTouchOutside())
        // Returning true consumes the key, so back is swallowed only when getCanBack() is false;
        // other keys pass on.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !getCanBack() }
        initView()
        initListener()
        initResponseListener()
    }

    override fun onStart() {
        super.onStart()
        // Example: a 1080 px wide screen with the default 0.8 gives 864 px; a full window uses
        // MATCH_PARENT for both sides.
        val width = if (isFullWindow()) MATCH_PARENT else (resources.displayMetrics.widthPixels * setWidth()).toInt()
        dialog?.window?.setLayout(width, if (isFullWindow()) MATCH_PARENT else WRAP_CONTENT)
    }

    abstract fun getLayout(): Int

    abstract fun initView()

    abstract fun initListener()

    open fun initResponseListener() {}

    open fun setCancelable(): Boolean = true

    open fun setCanceledOnTouchOutside(): Boolean = true

    open fun getCanBack(): Boolean = true

    open fun isFullWindow(): Boolean = false

    open fun setWidth(): Float = 0.8f
}
