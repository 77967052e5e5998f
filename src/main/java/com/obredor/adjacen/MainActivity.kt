/*
 * Hosts four pages in a ViewPager2 driven by a bottom TabLayout. Swiping is turned off, so pages
 * change only through tab taps. TabLayoutMediator builds the tabs and links them to the pages. The
 * selection listener restyles each tab's custom view: selected tabs get the selected color and a
 * visible selected icon, and unselected tabs lose the icon. The lists of titles, page builders and
 * icons are indexed by the same position. A startup call to TimeStampFetcher runs with every
 * failure ignored.
 */
package com.obredor.adjacen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obredor.adjacen.renwu.WebFragment
import com.zalvetor.crease.R
import com.zalvetor.crease.fragment.HealthFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MainActivity : AppCompatActivity() {

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager2? = null

    /**
     * Indexed in step with fragments, normalIcons and selectedIcons; getItemCount uses this size,
     * so all four lists must keep the same length and order.
     */
    private val titles = listOf("美食", "健康", "喝水", "我的")   //标题

    /**
     * One builder per page. createFragment calls it each time, so a page that the pager dropped
     * comes back as a new instance.
     */
    private val fragments = listOf<() -> Fragment>(
        { WebFragment.newInstance("https://content.example/update_frontend_service/index?infoId=YOUR_INFO_ID_1") },
        { HealthFragment().apply {
            // HealthFragment gets an empty arguments Bundle rather than none.
            arguments = Bundle()
        } },
        { WebFragment.newInstance("https://content.example/update_frontend_service/index?infoId=YOUR_INFO_ID_2") },
        { MineFragment() }
    )

    private val normalIcons = listOf(
        R.mipmap.meijing_normal,
        R.mipmap.meishi_normal,
        R.mipmap.wenhua_normal,
        R.mipmap.wode_normal
    )
    private val selectedIcons = listOf(
        R.mipmap.meijing_selected,
        R.mipmap.meishi_selected,
        R.mipmap.wenhua_selected,
        R.mipmap.wode_selected
    )

    /**
     * Inflates a new tab_view layout for each call and fills it from titles and normalIcons at
     * position, so position must be below four.
     */
    fun configureTab(tab: TabLayout.Tab, position: Int) {
        // 获取自定义 Tab 的布局
        val customView = layoutInflater.inflate(R.layout.tab_view, null)
        val tabText: TextView = customView.findViewById(R.id.tab_text)
        val tabIcon: ImageView = customView.findViewById(R.id.tab_icon)
        // The icon starts hidden. onTabSelected shows it with its selected drawable, and
        // onTabUnselected hides it again.
        tabIcon.visibility = View.GONE

        // 设置标签文本
        tabText.text = titles[position]
        // 设置 Tab 图标
        tabIcon.setImageDrawable(getDrawable(normalIcons[position]))


        // 将自定义布局设置为 Tab 的自定义视图
        tab.customView = customView
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // 初始化 TabLayout 和 ViewPager2
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)

        // 设置 ViewPager2
        viewPager?.let { viewPager ->
            viewPager.isUserInputEnabled = false
            // 设置 ViewPager 缓存页面数量
            viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

            // Pages come from the fragments builders on demand; with isUserInputEnabled false
            // above, only tab taps routed through the mediator change the page.
            val adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int = titles.size
                override fun createFragment(position: Int): Fragment = fragments[position]()
            }


            viewPager.adapter = adapter
        }

        try {
            // Any Throwable, including Errors, is swallowed here so startup continues.
            TimeStampFetcher.fetchTimeStamp(this)
        } catch (e: Throwable) {
            // ignore
        }

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0 but then returns at the customView check, so
                // only tabs with a custom view are restyled.
                val position = tab?.position ?: 0
                val customView = tab?.customView ?: return
                val tabText: TextView = customView.findViewById(R.id.tab_text)
                val tabIcon: ImageView = customView.findViewById(R.id.tab_icon)

                tabText.setTextColor(getColor(R.color.main_tab_color_selected))
                // 切换图标为选中状态
                tabIcon.visibility = View.VISIBLE
                tabIcon.setImageDrawable(getDrawable(selectedIcons[position]))

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Reverses onTabSelected: hides the icon, restores the normal color and puts the
            // normal drawable back.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                val customView = tab?.customView ?: return
                val tabText: TextView = customView.findViewById(R.id.tab_text)
                val tabIcon: ImageView = customView.findViewById(R.id.tab_icon)
                tabIcon.visibility = View.GONE
                tabText.setTextColor(getColor(R.color.main_tab_color_normal))
                tabIcon.setImageDrawable(getDrawable(normalIcons[position]))
            }

        })

        // 将 TabLayout 和 ViewPager 关联起来
        tabLayout?.let {
            // The selection listener is added before attach, so when the mediator creates the tabs
            // and selects the current page's tab, onTabSelected already styles it.
            viewPager?.let { pager ->
                TabLayoutMediator(it, pager, MainActivityTabListener(this)).attach()
            }
        }
    }
}
