package com.sw.chatgpt.core.subscription.dialog

import android.view.View
import com.sw.basiclib.base.BaseDialogFragment
import com.sw.chatgpt.R
import com.sw.chatgpt.interface_.OppositeListener

/** A dialog_plain dialog whose cancel and confirm report to its listener, if it has one, then close it. */
abstract class OppositeDialog : BaseDialogFragment() {
    private var listener: OppositeListener? = null

    fun setListener(listener: OppositeListener): OppositeDialog {
        this.listener = listener
        return this
    }

    override fun getLayout(): Int = R.layout.dialog_plain

    override fun initListener() {
        val view = requireView()
        view.requireViewById<View>(R.id.tv_cancel).setOnClickListener { listener?.onCancel(); dismissAllowingStateLoss() }
        view.requireViewById<View>(R.id.tv_confirm).setOnClickListener { listener?.onConfirm(); dismissAllowingStateLoss() }
    }
}
