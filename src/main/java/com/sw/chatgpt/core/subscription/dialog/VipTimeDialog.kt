package com.sw.chatgpt.core.subscription.dialog

import android.view.View
import android.widget.TextView
import com.sw.chatgpt.R

/** Explains what points are, and unless [isMember], how to get them. Its one button closes it. */
class VipTimeDialog(private val isMember: Boolean) : OppositeDialog() {
    override fun initView() {
        val view = requireView()
        view.requireViewById<TextView>(R.id.tv_message).text =
            "积分用于兑换会员权益，每次使用扣除相应积分。" + if (isMember) "" else "开通会员后即可购买积分。"
        view.requireViewById<View>(R.id.tv_cancel).visibility = View.GONE
    }
}
