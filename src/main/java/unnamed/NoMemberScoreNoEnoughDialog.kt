/*
 * Shows a cancellable dialog built from the same layout resource as MemberScoreNoEnoughDialog,
 * with cancel and confirm buttons plus a score-explanation link. The confirm label depends on
 * whether SpUser reports status 1. Cancel and confirm clicks run the optional callbacks set
 * through the chainable setListener overloads, then dismiss the dialog. Tapping the explanation
 * link instead closes this dialog and opens a VipTimeDialog through DialogHelper without running
 * either callback. The views found in initView must exist before initListener can attach any
 * handler, because every attachment uses a safe call.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.sw.basiclib.base.BaseDialogFragment
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.dialog.base.DialogHelper
import com.sw.basiclib.interfaces.SingleCancleListener
import com.sw.basiclib.interfaces.SingleListener
import com.sw.basiclib.listener.OnFastClickListener
import com.sw.chatgpt.core.subscription.dialog.VipTimeDialog
import com.xmd.aizm.R

class NoMemberScoreNoEnoughDialog : BaseDialogFragment() {
    override fun setCancelable(): Boolean {
        return true
    }

    private var listener: SingleListener? = null
    private var listener_cancle: SingleCancleListener? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    /**
     * This view stays null if the layout lacks tv_score_explain, and then no explanation handler
     * is attached.
     */
    private var tvScoreExplain: TextView? = null

    override fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getLayout(): Int {
        return R.layout.dialog_score_no_enough_no_member
    }

    override fun getCanBack(): Boolean {
        return true
    }

    override fun isFullWindow(): Boolean {
        return false
    }

    override fun setWidth(): Float {
        return 0.9f
    }

    override fun initView() {
        tvScoreExplain = view?.findViewById(R.id.tv_score_explain)
        tvCancel = view?.findViewById(R.id.tv_cancel)
        tvConfirm = view?.findViewById(R.id.tv_confirm)

        // Only status 1 selects the membership label, and every other value, including unknown
        // ones, selects the points label.
        if (SpUser.getStatus() == 1) {
            tvConfirm?.text = "前往购买会员"
        } else {
            tvConfirm?.text = "前往购买积分"
        }

    }

    override fun initListener() {
        tvCancel?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                // The cancel callback is optional, so a dialog set up with the one-argument
                // setListener just closes here.
                if (listener_cancle != null) {
                    listener_cancle?.onCancle()
                }
                dismissAllowingStateLoss()
            }

        })

        tvConfirm?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                listener?.onConfirm()
                dismissAllowingStateLoss()
            }
        })
        tvScoreExplain?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                dismissAllowingStateLoss()
                // Neither callback runs on this path, so a caller waiting for onConfirm or
                // onCancle is not notified when the user opens the explanation.
                DialogHelper.show(this@NoMemberScoreNoEnoughDialog, VipTimeDialog(false))
            }
        })
    }

    override fun initResponseListener() {

    }

    fun setListener(listener: SingleListener): NoMemberScoreNoEnoughDialog {
        this.listener = listener
        return this
    }

    /**
     * Replaces both callbacks, whereas the one-argument overload keeps any cancel callback set
     * earlier.
     */
    fun setListener(
        listener: SingleListener,
        listener_cancle: SingleCancleListener
    ): NoMemberScoreNoEnoughDialog {
        this.listener = listener
        this.listener_cancle = listener_cancle
        return this
    }
}
