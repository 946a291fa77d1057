/*
 * Fills the screen with a WebView that loads the url extra which start puts into its intent.
 */
package com.sw.chatgpt.core.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

/** Shows the web page at the intent's url. */
class H5Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which is still passed to loadUrl.
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url").orEmpty()) })
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, H5Activity::class.java).putExtra("url", url))
        }
    }
}
