/*
 * Tests PermissionHelper's storage-permission flow. The top-level helpers are also used by other
 * test packages. storage names the two storage permissions, toast reads the latest toast's
 * message, and answerSystem plays the user's answer to the system request. requestPermission takes
 * a context, a key and a callback. After a refusal it stores false under that key in MyPrefs, and
 * later calls see the stored false and do not ask again.
 */
package com.obredor.adjacen.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Returns null when no toast was shown or its view has no standard message TextView.
 */
fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Answers the system's permission request that utilcodex started, as the user would. */
fun answerSystem(grant: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    // The request runs through an activity the library started. It is built here so its permission
    // request can be answered.
    val intent = shadowOf(app).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(cls, intent).setup().get()
    // Granting in the shadow app first makes later permission checks match the granted answer.
    if (grant) shadowOf(app).grantPermissions(*storage)
    val asked = shadowOf(activity).lastRequestedPermission
    // Answers 0 for each permission on grant and -1 on refusal, the values of PERMISSION_GRANTED
    // and PERMISSION_DENIED.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        IntArray(asked.requestedPermissions.size) { if (grant) 0 else -1 })
    // Clears the queue so later checks for a started activity see none left over.
    shadowOf(app).clearNextStartedActivities()
}

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Callback calls are appended, so a second call to the callback would show up as a doubled
     * word.
     */
    private var answers = ""
    private val callback = object : PermissionHelper.PermissionCallback() {
        override fun onGranted() { answers += "granted" }
        override fun onDenied() { super.onDenied(); answers += "denied" }
    }

    @Before
    fun startUtilsAsItsProviderDoes() = Utils.init(app)

    @Test
    fun grantedPermissionCallsOnGrantedAtOnce() {
        shadowOf(app).grantPermissions(*storage)
        // When the permission is already granted, the callback runs at once and no activity is
        // started.
        PermissionHelper.requestPermission(app, "k", callback)
        assertEquals("granted", answers)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun firstTimeTheSystemsGrantReachesTheCallback() {
        PermissionHelper.requestPermission(app, "k", callback)
        answerSystem(true)
        assertEquals("granted", answers)
    }

    @Test
    fun refusalIsStoredAndLaterCallsOnlyPointToSettings() {
        PermissionHelper.requestPermission(app, "k", callback)
        // The refusal reaches onDenied and stores false under the given key.
        answerSystem(false)
        assertEquals("denied", answers)
        assertFalse(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("k", true))

        // The second call finds the stored refusal. It starts nothing, shows a toast pointing to
        // settings and skips the callback, so answers still holds one denied.
        PermissionHelper.requestPermission(app, "k", callback)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("请先到设置页打开存储权限", toast())
        assertEquals("denied", answers)
    }

    /**
     * An empty key must throw; any exception type passes.
     */
    @Test(expected = Exception::class)
    fun emptyKeyThrows() {
        PermissionHelper.requestPermission(app, "", callback)
    }
}
