/*
 * Single-method callback, called with no arguments, for a confirm action.
 */
package com.sw.basiclib.interfaces

fun interface SingleListener {
    fun onConfirm()
}
