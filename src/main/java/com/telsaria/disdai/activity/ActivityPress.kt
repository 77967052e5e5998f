/*
 * Runs a one-minute guided breathing session with a pulsing image, then records it in preferences
 * and shows a summary. onCreate shows the intro panel, and tapping the breath button calls
 * startBreathing. That starts the shared countDownTimer and, after layout, startBreathAnimation.
 * The timer's ticks swap the inhale and exhale prompts using secondsLeft and inhaling. onFinish
 * bumps the stored session count, lowers the stored pressure value and fills in the finished
 * panel. onDestroy stops both the animation and the timer.
 */
package com.telsaria.disdai.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.app.AppCompatActivity
import com.obredor.adjacen.MainActivity
import com.obredor.adjacen.binding.ActivityPressBinding
import com.obredor.adjacen.prefs.getPrefInt
import com.obredor.adjacen.prefs.putPrefInt
import java.text.SimpleDateFormat
import java.util.Date

class ActivityPress : AppCompatActivity() {

    private lateinit var binding: ActivityPressBinding
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Starts at 4, so the first prompt switch comes on the fourth tick. onTick then resets it to
     * 3, so later switches come every third tick.
     */
    private var secondsLeft = 4
    private var inhaling = true // 用于跟踪当前是吸气还是呼气


    private fun startBreathAnimation() {
        // Scales from 90% to 101% around the image centre, pivoting at half width and half height.
        scaleAnimation = ScaleAnimation(
            0.9f,
            1.01f,
            0.9f,
            1.01f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 3000 // 动画持续时间
        }

        // 设置动画为往复模式
        // Animation.INFINITE 表示无限重复
        scaleAnimation?.repeatCount = Animation.INFINITE
        // Animation.REVERSE 表示动画将从头到尾播放一次，然后从尾到头播放
        scaleAnimation?.repeatMode = Animation.REVERSE

        binding.ivImg.startAnimation(scaleAnimation)
    }

    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59999 ms remaining shows as 59.
            val seconds = millisUntilFinished / 1000
            binding.tvSecond.text = seconds.toString() // 更新倒计时文本

            secondsLeft--
            if (secondsLeft == 0) {
                secondsLeft = 3 // 重置计数器
                inhaling = !inhaling // 切换吸气或呼气状态
                binding.textView5.text = if (inhaling) "吸气" else "呼气"
                binding.textView6.text = if (inhaling) "腹部慢慢鼓起" else "腹部渐渐下沉"
            }
        }

        override fun onFinish() {
            binding.clRoot.setBackgroundColor(Color.parseColor("#F1D1FA"))

            binding.nestedScrollView.visibility = View.GONE
            binding.clPress.visibility = View.GONE
            binding.clPressFinished.visibility = View.VISIBLE

            // Read-then-write increment; the count read back below already includes this session.
            val timePress = getPrefInt("key_extra_press_count")
            putPrefInt("key_extra_press_count", timePress + 1)

            val date = Date(System.currentTimeMillis())

            val format = SimpleDateFormat("yyyy年MM月dd日 HH:mm")

            binding.tvTime.text = format.format(date)


            var progress2 = getPrefInt("key_extra_press")
            // Example: stored 25 becomes 15 and is saved. A stored value of 10 or less is left as
            // is and not written back.
            if (progress2 > 10) {
                progress2 -= 10
                putPrefInt("key_extra_press", progress2)
                binding.tvContinue.text = "压力值 -10"
            } else {
                binding.tvContinue.text = "继续保持0"
            }
            binding.pbLoading2.progress = progress2
            binding.tvProgress2.text = progress2.toString()

            val count = getPrefInt("key_extra_press_count")
            binding.tvCount.text = "${count}次"

        }
    }

    private fun startBreathing(view: View) {
        binding.textView5.text = "吸气"
        binding.textView6.text = "腹部慢慢鼓起"

        binding.clRoot.setBackgroundColor(Color.parseColor("#3F4750"))

        binding.nestedScrollView.visibility = View.GONE
        binding.clPress.visibility = View.VISIBLE

        // 开始倒计时
        countDownTimer.start()

        // 在视图绘制完成后开始动画
        binding.ivImg.post {
            startBreathAnimation()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener {
            finish()
        }

        // Falls back to 0 when the launching intent carries no "press" extra.
        val press = intent.getIntExtra("press", 0)

        binding.pbLoading.progress = press
        binding.tvProgress.text = press.toString()

        binding.nestedScrollView.visibility = View.VISIBLE
        binding.clPress.visibility = View.GONE
        binding.clPressFinished.visibility = View.GONE

        binding.tvBreath.setOnClickListener {
            startBreathing(it)
        }

        binding.tvFinished.setOnClickListener {
            startActivity(Intent(this@ActivityPress, MainActivity::class.java))
            finish()
        }

    }

    companion object {
        const val DEFAULT_PHASE = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the timer from calling onTick or onFinish, which write to the
        // binding, after the activity is destroyed.
        scaleAnimation?.cancel()
        countDownTimer.cancel()
    }

}
