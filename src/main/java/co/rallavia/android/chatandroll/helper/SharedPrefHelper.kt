/*
 * Wraps one private preferences file for string values: a missing key reads as null, and apply
 * updates memory at once while the disk write happens in the background.
 */
package co.rallavia.android.chatandroll.helper

import android.content.Context

/**
 * Keeps the user's strings in "randomvideocall_prefs", the file that NameActivity checks for a
 * saved name.
 */
class SharedPrefHelper(context: Context) {
    private val prefs = context.getSharedPreferences("randomvideocall_prefs", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun setString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
