/*
 * Single-method callback, called with no arguments, for a cancel action.
 */
package com.sw.basiclib.interfaces

fun interface SingleCancleListener {
    fun onCancle()
}
