/*
 * Shows a read-only detail page built entirely from the launching intent: a title, a description
 * and a drawable resource id drawn by Glide.
 */
package com.obredor.adjacen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obredor.adjacen.binding.ActivityWenhuaBinding
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.zalvetor.crease.R

class DetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWenhuaBinding
    private var title: String = ""
    private var desc: String = ""
    private var picId: Int = R.mipmap.wenhua1

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWenhuaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to empty text and the R.mipmap.wenhua1 image, so the page still
        // opens without them.
        title = intent.getStringExtra("key_extra_title") ?: ""
        desc = intent.getStringExtra("key_extra_desc") ?: ""
        // Glide then rounds the image's corners with a 24 pixel radius and no margin.
        picId = intent.getIntExtra("key_extra_pic", R.mipmap.wenhua1)

        //设置标题
        binding.tvTitle.text = title

        //设置描述
        binding.tvDesc.text = desc

        //设置Pic
        Glide.with(this)
            .load(picId).transform(
            RoundedCornersTransformation(24, 0)
        )
            .into(binding.ivBig)

        //点击事件
        binding.ivBack.setOnClickListener(DetailActivityCloseListener(this))

    }

}
