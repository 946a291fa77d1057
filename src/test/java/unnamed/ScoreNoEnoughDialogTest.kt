/*
 * Checks two point-shortage dialogs: their confirm text follows SpUser's status, each button
 * reports to its listener and closes the dialog, and the explain link replaces the dialog with
 * VipTimeDialog.
 */
package unnamed

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.dialog.base.DialogHelper
import com.sw.basiclib.interfaces.SingleCancleListener
import com.sw.basiclib.interfaces.SingleListener
import com.xmd.aizm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScoreNoEnoughDialogTest {
    private val calls = mutableListOf<String>()
    /**
     * One host activity per test instance; every dialog is shown on its fragment manager.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Notes the confirm text, taps [button] and gives the dialogs left showing. */
    private fun tap(status: Int, dialog: DialogFragment, button: Int): List<String> {
        // commit writes synchronously, so the new status is in place before the dialog is shown.
        SpUser.sp.edit().putInt("status", status).commit()
        DialogHelper.show(host, dialog)
        shadowOf(getMainLooper()).idle()
        calls += dialog.requireView().requireViewById<TextView>(R.id.tv_confirm).text.toString()
        dialog.requireView().requireViewById<View>(button).performClick()
        shadowOf(getMainLooper()).idle()
        return host.supportFragmentManager.fragments.map { it.javaClass.simpleName }
    }

    private val confirm = SingleListener { calls += "onConfirm" }
    private val cancle = SingleCancleListener { calls += "onCancle" }

    @Test
    fun confirmTextByStatusButtonsReportThenCloseAndExplainLinkOpensVipTimeDialog() {
        // Status 1 gives 前往购买会员; cancel reports onCancle and leaves no fragment.
        assertEquals(listOf<String>(), tap(1, MemberScoreNoEnoughDialog().setListener(confirm, cancle), R.id.tv_cancel))
        assertEquals(listOf<String>(), tap(2, NoMemberScoreNoEnoughDialog().setListener(confirm, cancle), R.id.tv_confirm))
        // The explain link calls no listener and leaves only VipTimeDialog showing.
        val explained = tap(1, NoMemberScoreNoEnoughDialog().setListener(confirm, cancle), R.id.tv_score_explain)
        assertEquals(listOf("VipTimeDialog"), explained)
        // The expected order is text then call for the first two taps, and text alone for the
        // third.
        assertEquals(listOf("前往购买会员", "onCancle", "前往购买积分", "onConfirm", "前往购买会员"), calls)
    }
}
