/*
 * Robolectric tests for DetailActivity. It reads a title, a description and an optional picture
 * resource from key_extra_ intent extras. show waits after setup because the big image can appear
 * only after setup returns. picture then reads the bitmap behind it.
 */
package com.obredor.adjacen

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.zalvetor.crease.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    /**
     * JUnit makes a new test instance per test, so extras put in one test never reach the other.
     */
    private val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java)

    private fun show(intent: Intent): DetailActivity {
        val a = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        await { a.findViewById<ImageView>(R.id.iv_big).drawable != null }
        return a
    }

    private fun picture(a: DetailActivity) =
        (a.findViewById<ImageView>(R.id.iv_big).drawable as BitmapDrawable).bitmap

    @Test
    fun showsTitleTextAndPicture() {
        val a = show(intent.putExtra("key_extra_title", "西湖").putExtra("key_extra_desc", "断桥残雪")
            .putExtra("key_extra_pic", R.mipmap.wenhua_normal))
        assertEquals("西湖", a.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("断桥残雪", a.findViewById<TextView>(R.id.tv_desc).text.toString())
        val pic = picture(a)
        // A square bitmap tells the passed resource apart from the fallback picture, whose 1.6
        // ratio the next test checks.
        assertEquals(pic.width, pic.height)
        a.findViewById<ImageView>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun showsWenhua1WithoutPictureExtra() {
        // With no extras at all the activity still shows a picture, whose width over height is 1.6
        // give or take 0.01.
        val pic = picture(show(intent))
        assertEquals(1.6f, pic.width / pic.height.toFloat(), 0.01f) // wenhua1
    }
}
