package com.sw.basiclib.dialog.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object DialogHelper {
    fun show(activity: FragmentActivity, dialog: DialogFragment) {
        dialog.show(activity.supportFragmentManager, dialog.javaClass.simpleName)
    }

    /** Shows on the manager that holds [fragment], so the dialog outlives it. */
    fun show(fragment: Fragment, dialog: DialogFragment) {
        dialog.show(fragment.parentFragmentManager, dialog.javaClass.simpleName)
    }
}
