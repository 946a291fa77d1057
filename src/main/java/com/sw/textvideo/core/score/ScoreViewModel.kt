/*
 * Each public call starts one GET to the configured server on a new thread, parses the body with
 * Gson into its LiveData's type and posts the result; any failure, such as an unreachable server
 * or bad JSON, posts null. The calls share nothing but their LiveData, so when two calls on one
 * result overlap, whichever finishes last sets the value.
 */
package com.sw.textvideo.core.score

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.sw.basiclib.cache.user.SpUser
import com.sw.chatgpt.config.ConfigManager
import com.sw.chatgpt.core.subscription.bean.AliOrderBean
import com.sw.chatgpt.core.subscription.bean.WXOrderBean
import com.sw.textvideo.core.score.bean.MemberLevelBean
import com.sw.textvideo.core.score.bean.PointProductsListBean
import com.sw.textvideo.core.score.bean.ScoreRecordBean
import java.net.URL
import kotlin.concurrent.thread

/** Asks the app's server on a worker thread and posts each answer, or null when the request fails. */
class ScoreViewModel : ViewModel() {
    /**
     * Observers must read null as a failed request, not as zero points.
     */
    val getUserPointResult = MutableLiveData<Int?>()
    val getPointProductsResult = MutableLiveData<PointProductsListBean?>()
    val getMemberLevelResult = MutableLiveData<MemberLevelBean?>()
    val createWxOrderResult = MutableLiveData<WXOrderBean?>()
    val createAliOrderResult = MutableLiveData<AliOrderBean?>()
    val queryWxOrderResult = MutableLiveData<WXOrderBean?>()
    val queryAlipayOrderResult = MutableLiveData<AliOrderBean?>()
    val getScoreRecordResult = MutableLiveData<Array<ScoreRecordBean>?>()

    /** Stores the user's points in SpUser before posting them. */
    fun getUserPoint() = request("/user/point", getUserPointResult) { SpUser.setUserPoint(it) }

    fun getPointProducts() = request("/point/products", getPointProductsResult)

    fun getMemberLevel() = request("/member/level", getMemberLevelResult)

    fun createWxOrder(id: Int) = request("/order/wx?id=$id", createWxOrderResult)

    fun createAliOrder(id: Int) = request("/order/ali?id=$id", createAliOrderResult)

    /**
     * A null id is interpolated as the text null.
     */
    fun queryWxOrder(prepayId: String?) = request("/order/wx/query?prepayId=$prepayId", queryWxOrderResult)

    fun queryAlipayOrder(orderId: String?) = request("/order/ali/query?orderId=$orderId", queryAlipayOrderResult)

    fun getScoreRecord() = request("/point/records", getScoreRecordResult)

    /**
     * Inline and reified so that T::class.java is known at runtime; crossinline because onAnswer
     * runs inside the thread lambda.
     */
    private inline fun <reified T> request(path: String, result: MutableLiveData<T?>, crossinline onAnswer: (T) -> Unit = {}) {
        thread {
            val answer = try {
                // Example: getUserPoint reads SERVER_URL plus /user/point. onAnswer runs on the
                // worker thread and only for a non-null parse, so an empty body skips it and posts
                // null.
                Gson().fromJson(URL(ConfigManager.getInstance().serveR_URL + path).readText(), T::class.java)?.also { onAnswer(it) }
            } catch (e: Exception) {
                null
            }
            result.postValue(answer)
        }
    }
}
