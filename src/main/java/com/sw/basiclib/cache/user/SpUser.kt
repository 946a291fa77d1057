package com.sw.basiclib.cache.user

import android.content.SharedPreferences

/** The signed-in user's cache; the Application sets [sp]. */
object SpUser {
    lateinit var sp: SharedPreferences

    class UserInfo(val imgUrl: String?, val name: String?, val type: Int)

    /** 1 not a member (the default), 2 a member for a time, 3 a permanent member. */
    fun getStatus(): Int = sp.getInt("status", 1)

    fun getUserInfo() = UserInfo(sp.getString("imgUrl", ""), sp.getString("name", ""), sp.getInt("type", 0))

    fun getUserPoint(): Int = sp.getInt("point", 0)

    fun setUserPoint(point: Int) {
        sp.edit().putInt("point", point).apply()
    }
}
