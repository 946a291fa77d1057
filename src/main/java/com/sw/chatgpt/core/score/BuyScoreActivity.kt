/*
 * Sells point packages: the user picks a product from a three-column grid and a pay method, then
 * the view model creates a WeChat or Alipay order. Observers of the view model's LiveData store
 * each order and hand it to the matching SDK. Alipay runs on a worker thread and posts its result
 * map to mHandler on the main thread, while the WeChat outcome arrives later as a PayEvent over
 * EventBus. Both paths show PayDialog, whose confirm asks the view model to query the order, and a
 * null query result shows PayFailDialog.
 */
package com.sw.chatgpt.core.score

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.silas.toast.ToastUtil
import com.sw.basiclib.base.mvvm.BaseMvvmActivity
import com.sw.basiclib.cache.user.SpUser
import com.sw.basiclib.dialog.base.DialogHelper
import com.sw.basiclib.listener.OnFastClickListener
import com.sw.chatgpt.R
import com.sw.chatgpt.config.ConfigManager
import com.sw.chatgpt.core.h5.H5Activity
import com.sw.chatgpt.core.login.LoginActivity
import com.sw.chatgpt.core.subscription.bean.AliOrderBean
import com.sw.chatgpt.core.subscription.bean.PayResult
import com.sw.chatgpt.core.subscription.bean.WXOrderBean
import com.sw.chatgpt.core.subscription.dialog.PayDialog
import com.sw.chatgpt.core.subscription.dialog.PayFailDialog
import com.sw.chatgpt.databinding.ActivityBuyScoreBinding
import com.sw.chatgpt.dialog.NoMemberDialog
import com.sw.chatgpt.event.PayEvent
import com.sw.chatgpt.interface_.OppositeListener
import com.sw.chatgpt.util.ImageUtils
import com.sw.textvideo.core.score.ScoreViewModel
import com.sw.textvideo.core.score.adapter.ScoreAdapter
import com.sw.textvideo.core.score.bean.PointProductsBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * scoreAdapter is lateinit and only created in initView, so initListener and the product observer
 * need initView to have run first.
 */
class BuyScoreActivity : BaseMvvmActivity<ActivityBuyScoreBinding, ScoreViewModel>() {
    private lateinit var scoreAdapter: ScoreAdapter
    /**
     * Only the two pay-method click listeners change this. The confirm handler reads it, so
     * without a click the order goes to WeChat.
     */
    private var payWay: Boolean = false //false微信支付，true支付宝支付
    /**
     * Set by the createWxOrderResult observer before doWXPay runs. onPayEvent returns early while
     * it is still null, so pay events arriving before any WeChat order are ignored.
     */
    private var wxOrder : WXOrderBean?=null //微信订单
    /**
     * Assigned before doAliPay starts, so mHandler can read this order's orderId when the SDK
     * result comes back.
     */
    private var aliOrder : AliOrderBean?=null //ali订单
    /**
     * doWXPay sends through a safe call, so while this is null no request reaches WeChat.
     */
    private var api: IWXAPI? = null //微信

    override fun initData() {
        // The same configured app id is also written into every PayReq built in doWXPay.
        api = WXAPIFactory.createWXAPI(this, ConfigManager.getInstance().wechaT_APP_ID, true)
       viewModel.getUserPoint()
     viewModel.getPointProducts()
    }

    override fun initView() {
        binding.toolbar.toolbarTitle.text = ""
        scoreAdapter = ScoreAdapter()
        binding.rvScoreList.layoutManager = GridLayoutManager(this, 3)
        binding.rvScoreList.adapter = scoreAdapter
        initUserView()
    }

