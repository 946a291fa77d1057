package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * Stand-in for the WeChat open SDK (billing, not rebuilt): WeChat is not installed, so sendReq keeps
 * the request and answers false; handleIntent hands on the intent's errCode (-2, user left, if none).
 */
interface IWXAPI {
    fun sendReq(req: PayReq): Boolean

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean
}

interface IWXAPIEventHandler {
    fun onResp(resp: BaseResp)
}

object WXAPIFactory {
    var lastReq: PayReq? = null

    fun createWXAPI(context: Context, appId: String?, checkSignature: Boolean): IWXAPI = object : IWXAPI {
        override fun sendReq(req: PayReq): Boolean {
            lastReq = req
            return false
        }

        override fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean {
            handler.onResp(BaseResp(intent.getIntExtra("errCode", -2)))
            return true
        }
    }
}
