package com.sw.chatgpt.core.subscription.dialog

import android.view.View
import android.widget.TextView
import com.sw.basiclib.base.BaseDialogFragment
import com.sw.chatgpt.R
import com.sw.chatgpt.interface_.OppositeListener

/** Says the payment failed: [gaveUp] when the user gave it up, else the server did not find it paid. */
class PayFailDialog(private val gaveUp: Boolean) : BaseDialogFragment() {
    private var listener: OppositeListener? = null

    fun setListener(listener: OppositeListener): PayFailDialog {
        this.listener = listener
        return this
    }

    override fun getLayout(): Int = R.layout.dialog_plain

    override fun initView() {
        val view = requireView()
        view.requireViewById<TextView>(R.id.tv_message).text =
            if (gaveUp) "支付失败：您已放弃支付" else "支付失败：未查询到支付结果"
    }

    override fun initListener() {
        val view = requireView()
        view.requireViewById<View>(R.id.tv_cancel).setOnClickListener { listener?.onCancel(); dismissAllowingStateLoss() }
        view.requireViewById<View>(R.id.tv_confirm).setOnClickListener { listener?.onConfirm(); dismissAllowingStateLoss() }
    }
}
