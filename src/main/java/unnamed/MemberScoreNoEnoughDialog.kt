/*
 * Shows a cancellable dialog with a cancel button and a confirm button. The confirm label reads as
 * a membership purchase when SpUser reports status 1, and as a points purchase otherwise. Callers
 * set callbacks through the chainable setListener overloads. Each button click runs its callback,
 * if one is set, and then dismisses the dialog. The views are looked up in initView, so the click
 * handlers in initListener attach only if those views have already been found.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.sw.basiclib.base.BaseDialogFragment
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.interfaces.SingleCancleListener
import com.sw.basiclib.interfaces.SingleListener
import com.sw.basiclib.listener.OnFastClickListener
import com.xmd.aizm.R

class MemberScoreNoEnoughDialog : BaseDialogFragment() {
    override fun setCancelable(): Boolean {
        return true
    }

    private var listener: SingleListener? = null
    private var listener_cancle: SingleCancleListener? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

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
        tvCancel = view?.findViewById(R.id.tv_cancel)
        tvConfirm = view?.findViewById(R.id.tv_confirm)

        // The label is read once, when the view is set up, so a status change while the dialog is
        // open does not update it.
        if (SpUser.getStatus() == 1) {
            tvConfirm?.text = "前往购买会员"
        } else {
            tvConfirm?.text = "前往购买积分"
        }

    }

    override fun initListener() {
        tvCancel?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                if (listener_cancle != null) {
                    listener_cancle?.onCancle()
                }
                // Allowing state loss lets the click close the dialog even after the host has
                // saved its instance state, where a plain dismiss would throw.
                dismissAllowingStateLoss()
            }

        })

        tvConfirm?.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(view: View) {
                listener?.onConfirm()
                dismissAllowingStateLoss()
            }

        })


    }

    override fun initResponseListener() {

    }

    fun setListener(listener: SingleListener): MemberScoreNoEnoughDialog {
        this.listener = listener
        return this
    }

    /**
     * Replaces both callbacks, whereas the one-argument overload leaves any earlier cancel
     * callback in place.
     */
    fun setListener(
        listener: SingleListener,
        listener_cancle: SingleCancleListener
    ): MemberScoreNoEnoughDialog {
        this.listener = listener
        this.listener_cancle = listener_cancle
        return this
    }
}
