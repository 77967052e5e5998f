/*
 * Gates features behind the two storage permissions, and remembers per cache key, in the app's
 * "MyPrefs" preferences, whether the user already denied them. Both entry points first check the
 * grant and call onGranted() at once if it is held. Otherwise, for a key not yet marked denied,
 * they fill the callback's cacheKey and message and start a PermissionUtils request, whose result
 * is forwarded to the callback. requestPermissionWithTip also shows a PermissionTipDialog and
 * stores it on the callback, so either outcome closes it. A key marked false gets only a toast
 * pointing to settings; PermissionCallback.onDenied() is where that mark is written.
 */
package com.obredor.adjacen.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import java.io.Serializable

object PermissionHelper {
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * The callback hears back at most once per call: directly when already granted, or through
     * PermissionUtils after a prompt. It hears nothing when the key is already marked denied.
     */
    @JvmStatic
    fun requestPermission(context: Context, cacheKey: String, callback: PermissionCallback) {
        checkCacheKey(cacheKey)

        // Both permissions must be held; one missing one sends the flow to the prompt branch.
        if (hasPermissions(context, storagePermissions)) {
            callback.onGranted()
        } else {
            // The preferences file name must match the one in PermissionCallback.onDenied(), or
            // the denial mark written there would never be read back here.
            val prefs = Utils.getApp().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            // A key never written defaults to true. Only PermissionCallback.onDenied() stores false, and
            // after that this branch shows the settings message instead of prompting.
            val isFirst = prefs.getBoolean(cacheKey, true)
            if (isFirst) {
                // Set here so that a denial handled in PermissionCallback.onDenied() records this key and
                // shows this message.
                callback.cacheKey = cacheKey
                callback.message = "请同意存储权限后才能使用该功能"
                // Forwards the library's result to the caller's callback, so a denial runs
                // PermissionCallback.onDenied() with the cacheKey and message set above.
                val request = PermissionUtils.permission(*storagePermissions)
                request.callback(
                    object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            callback.onGranted()
                        }
                        override fun onDenied() {
                            callback.onDenied()
                        }
                    },
                )
                request.request()
            } else {
                // No prompt and no callback follow here, so the caller gets no result for this
                // call.
                ToastUtils.showShort("请先到设置页打开存储权限")
            }
        }
    }

    /**
     * Same flow as requestPermission, plus a tip dialog shown while the system prompt is pending.
     * The context must be a FragmentActivity because the dialog is added through its
     * supportFragmentManager.
     */
    @JvmStatic
    fun requestPermissionWithTip(context: FragmentActivity, tip: String, cacheKey: String, callback: PermissionCallback) {
        checkCacheKey(cacheKey)

        if (hasPermissions(context, storagePermissions)) {
            callback.onGranted()
        } else {
            val prefs = Utils.getApp().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            val isFirst = prefs.getBoolean(cacheKey, true)
            if (isFirst) {
                callback.cacheKey = cacheKey
                callback.message = "请同意存储权限后才能使用该功能"

                val fragmentManager = context.supportFragmentManager
                val dialog = PermissionTipDialog()
                // Arguments are passed as key/value pairs and copied into a Bundle, so the dialog
                // reads its tip from fragment arguments, which survive the fragment being
                // recreated.
                val params = arrayOf<Pair<String, Any>>(
                    PermissionTipDialog.KEY_TIP to tip,
                )
                // Put each argument into the bundle according to its value type
                val bundle = Bundle()
                // The first type that matches wins, so the tip String hits the CharSequence branch
                // and is stored with putCharSequence. The dialog still reads it back as a String.
                // A value of none of these types throws IllegalArgumentException.
                for (param in params) {
                    when (val value = param.second) {
                        is Int -> bundle.putInt(param.first, value)
                        is Long -> bundle.putLong(param.first, value)
                        is CharSequence -> bundle.putCharSequence(param.first, value)
                        is String -> bundle.putString(param.first, value)
                        is Float -> bundle.putFloat(param.first, value)
                        is Double -> bundle.putDouble(param.first, value)
                        is Char -> bundle.putChar(param.first, value)
                        is Short -> bundle.putShort(param.first, value)
                        is Boolean -> bundle.putBoolean(param.first, value)
                        is Serializable -> bundle.putSerializable(param.first, value)
                        is Bundle -> bundle.putBundle(param.first, value)
                        is Parcelable -> bundle.putParcelable(param.first, value)
                        is IntArray -> bundle.putIntArray(param.first, value)
                        is LongArray -> bundle.putLongArray(param.first, value)
                        is FloatArray -> bundle.putFloatArray(param.first, value)
                        is DoubleArray -> bundle.putDoubleArray(param.first, value)
                        is CharArray -> bundle.putCharArray(param.first, value)
                        is ShortArray -> bundle.putShortArray(param.first, value)
                        is BooleanArray -> bundle.putBooleanArray(param.first, value)
                        else -> throw IllegalArgumentException(
                            "Intent extra ${param.first} has wrong type ${value.javaClass.name}"
                        )
                    }
                }
                // Set before show() so the dialog has its tip when its view is built.
                dialog.arguments = bundle
                dialog.show(fragmentManager, "PermissionComplianceTipDialog")
                // Kept on the callback so its onDenied() can close the dialog too.
                callback.dialog = dialog

                val request = PermissionUtils.permission(*storagePermissions)
                request.callback(
                    object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // Dismissed first so the tip is gone before the caller's result
                            // handler runs.
                            callback.dialog?.dismiss()
                            callback.onGranted()
                        }
                        override fun onDenied() {
                            callback.dialog?.dismiss()
                            callback.onDenied()
                        }
                    },
                )
                request.request()
            } else {
                ToastUtils.showShort("请先到设置页打开存储权限")
            }
        }
    }

    /**
     * Stops at the first permission not granted; an empty array yields true.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * An empty key is rejected because PermissionCallback.onDenied() records no denial for an empty
     * cacheKey, so prompting would never stop.
     */
    private fun checkCacheKey(cacheKey: String) {
        if (cacheKey.isEmpty())
            throw Exception("缓存key不能为空字符串")
    }

    /**
     * Callers subclass this and implement onGranted(). The helper sets dialog, cacheKey and
     * message only on the prompt path, so a callback granted directly keeps the defaults.
     */
    abstract class PermissionCallback : PermissionUtils.SimpleCallback {
        var dialog: PermissionTipDialog? = null
        /**
         * Empty means onDenied() records no denial.
         */
        var cacheKey: String = ""
        /**
         * Empty means onDenied() shows no toast.
         */
        var message: String = ""

        abstract override fun onGranted()

        /**
         * A subclass that overrides this without calling super skips the denial mark, and the
         * helper keeps prompting for that key.
         */
        override fun onDenied() {
            dialog?.dismiss()
            dialog?.dismissAllowingStateLoss()

            LogUtils.dTag("Sam", "取消授权")

            if (cacheKey.isNotEmpty()) {
                val prefs = Utils.getApp().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                // The core-ktx edit block applies the change asynchronously by default rather than
                // committing it.
                prefs.edit {
                    putBoolean(cacheKey, false)
                }
            }
            if (message.isNotEmpty()) {
                ToastUtils.showShort(message)
            }
        }
    }
}
