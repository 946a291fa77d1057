package com.sw.chatgpt.core.subscription.dialog

import android.widget.TextView
import com.sw.chatgpt.R

/** Asks whether the payment of [orderId] (through Alipay when [isAli], else WeChat) is done. */
class PayDialog(private val orderId: String, private val isAli: Boolean) : OppositeDialog() {
    override fun initView() {
        val view = requireView()
        val channel = if (isAli) "支付宝" else "微信"
        view.requireViewById<TextView>(R.id.tv_message).text = "${channel}订单 $orderId 是否已完成支付？"
        view.requireViewById<TextView>(R.id.tv_cancel).text = "不再支付"
        view.requireViewById<TextView>(R.id.tv_confirm).text = "已完成支付"
    }
}
