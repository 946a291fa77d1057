/*
 * Two callbacks, for a dialog's cancel and confirm buttons.
 */
package com.sw.chatgpt.interface_

interface OppositeListener {
    fun onCancel()

    fun onConfirm()
}
