/*
 * Wraps the product list that the server returns; the list may be null.
 */
package com.sw.textvideo.core.score.bean

class PointProductsListBean(var list: List<PointProductsBean>? = null)
