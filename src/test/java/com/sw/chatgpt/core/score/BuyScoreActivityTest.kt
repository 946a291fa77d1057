/*
 * Drives BuyScoreActivity against the local server, whose answers the cases assert: 120 points, a
 * monthly member level, four products and three records. Each case writes the user's status and
 * type to SpUser, opens the screen, then polls until the background requests land. Payment
 * hand-offs are checked through WXAPIFactory.lastReq and PayTask.resultStatus, which every case
 * resets.
 */
package com.sw.chatgpt.core.score

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alipay.sdk.app.PayTask
import com.sw.basiclib.cache.user.SpUser
import com.sw.chatgpt.R
import com.sw.chatgpt.config.ConfigManager
import com.sw.chatgpt.core.login.LoginActivity
import com.sw.chatgpt.core.subscription.dialog.PayDialog
import com.sw.chatgpt.core.subscription.dialog.PayFailDialog
import com.sw.chatgpt.dialog.NoMemberDialog
import com.sw.textvideo.core.score.ScoreViewModel
import com.sw.textvideo.core.score.adapter.ScoreAdapter
import com.sw.textvideo.core.score.bean.PointProductsBean
import com.sw.textvideo.core.score.bean.PointProductsListBean
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xmd.aizm.wxapi.WXPayEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BuyScoreActivityTest {
    @Before
    fun startServer() {
        AppServer.start()
        // Each case starts with no recorded WeChat request and an Alipay status other than 9000,
        // the value alipayShowsPayDialogOnlyWhenPaid sets for a paid order.
        WXAPIFactory.lastReq = null
        PayTask.resultStatus = "6001"
    }

    @After
    fun stopServer() = AppServer.stop()

    private fun open(status: Int, type: Int = 0): BuyScoreActivity {
        // commit rather than apply, so the values are written before the activity reads them.
        SpUser.sp.edit().putInt("status", status).putInt("type", type).putString("name", "小明").commit()
        val activity = Robolectric.buildActivity(BuyScoreActivity::class.java).setup().get()
        // Waits for the products; with the server down this times out and open returns anyway.
        waitUntil { activity.products().itemCount > 0 }
        return activity
    }

    private fun waitUntil(done: () -> Boolean) {
        // Runs up to 100 rounds, each a 50 ms real sleep for worker threads and then 50 ms of
        // main-looper time so postValue results are delivered. That is about 5 s at most, and it
        // returns silently, leaving the assertions that follow to fail.
        repeat(100) {
            Thread.sleep(50)
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            if (done()) return
        }
    }

    private fun BuyScoreActivity.text(id: Int) = requireViewById<TextView>(id)

    private fun BuyScoreActivity.products() = requireViewById<RecyclerView>(R.id.rv_score_list).adapter as ScoreAdapter

    private fun BuyScoreActivity.confirm(agree: Boolean = true) {
        requireViewById<CheckBox>(R.id.cb_info_agree).isChecked = agree
        text(R.id.tv_confirm).performClick()
        // Done once a dialog is added or a WeChat request is recorded; a toast or a started
        // activity gives neither, so those cases wait out the full time.
        waitUntil { supportFragmentManager.fragments.isNotEmpty() || WXAPIFactory.lastReq != null }
    }

    private inline fun <reified T : Fragment> BuyScoreActivity.dialog() =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun Fragment.tap(id: Int) = requireView().requireViewById<View>(id).performClick()

    private fun BuyScoreActivity.payFailMessage(): CharSequence {
        waitUntil { dialog<PayFailDialog>() != null }
        return dialog<PayFailDialog>()!!.requireView().requireViewById<TextView>(R.id.tv_message).text
    }

    @Test
    fun showsUserPointsAndMemberLabel() {
        val label = open(status = 3).text(R.id.tv_vip_status)
        // Status 3 needs no server answer: the label is set at once, in colour 0xFFFFDA20.
        assertEquals(listOf("永久会员", 0xFFFFDA20.toInt()), listOf(label.text, label.currentTextColor))
        val timed = open(status = 2)
        // Status 2's label waits for the member level answer.
        waitUntil { timed.text(R.id.tv_vip_status).text == "月会员" }
        assertEquals(listOf("小明", "月会员", "120"),
            listOf(R.id.tv_user_name, R.id.tv_vip_status, R.id.tv_user_score).map { timed.text(it).text })
        // Status 1 hides the label.
        assertEquals(View.GONE, open(status = 1).text(R.id.tv_vip_status).visibility)
    }

    @Test
    fun productsThreeToARowAndTapSelectsOne() {
        val list = open(status = 2).requireViewById<RecyclerView>(R.id.rv_score_list)
        val adapter = list.adapter as ScoreAdapter
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        // The first three products get tips 0, 1 and 2, the fourth keeps -1, and the first is
        // selected by default.
        assertEquals(listOf(0, 1, 2, -1), adapter.data.map { it.tipType })
        assertEquals(listOf(true, false, false, false), adapter.data.map { it.select })
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(listOf(false, false, true, false), adapter.data.map { it.select })
        val short = open(status = 2)
        // The provider returns the activity's own ViewModel; setting the value on the main thread
        // delivers at once and replaces the list with one product, which gets tip 0.
        ViewModelProvider(short)[ScoreViewModel::class.java].getPointProductsResult.value = PointProductsListBean(listOf(PointProductsBean()))
        assertEquals(listOf(0), short.products().data.map { it.tipType })
    }

    @Test
    fun confirmChecksAgreementLoginAndMembership() {
        open(status = 2).confirm(agree = false)
        assertEquals("请先阅读并同意《积分服务协议》", ShadowToast.getTextOfLatestToast())
        // Status 2 with type 3 is sent to LoginActivity instead of paying.
        val guest = open(status = 2, type = 3)
        guest.confirm()
        assertEquals(LoginActivity::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)
        val notMember = open(status = 1)
        notMember.confirm()
        assertEquals(true, notMember.dialog<NoMemberDialog>()?.isAdded)
        // A non-member never reaches the WeChat request.
        assertNull(WXAPIFactory.lastReq)
    }

    @Test
    fun payRowsChooseWechatWhichAsksThePaymentAndItsAnswer() {
        val activity = open(status = 2)
        // Reads the end drawable of each pay row; the chosen row shows ic_check.
        fun checks() = listOf(R.id.tv_wx_pay, R.id.tv_ali_pay)
            .map { shadowOf(activity.text(it).compoundDrawablesRelative[2]).createdFromResId }
        activity.text(R.id.tv_ali_pay).performClick()
        assertEquals(listOf(R.mipmap.ic_un_check, R.mipmap.ic_check), checks())
        activity.text(R.id.tv_wx_pay).performClick()
        assertEquals(listOf(R.mipmap.ic_check, R.mipmap.ic_un_check), checks())
        activity.confirm()
        val config = ConfigManager.getInstance()
        WXAPIFactory.lastReq!!.run {
            assertEquals(listOf(config.wechaT_APP_ID, config.partneR_ID, "Sign=WXPay"), listOf(appId, partnerId, packageValue))
        }
        // errCode 0 is passed, but WXPayEntryActivity posts PayEvent whatever the code.
        val wechat = Intent(activity, WXPayEntryActivity::class.java).putExtra("errCode", 0)
        for ((button, message) in mapOf(R.id.tv_cancel to "支付失败：您已放弃支付", R.id.tv_confirm to "支付失败：未查询到支付结果")) {
            // Closes the previous round's failure dialog, so payFailMessage finds only the new
            // one.
            activity.dialog<PayFailDialog>()?.dismiss()
            Robolectric.buildActivity(WXPayEntryActivity::class.java, wechat).setup()
            waitUntil { activity.dialog<PayDialog>() != null }
            // Cancel gives the gave-up message; confirm queries the order, which the server does
            // not report as paid.
            activity.dialog<PayDialog>()!!.tap(button)
            assertEquals(message, activity.payFailMessage())
        }
    }

    @Test
    fun alipayShowsPayDialogOnlyWhenPaid() {
        val activity = open(status = 2)
        activity.text(R.id.tv_ali_pay).performClick()
        activity.confirm()
        // With the status that every case starts with, no PayDialog appears.
        assertNull(activity.dialog<PayDialog>())
        PayTask.resultStatus = "9000"
        activity.confirm()
        activity.dialog<PayDialog>()!!.tap(R.id.tv_confirm)
        assertEquals("支付失败：未查询到支付结果", activity.payFailMessage())
    }

    @Test
    fun linksOpenRuleAndRecords() {
        val activity = open(status = 2)
        activity.text(R.id.tv_vip_rule).performClick()
        // The rule link's intent carries the rule page address as its url extra.
        assertEquals(ConfigManager.getInstance().urL_BUY_RULE_SCROCE, shadowOf(activity).nextStartedActivity.getStringExtra("url"))
        activity.text(R.id.tv_score_record).performClick()
        // Starts ScoreRecordActivity from the intent that the records link sent.
        val records = Robolectric.buildActivity(ScoreRecordActivity::class.java, shadowOf(activity).nextStartedActivity)
        val list = records.setup().get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        waitUntil { list.adapter?.count == 3 }
        // A row is text, points and time, separated by two spaces.
        assertEquals("购买积分  100  2026-12-01 10:00", list.adapter.getItem(0))
    }

    @Test
    fun opensWithServerDown() {
        AppServer.stop()
        val activity = open(status = 2)
        // With no server the list stays empty and the score shows 0.
        assertEquals(0, activity.products().itemCount)
        assertEquals("0", activity.text(R.id.tv_user_score).text)
    }
}
