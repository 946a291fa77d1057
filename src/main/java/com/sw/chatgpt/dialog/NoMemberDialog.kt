package com.sw.chatgpt.dialog

import android.view.View
import android.widget.TextView
import com.sw.basiclib.base.BaseDialogFragment
import com.sw.chatgpt.R

/** Tells a user who is not a member that points are for members; its one button closes it. */
class NoMemberDialog : BaseDialogFragment() {
    override fun getLayout(): Int = R.layout.dialog_plain

    override fun initView() {
        val view = requireView()
        view.requireViewById<TextView>(R.id.tv_message).text = "积分仅限会员购买，请先开通会员"
        view.requireViewById<View>(R.id.tv_cancel).visibility = View.GONE
    }

    override fun initListener() {
        requireView().requireViewById<View>(R.id.tv_confirm).setOnClickListener { dismissAllowingStateLoss() }
    }
}
