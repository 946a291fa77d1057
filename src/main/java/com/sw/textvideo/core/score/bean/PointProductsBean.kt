package com.sw.textvideo.core.score.bean

/** A point product; tipType -1 shows no tip until the screen sets 0, 1 or 2. */
class PointProductsBean(
    var id: Int = 0, var name: String? = null, var point: Int = 0, var price: String? = null,
    var select: Boolean = false, var tipType: Int = -1
)
