/*
 * Robolectric tests for the launch flow. SplashActivity shows an AgreementDialog until the user
 * agrees, and the answer is kept in the sp_data preferences under agree. start builds the splash
 * and returns it with the latest dialog. next returns the class of the next started activity, or
 * null if there is none. The tests cover the launcher entry, the two links in the dialog text,
 * agreeing, disagreeing, and when an empty-area tap closes the dialog.
 */
package com.obredor.adjacen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.obredor.adjacen.web.WebActivity
import com.obredor.adjacen.web.WebTwoActivity
import com.zalvetor.crease.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("sp_data", Context.MODE_PRIVATE)

    private fun start(): Pair<SplashActivity, AgreementDialog> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // getLatestDialog returns the last dialog shown in this test, even when the splash just
        // built showed none.
        return splash to ShadowDialog.getLatestDialog() as AgreementDialog
    }

    private fun next() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun launcherActivityShowsTheAgreementWithTheAppName() {
        val context = RuntimeEnvironment.getApplication()
        // Starting from the manifest's launcher intent checks that whatever activity launches the
        // app shows this dialog.
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        Robolectric.buildActivity(launcher, launch).setup()

        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        assertTrue(dialog.isShowing)
        val text = dialog.findViewById<TextView>(R.id.tv_desc)!!.text.toString()
        // The dialog text must include the name held in the appName string resource.
        assertTrue(text, text.contains(context.getString(R.string.appName)))
    }

    @Test
    fun linksOpenTheirPagesAndBackOrOutsideTapDoNotClose() {
        val (_, dialog) = start()
        val desc = dialog.findViewById<TextView>(R.id.tv_desc)!!
        val text = desc.text as Spanned
        // Maps each clickable span's covered text to the span, so a link is found by its visible
        // words. getValue throws if a link is missing.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
            .associate { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it }
        // Calling onClick directly runs the span's action without needing a layout to locate a
        // tapped character.
        links.getValue("《用户协议》").onClick(desc)
        assertEquals(WebActivity::class.java.name, next())
        links.getValue("《隐私政策》").onClick(desc)
        assertEquals(WebTwoActivity::class.java.name, next())

        // Neither back nor a click on the content root may close the dialog, even after 500 ms of
        // animation time.
        dialog.onBackPressed()
        dialog.findViewById<View>(android.R.id.content)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(dialog.isShowing)
    }

    @Test
    fun agreeStoresItAndOpensMainThenLaterStartsSkipTheDialog() {
        val (splash, dialog) = start()
        // Agreeing closes the dialog, stores agree as true, starts MainActivity and finishes the
        // splash.
        dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(prefs.getBoolean("agree", false))
        assertEquals(MainActivity::class.java.name, next())
        assertTrue(splash.isFinishing)

        // The second launch finds the stored flag and goes straight to MainActivity. No new dialog
        // is shown, so the latest dialog is still the first one.
        val (again, latest) = start()
        assertEquals(MainActivity::class.java.name, next())
        assertTrue(again.isFinishing)
        assertTrue(latest === dialog)
    }

    @Test
    fun disagreeClosesStoresNothingAndTheDialogReturns() {
        val (splash, dialog) = start()
        val disagree = dialog.findViewById<TextView>(R.id.tv_disagree)!!
        // Forcing full alpha first means even a translucent white counts as white, so the disagree
        // label must have some other colour.
        assertNotEquals(Color.WHITE, ColorUtils.setAlphaComponent(disagree.currentTextColor, 255))
        disagree.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
        // Disagreeing leaves the agree key absent, not false, and starts nothing.
        assertFalse(prefs.contains("agree"))
        assertNull(next())

        val (_, again) = start()
        // Nothing was stored, so the next launch shows a new dialog.
        assertTrue(again !== dialog && again.isShowing)
    }

    @Test
    fun emptyAreaCancelsOnlyWithBothFlagsAndDismissWaitsForTheAnimation() {
        val (_, dialog) = start()
        val content = dialog.findViewById<View>(android.R.id.content)!!
        val looper = shadowOf(Looper.getMainLooper())
        // Each tap then idles 500 ms, so any closing animation would be over before the check.
        fun tap() = content.performClick().also { looper.idleFor(Duration.ofMillis(500)) }
        // First only cancelable is set, then cancelable is cleared and cancel-on-touch-outside is
        // set. In both cases the tap must leave the dialog open.
        dialog.setCancelable(true)
        tap()
        assertTrue(dialog.isShowing)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        tap()
        assertTrue(dialog.isShowing)

        // With both flags set, the tap starts an animation on the content view. The dialog stays
        // up until the 500 ms pass.
        dialog.setCancelable(true)
        content.performClick()
        assertTrue(dialog.isShowing && content.animation != null)
        looper.idleFor(Duration.ofMillis(500))
        assertFalse(dialog.isShowing)
    }
}
