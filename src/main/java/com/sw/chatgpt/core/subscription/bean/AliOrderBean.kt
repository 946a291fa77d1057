/*
 * Holds an Alipay order: its order string and its id.
 */
package com.sw.chatgpt.core.subscription.bean

class AliOrderBean(var orderStr: String? = null, var orderId: String? = null)
