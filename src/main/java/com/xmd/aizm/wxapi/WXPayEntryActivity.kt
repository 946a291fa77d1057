/*
 * Entry screen for WeChat pay results: handleIntent passes the response to onResp, which posts
 * PayEvent and closes the screen.
 */
package com.xmd.aizm.wxapi

import android.app.Activity
import android.os.Bundle
import com.sw.chatgpt.config.ConfigManager
import com.sw.chatgpt.event.PayEvent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/** WeChat starts it with the pay response: it posts PayEvent and closes. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, ConfigManager.getInstance().wechaT_APP_ID, true).handleIntent(intent, this)
    }

    /**
     * The response code is never read, so success, failure and cancel all post the same event.
     */
    override fun onResp(resp: BaseResp) {
        EventBus.getDefault().post(PayEvent())
        finish()
    }
}
