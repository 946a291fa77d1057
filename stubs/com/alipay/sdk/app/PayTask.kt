package com.alipay.sdk.app

import android.app.Activity

/** Stand-in for the Alipay SDK (billing, not rebuilt): it answers 6001, unpaid, unless a test sets [resultStatus]. */
class PayTask(activity: Activity) {
    fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to resultStatus, "result" to "")

    companion object {
        var resultStatus = "6001"
    }
}
