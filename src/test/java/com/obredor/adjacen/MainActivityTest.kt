/*
 * Robolectric tests for MainActivity's four tabs. A TabLayout drives a ViewPager2 whose swiping is
 * turned off, so only tab clicks change the page. The first test visits tabs 1, 2, 3, 0. After
 * each click it checks the new tab and the one before it for text colour, icon visibility and icon
 * resource. It also checks the page fragment ViewPager2 keeps under the f-plus-position tag. The
 * second test opens the health tab and lays its list out by hand so its rows can be read.
 */
package com.obredor.adjacen

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zalvetor.crease.R
import com.zalvetor.crease.fragment.HealthFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)

    /**
     * Clicking the tab view selects it. Idling for a second lets the page switch and fragment
     * creation finish before any assertion.
     */
    private fun click(position: Int) {
        tabs.getTabAt(position)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun tabsShowTheirPagesAndMarkTheSelectedOne() {
        assertFalse(activity.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled)
        val views = (0..3).map { tabs.getTabAt(it)!!.customView!! }
        // Labels in position order, read from each tab's custom view, so every tab must use the
        // layout with tab_text and tab_icon.
        assertEquals(listOf("美食", "健康", "喝水", "我的"), views.map { it.findViewById<TextView>(R.id.tab_text).text.toString() })
        val normal = listOf(R.mipmap.meijing_normal, R.mipmap.meishi_normal, R.mipmap.wenhua_normal, R.mipmap.wode_normal)
        val selected = listOf(R.mipmap.meijing_selected, R.mipmap.meishi_selected, R.mipmap.wenhua_selected, R.mipmap.wode_selected)
        // Both web tabs load this address with a number appended: tab 0 gets 1 and tab 2 gets 2,
        // from i / 2 + 1.
        val url = "https://content.example/update_frontend_service/index?infoId=YOUR_INFO_ID_"
        // Starts at 0 because tab 0 is the one selected at launch.
        var previous = 0
        // Kept so the revisit of tab 0 can prove its fragment was made anew rather than reused.
        val first = activity.supportFragmentManager.findFragmentByTag("f0")
        for (i in listOf(1, 2, 3, 0)) {
            click(i)
            // The tab left behind must show the normal colour, a hidden icon and the normal icon
            // resource. The tab just selected must show the selected colour, a visible icon and
            // the selected resource.
            for ((p, on) in listOf(previous to false, i to true)) {
                val icon = views[p].findViewById<ImageView>(R.id.tab_icon)
                assertEquals(activity.getColor(if (on) R.color.main_tab_color_selected else R.color.main_tab_color_normal),
                    views[p].findViewById<TextView>(R.id.tab_text).currentTextColor)
                assertEquals(if (on) View.VISIBLE else View.GONE, icon.visibility)
                assertEquals((if (on) selected else normal)[p], shadowOf(icon.drawable).createdFromResId)
            }
            val page = activity.supportFragmentManager.findFragmentByTag("f$i")!!
            when (i) {
                // A web page must hold a WebView with id web whose last load is the expected
                // address.
                0, 2 -> assertEquals(url + (i / 2 + 1), shadowOf(page.requireView().findViewById<WebView>(R.id.web)).lastLoadedUrl)
                1 -> assertTrue(page is HealthFragment)
                3 -> assertTrue(page is MineFragment)
            }
            if (i == 0) assertNotSame(first, page) // dropped at tab 3, made anew
            previous = i
        }
    }

    @Test
    fun healthTabListsFiveItemsThePictureFirst() {
        click(1)
        val rv = activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // A tall explicit measure and layout makes the list bind all five rows at once, so
        // childCount covers every item.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 4000)
        val items = (0 until rv.childCount).map { rv.getChildAt(it) }
        assertEquals(listOf("橙子的食用功效", "消食下气", "生津止渴", "清肠通便", "美容养颜"),
            items.map { it.findViewById<TextView>(R.id.item_tv_title).text.toString() })
        assertTrue(items.all { it.findViewById<TextView>(R.id.item_tv_desc).text.startsWith("橙子") })
        // Only the first row's layout has iv_pic, so the lookup returns null in the other four.
        assertTrue(items.drop(1).all { it.findViewById<View>(R.id.iv_pic) == null })
        val pic = items[0].findViewById<ImageView>(R.id.iv_pic)
        // The picture arrives asynchronously, so the test polls until the image view has a
        // drawable.
        await { pic.drawable != null }
        val ic = activity.getDrawable(R.drawable.ic_93)!!
        // Cross-multiplying checks the loaded picture keeps ic_93's aspect ratio without float
        // division. For example, 100×50 against 200×100 gives 100·100 = 50·200.
        assertEquals(ic.intrinsicWidth * pic.drawable.intrinsicHeight, ic.intrinsicHeight * pic.drawable.intrinsicWidth)
    }
}
