package com.sw.chatgpt.dialog

import android.view.View
import android.widget.TextView
import com.sw.chatgpt.R
import com.sw.chatgpt.core.subscription.dialog.OppositeDialog

/** Tells a user who is not a member that points are for members; its one button closes it. */
class NoMemberDialog : OppositeDialog() {
    override fun initView() {
        val view = requireView()
        view.requireViewById<TextView>(R.id.tv_message).text = "积分仅限会员购买，请先开通会员"
        view.requireViewById<View>(R.id.tv_cancel).visibility = View.GONE
    }
}
