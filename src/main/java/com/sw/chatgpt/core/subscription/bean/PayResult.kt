/*
 * Reads the status and result keys; a missing key becomes an empty string.
 */
package com.sw.chatgpt.core.subscription.bean

/** Alipay's payV2 result map. */
class PayResult(result: Map<String, String>) {
    val resultStatus: String = result["resultStatus"].orEmpty()
    val result: String = result["result"].orEmpty()
}
