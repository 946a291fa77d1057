/*
 * Holds the fields of a WeChat pay order as Gson parses them.
 */
package com.sw.chatgpt.core.subscription.bean

class WXOrderBean(
    var nonceStr: String? = null, var partnerId: String? = null, var prepayId: String? = null,
    var timestamp: Long = 0, var sign: String? = null
)
