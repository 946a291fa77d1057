package com.tencent.mm.opensdk.modelpay

/** Stand-in for the WeChat open SDK's pay request. */
class PayReq {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var packageValue: String? = null
    var sign: String? = null
}
