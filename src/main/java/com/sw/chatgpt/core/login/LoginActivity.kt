package com.sw.chatgpt.core.login

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Stand-in for the sign-in screen (sign-in is not rebuilt here): it only opens, with `from` in its intent. */
class LoginActivity : Activity() {
    companion object {
        fun start(context: Context, from: Int) {
            context.startActivity(Intent(context, LoginActivity::class.java).putExtra("from", from))
        }
    }
}
