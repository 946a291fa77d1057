package com.sw.chatgpt.util

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

object ImageUtils {
    /** Loads [url]'s image into [view] off the main thread; an empty url or a failed load leaves it be. */
    fun loadImg(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        thread {
            val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            if (bitmap != null) view.post { view.setImageBitmap(bitmap) }
        }
    }
}
