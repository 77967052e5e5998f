/*
 * Hosts a WebFragment for the page named by the htmlUrl intent extra, placing it in fl_container;
 * a missing extra becomes an empty URL.
 */
package com.obredor.adjacen.renwu

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obredor.adjacen.binding.ActivityContainerBinding
import com.zalvetor.crease.R

open class NewWebActivity : AppCompatActivity() {

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val htmlUrl = intent.getStringExtra("htmlUrl") ?: ""
        val webFragment = WebFragment.newInstance(htmlUrl)
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, webFragment).commit()

    }
}
