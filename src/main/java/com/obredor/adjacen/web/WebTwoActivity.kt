/*
 * Sets the htmlUrl extra to the bundled privacy policy before the parent's onCreate, so the
 * inherited web screen loads it.
 */
package com.obredor.adjacen.web

import android.os.Bundle
import com.obredor.adjacen.renwu.NewWebActivity

/**
 * Shows the privacy policy, one of the app's own pages, in a WebFragment like any other page.
 */
class WebTwoActivity : NewWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("htmlUrl", "file:///android_asset/privacy_policy.html")
        super.onCreate(savedInstanceState)
    }
}
