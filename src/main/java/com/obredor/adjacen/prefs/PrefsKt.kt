/*
 * Reads and writes integers in the private "MyPrefs" shared preferences of the app context from
 * Utils.getApp(); missing keys read as 0.
 */
package com.obredor.adjacen.prefs

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * Get [Int]
 */
fun getPrefInt(key: String): Int = Utils.getApp()
    .getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    .getInt(key, 0)

/**
 * Put [Int]
 */
fun putPrefInt(key: String, value: Int) {
    val editor: SharedPreferences.Editor =
        Utils.getApp().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
    editor.putInt(key, value)
    // apply() saves asynchronously rather than blocking the caller.
    editor.apply()
}