    private fun initUserView() {
        // Shows the values cached in SpUser right away. The score text is refreshed again by the
        // getUserPointResult observer.
        ImageUtils.loadImg(binding.ivUserIcon, SpUser.getUserInfo().imgUrl)
        binding.tvUserName.text = SpUser.getUserInfo().name
        binding.tvUserScore.text = SpUser.getUserPoint().toString()
        //会员判断
        when (SpUser.getStatus()) {
            // For status 2 the label waits for getMemberLevelResult, status 3 sets it directly,
            // and any other status hides it.
            2 -> {
               viewModel.getMemberLevel()
            }
            3 -> {
               setMember("永久会员")
            }
            else -> {
                binding.tvVipStatus.visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        // Keeps single selection: the tapped item becomes selected and every other item is
        // cleared. For example, tapping position 2 leaves only data[2].select true, so the confirm
        // loop finds one product.
        scoreAdapter.setOnItemClickListener { adapter, view, position ->
            val data = scoreAdapter.data
            for (i in data.indices) {
                if (i == position) {
                    data[i].select = true
                } else {
                    data[i].select = false
                }
            }
            scoreAdapter.notifyDataSetChanged()
        }

        // The tapped method is drawn with ic_check and the other with ic_un_check, so the icons
        // mirror payWay.
        binding.tvWxPay.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                payWay = false
                if (payWay) {
                    binding.tvAliPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_ali_pay,
                        0,
                        R.mipmap.ic_check,
                        0
                    )
                    binding.tvWxPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_wx_pay,
                        0,
                        R.mipmap.ic_un_check,
                        0
                    )
                } else {
                    binding.tvAliPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_ali_pay,
                        0,
                        R.mipmap.ic_un_check,
                        0
                    )
                    binding.tvWxPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_wx_pay,
                        0,
                        R.mipmap.ic_check,
                        0
                    )
                }
            }
        })

        // Mirrors the WeChat listener with the roles swapped, leaving the Alipay row checked.
        binding.tvAliPay.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                payWay = true
                if (payWay) {
                    binding.tvAliPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_ali_pay,
                        0,
                        R.mipmap.ic_check,
                        0
                    )
                    binding.tvWxPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_wx_pay,
                        0,
                        R.mipmap.ic_un_check,
                        0
                    )
                } else {
                    binding.tvAliPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_ali_pay,
                        0,
                        R.mipmap.ic_un_check,
                        0
                    )
                    binding.tvWxPay.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_wx_pay,
                        0,
                        R.mipmap.ic_check,
                        0
                    )
                }
            }
        })

        binding.tvConfirm.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                // Checks run in order: agreement checkbox, then user type 3 is sent to
                // LoginActivity with 1, then status 1 gets NoMemberDialog. Only after all of these
                // is an order created.
                if (binding.cbInfoAgree.isChecked) {
                    if (SpUser.getUserInfo().type == 3) {//登录
                        LoginActivity.start(this@BuyScoreActivity, 1)
                    } else {
                        if (SpUser.getStatus() == 1) { //非会员没有权益兑换
                            DialogHelper.show(this@BuyScoreActivity, NoMemberDialog())
                            return
                        }
                        //判断使用哪种支付
                        for (i in scoreAdapter.data.indices) {
                            // Uses the first selected item and stops. If nothing is selected, no
                            // order is created and no message is shown.
                            if (scoreAdapter.data[i].select) {
                               var selectScoreId = scoreAdapter.data[i].id
                                if (!payWay) { //微信支付
                                    viewModel.createWxOrder(selectScoreId)
                                } else {//支付宝支付
                                    viewModel.createAliOrder(selectScoreId)
                                }
                                break
                            }
                        }
                    }
                } else {
                    ToastUtil.show("请先阅读并同意《积分服务协议》")
                }
            }
        })

        binding.tvVipRule.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                H5Activity.start(this@BuyScoreActivity, ConfigManager.getInstance().urL_BUY_RULE_SCROCE)
            }
        })
        binding.tvScoreRecord.setOnClickListener(object : OnFastClickListener() {
            override fun onViewClick(v: View) {
                startActivity(ScoreRecordActivity::class.java)
            }
        })
    }

    override fun initResponseListener() {
        super.initResponseListener()
         // Null or empty lists are ignored, so the adapter keeps what it had. The first product is
         // marked selected before setNewInstance, so a purchase works without any tap.
         viewModel.getPointProductsResult.observe(this) { data ->
            if (data?.list != null && !data.list!!.isNullOrEmpty()) {
                // The first product is preselected and gets tip type 0; the second and third,
                // where the list has them, get tip types 1 and 2.
                data.list!![0].tipType = 0
                data.list!![0].select = true
                data.list!!.getOrNull(1)?.tipType = 1
                data.list!!.getOrNull(2)?.tipType = 2
                scoreAdapter.setNewInstance(data.list!!)
            }
        }

        // Stores the order before launching the SDK because onPayEvent later needs its prepayId.
        viewModel.createWxOrderResult.observe(this) {
            if (it != null) {
                wxOrder = it
                doWXPay(it)
            }
        }

        // Stores the order first; mHandler reads aliOrder's orderId after the worker thread
        // reports.
        viewModel.createAliOrderResult.observe(this) {
            if (it != null) {
                aliOrder = it
                doAliPay(it)
            }
        }
        // Only a null query result reacts, showing PayFailDialog(false) with callbacks that do
        // nothing. A non-null result triggers nothing here.
        viewModel.queryWxOrderResult.observe(this) {
            if (it == null) {
                DialogHelper.show(
                    this@BuyScoreActivity,
                    PayFailDialog(false).setListener(object : OppositeListener {
                        override fun onCancel() {
                        }

                        override fun onConfirm() {
                        }
                    })
                )
            }
        }
        // Same handling as the WeChat query: a null result shows PayFailDialog(false) and anything
        // else is ignored.
        viewModel.queryAlipayOrderResult.observe(this) {
            if (it == null) {
                DialogHelper.show(
                    this@BuyScoreActivity,
                    PayFailDialog(false).setListener(object : OppositeListener {
                        override fun onCancel() {
                        }

                        override fun onConfirm() {
                        }
                    })
                )
            }
        }
        // The emitted value is not used; the text is re-read from SpUser.getUserPoint().
        viewModel.getUserPointResult.observe(this){
            binding.tvUserScore.text = SpUser.getUserPoint().toString() }

        // The label changes only when status is "2" and type is one of "2" to "6". Another
        // non-empty type hides it, while a null result, another status or an empty type leave the
        // view as initUserView set it.
        viewModel.getMemberLevelResult.observe(this) {
            if (it != null) {
                if (!it.status.isNullOrEmpty() && it.status == "2") {
                    if (!it.type.isNullOrEmpty()) {
                        when (it.type) {
                            "2" -> {
                                setMember("年会员")
                            }
                            "3" -> {
                                setMember("季度会员")
                            }
                            "4" -> {
                                setMember("月会员")
                            }
                            "5" -> {
                                setMember("周会员")
                            }
                            "6" -> {
                                setMember("日会员")
                            }
                            else -> {
                                binding.tvVipStatus.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Used both by initUserView (status 3) and the member-level observer, so both paths style the
     * label the same way.
     */
    private fun setMember(name: String) {
        binding.tvVipStatus.text = name
        binding.tvVipStatus.setTextColor(resources.getColor(R.color.yellow_FFDA20))
    }

    // 调起微信支付的方法
    private fun doWXPay(payOrder: WXOrderBean) {
        // Fields come from the server order except appId, which comes from config. The result
        // returns outside this method and reaches the activity as a PayEvent.
        val req = PayReq()
        req.appId = ConfigManager.getInstance().wechaT_APP_ID
        req.nonceStr = payOrder.nonceStr
        // An empty partnerId in the order falls back to the configured one.
        req.partnerId = if(!TextUtils.isEmpty(payOrder.partnerId)) payOrder.partnerId else ConfigManager.getInstance().partneR_ID
        req.prepayId = payOrder.prepayId
        // Fixed value that the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay"
        // timestamp is converted to text because the request field takes a String.
        req.timeStamp = payOrder.timestamp.toString()
        req.sign = payOrder.sign
        api?.sendReq(req)
    }

    // 调起支付宝支付的方法
    private fun doAliPay(payOrder: AliOrderBean) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread. The result goes
        // through mHandler because dialogs must be shown on the main thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this@BuyScoreActivity)
            // Returns a map that the handler wraps in PayResult.
            val result = alipay.payV2(payOrder.orderStr, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Tags the Alipay result message so handleMessage can tell it apart from any other message.
     */
    private val SDK_PAY_FLAG = 1
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val resultBean = PayResult(msg.obj as Map<String, String>)
                    val resultInfo: String = resultBean.result// 同步返回需要验证的信息
                    val resultStatus: String = resultBean.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功, 显示支付成功弹窗
                        DialogHelper.show(this@BuyScoreActivity, PayDialog(aliOrder?.orderId!!,true)
                            .setListener(object : OppositeListener {
                                override fun onCancel() {
                                }

                                override fun onConfirm() {
                                    // Confirming asks the view model to query this Alipay order by
                                    // its orderId; the query observer handles a null result.
                                    viewModel.queryAlipayOrder(aliOrder?.orderId)
                                }
                            }))
                    }
                }
                else -> {
                }
            }
        }
    }
    /**
     * Delivered on the main thread because useEventBus returns true. Cancel shows
     * PayFailDialog(true), and confirm queries the order by prepayId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        //微信支付弹窗
        if (wxOrder == null) return
        // prepayId serves as the id that PayDialog shows for WeChat orders.
        DialogHelper.show(this@BuyScoreActivity, PayDialog(wxOrder?.prepayId!!,false)
            .setListener(object : OppositeListener {
                override fun onCancel() { //不再支付
                    DialogHelper.show(this@BuyScoreActivity, PayFailDialog(true)
                        .setListener(object : OppositeListener {
                            override fun onCancel() {
                            }

                            override fun onConfirm() {
                            }
                        })
                    )
                }

                override fun onConfirm() {
                    // The queryWxOrderResult observer shows PayFailDialog(false) if this query
                    // yields null.
                    viewModel.queryWxOrder(wxOrder?.prepayId)
                }
            }))
    }

    override fun initResume() { }

    override fun initIntentData() { }

    override fun getLayout(): Int {return R.layout.activity_buy_score }

    /**
     * Returning true enables EventBus delivery, which onPayEvent needs to receive the WeChat
     * result.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
