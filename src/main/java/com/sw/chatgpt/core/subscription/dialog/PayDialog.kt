package com.sw.chatgpt.core.subscription.dialog

import android.view.View
import android.widget.TextView
import com.sw.basiclib.base.BaseDialogFragment
import com.sw.chatgpt.R
import com.sw.chatgpt.interface_.OppositeListener

/** Asks whether the payment of [orderId] (through Alipay when [isAli], else WeChat) is done. */
class PayDialog(private val orderId: String, private val isAli: Boolean) : BaseDialogFragment() {
    private var listener: OppositeListener? = null

    fun setListener(listener: OppositeListener): PayDialog {
        this.listener = listener
        return this
    }

    override fun getLayout(): Int = R.layout.dialog_plain

    override fun initView() {
        val view = requireView()
        val channel = if (isAli) "支付宝" else "微信"
        view.requireViewById<TextView>(R.id.tv_message).text = "${channel}订单 $orderId 是否已完成支付？"
        view.requireViewById<TextView>(R.id.tv_cancel).text = "不再支付"
        view.requireViewById<TextView>(R.id.tv_confirm).text = "已完成支付"
    }

    override fun initListener() {
        val view = requireView()
        view.requireViewById<View>(R.id.tv_cancel).setOnClickListener { listener?.onCancel(); dismissAllowingStateLoss() }
        view.requireViewById<View>(R.id.tv_confirm).setOnClickListener { listener?.onConfirm(); dismissAllowingStateLoss() }
    }
}
