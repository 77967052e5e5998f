/*
 * Checks the mine tab's rows and the three web screens they open. The first test jumps
 * MainActivity's pager to the mine page and finds the single MineFragment. It clicks each row and
 * reads the class of the activity that row started. The second test builds each web activity and
 * compares the address its WebView loaded with the one that activity sets.
 */
package com.obredor.adjacen

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.obredor.adjacen.web.WebActivity
import com.obredor.adjacen.web.WebBeianActivity
import com.obredor.adjacen.web.WebTwoActivity
import com.zalvetor.crease.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineAndWebPagesTest {

    /**
     * Takes the next queued started activity off the queue, so each call sees only what the click
     * just before it started.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    @Test
    fun mineTabOpensPolicyAgreementAndHiddenFilingPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Passing false jumps to page 3 without scrolling. Idling then runs the pending fragment
        // creation.
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()

        mine.findViewById<View>(R.id.yinsi).performClick()
        assertEquals(WebTwoActivity::class.java.name, next())
        mine.findViewById<View>(R.id.xieyi).performClick()
        assertEquals(WebActivity::class.java.name, next())
        val beian = mine.findViewById<View>(R.id.beian)
        // The filing row is hidden yet still wired. performClick runs its listener whatever the
        // visibility.
        assertEquals(View.GONE, beian.visibility)
        beian.performClick()
        assertEquals(WebBeianActivity::class.java.name, next())
    }

    @Test
    fun webActivitiesLoadTheirPages() {
        mapOf(
            WebActivity::class.java to "file:///android_asset/user_agreement.html",
            WebTwoActivity::class.java to "file:///android_asset/privacy_policy.html",
            WebBeianActivity::class.java to "https://beian.miit.gov.cn/",
        ).forEach { (page, url) ->
            val activity: AppCompatActivity = Robolectric.buildActivity(page).setup().get()
            val web = activity.findViewById<WebView>(R.id.web)
            assertEquals(url, shadowOf(web).lastLoadedUrl)
        }
    }
}
