/*
 * Binds each view of the buy-points screen by id when it is constructed, nesting a binding for the
 * toolbar, and getRoot returns the view it was given. A missing id makes requireViewById throw, so
 * bind fails at once rather than on first use.
 */
package com.sw.chatgpt.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sw.chatgpt.R

/** View bindings of activity_buy_score and its toolbar, written by hand as view binding would generate them. */
class ActivityBuyScoreBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The toolbar id refers to the included layout's root, which LayoutToolbarBinding searches for
     * toolbar_title.
     */
    val toolbar = LayoutToolbarBinding.bind(rootView.requireViewById(R.id.toolbar))
    val ivUserIcon: ImageView = rootView.requireViewById(R.id.iv_user_icon)
    val tvUserName: TextView = rootView.requireViewById(R.id.tv_user_name)
    val tvUserScore: TextView = rootView.requireViewById(R.id.tv_user_score)
    val tvVipStatus: TextView = rootView.requireViewById(R.id.tv_vip_status)
    val rvScoreList: RecyclerView = rootView.requireViewById(R.id.rv_score_list)
    val tvWxPay: TextView = rootView.requireViewById(R.id.tv_wx_pay)
    val tvAliPay: TextView = rootView.requireViewById(R.id.tv_ali_pay)
    val cbInfoAgree: CheckBox = rootView.requireViewById(R.id.cb_info_agree)
    val tvConfirm: TextView = rootView.requireViewById(R.id.tv_confirm)
    val tvVipRule: TextView = rootView.requireViewById(R.id.tv_vip_rule)
    val tvScoreRecord: TextView = rootView.requireViewById(R.id.tv_score_record)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityBuyScoreBinding(view)
    }
}

class LayoutToolbarBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbarTitle: TextView = rootView.requireViewById(R.id.toolbar_title)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutToolbarBinding(view)
    }
}
