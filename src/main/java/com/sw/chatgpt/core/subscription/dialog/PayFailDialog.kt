package com.sw.chatgpt.core.subscription.dialog

import android.widget.TextView
import com.sw.chatgpt.R

/** Says the payment failed: [gaveUp] when the user gave it up, else the server did not find it paid. */
class PayFailDialog(private val gaveUp: Boolean) : OppositeDialog() {
    override fun initView() {
        requireView().requireViewById<TextView>(R.id.tv_message).text =
            if (gaveUp) "支付失败：您已放弃支付" else "支付失败：未查询到支付结果"
    }
}
