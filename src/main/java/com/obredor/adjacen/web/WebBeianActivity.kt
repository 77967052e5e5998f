/*
 * Sets the htmlUrl extra before the parent's onCreate, so the inherited web screen opens the
 * filing site.
 */
package com.obredor.adjacen.web

import android.os.Bundle
import com.obredor.adjacen.renwu.NewWebActivity

/**
 * Shows the ICP filing site, in a WebFragment like any other page.
 */
class WebBeianActivity : NewWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("htmlUrl", "https://beian.miit.gov.cn/")
        super.onCreate(savedInstanceState)
    }
}
