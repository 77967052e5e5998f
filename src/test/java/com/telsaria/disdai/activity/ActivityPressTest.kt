/*
 * Robolectric tests for ActivityPress, a timed breathing round that lowers a stored pressure
 * value. start stores the pressure in MyPrefs, passes it as the press extra, builds the activity
 * and taps tv_breath to begin. wait moves the main looper forward in 10 ms steps with frames
 * paused, so timers fire in order and time advances by exactly the given seconds. The tests check
 * the countdown texts, the finish panel with its stored results, and that leaving early stores
 * nothing.
 */
package com.telsaria.disdai.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.obredor.adjacen.MainActivity
import com.zalvetor.crease.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivityPressTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    private lateinit var c: ActivityController<ActivityPress>
    private lateinit var a: ActivityPress

    private fun start(press: Int) {
        prefs.edit().putInt("key_extra_press", press).commit()
        // The stored value is written before building, since the activity reads both it and the
        // extra.
        Utils.init(app) // as utilcode's provider would; else an earlier test's app
        ShadowChoreographer.setPaused(true) // frames must not move the clock
        c = Robolectric.buildActivity(ActivityPress::class.java,
            Intent(app, ActivityPress::class.java).putExtra("press", press)).setup()
        a = c.get()
        a.findViewById<View>(R.id.tv_breath).performClick()
    }

    private fun text(id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Stepping 10 ms at a time runs each timer when it is due. seconds × 100 steps add up to
     * exactly that many seconds.
     */
    private fun wait(seconds: Int) = repeat(seconds * 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    @Test
    fun breathingRoundLowersPressureAndFinishOpensMain() {
        // Two rounds are already stored, so finishing this one must make three.
        prefs.edit().putInt("key_extra_press_count", 2).commit()
        start(40)
        assertEquals("40", text(R.id.tv_progress))
        assertEquals(40, a.findViewById<ProgressBar>(R.id.pb_loading).progress)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.cl_press).visibility)
        assertEquals("吸气", text(R.id.textView5))
        // The round counts down from 60. At 3 s it shows 57 and still inhales, at 4 s it exhales
        // at 56, and at 7 s it inhales again at 53.
        wait(3)
        assertEquals("吸气57", text(R.id.textView5) + text(R.id.tv_second))
        wait(1)
        assertEquals("呼气56", text(R.id.textView5) + text(R.id.tv_second))
        wait(3)
        assertEquals("吸气53", text(R.id.textView5) + text(R.id.tv_second))
        // 54 more seconds bring the total to 61, past the 60 s round, so the finish panel shows.
        wait(54)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.cl_press_finished).visibility)
        // The finish time reads year年month月day日 hours:minutes, with two-digit month, day, hour and
        // minute.
        assertTrue(text(R.id.tv_time).matches(Regex("\\d{4}年\\d\\d月\\d\\d日 \\d\\d:\\d\\d")))
        assertEquals(3, prefs.getInt("key_extra_press_count", 0))
        assertEquals("3次", text(R.id.tv_count))
        // A finished round lowers 40 by 10 to 30 and stores it. tv_continue shows the change as
        // 压力值 -10.
        assertEquals(30, prefs.getInt("key_extra_press", 0))
        assertEquals("压力值 -10 30", text(R.id.tv_continue) + " " + text(R.id.tv_progress2))
        a.findViewById<View>(R.id.tv_finished).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun lowPressureStaysAndBackCloses() {
        // At 10 the value does not drop. After the full round it stays 10, the text reads 继续保持0,
        // and this first round makes the count 1.
        start(10)
        wait(61)
        assertEquals(10, prefs.getInt("key_extra_press", 0))
        assertEquals("继续保持0 1次", text(R.id.tv_continue) + " " + text(R.id.tv_count))
        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun backBeforeTheEndCountsNoRound() {
        start(40)
        wait(5)
        a.findViewById<View>(R.id.iv_back).performClick()
        // After leaving, the controller runs the rest of the lifecycle. Another 60 s then pass
        // without the round being counted or the pressure changed.
        c.pause().stop().destroy()
        wait(60)
        assertEquals(0, prefs.getInt("key_extra_press_count", 0))
        assertEquals(40, prefs.getInt("key_extra_press", 0))
    }
}
