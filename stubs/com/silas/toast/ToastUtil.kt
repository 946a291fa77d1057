package com.silas.toast

import android.content.Context
import android.widget.Toast

/** Stand-in for the toast library, which no registry serves: a plain Android toast. The Application sets [context]. */
object ToastUtil {
    lateinit var context: Context

    fun show(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
