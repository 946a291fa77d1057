/*
 * Hands the user preferences file to SpUser and this application context to ToastUtil when the
 * process starts.
 */
package com.sw.chatgpt

import android.app.Application
import com.silas.toast.ToastUtil
import com.sw.basiclib.cache.user.SpUser

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SpUser.sp = getSharedPreferences("user", MODE_PRIVATE)
        ToastUtil.context = this
    }
}
