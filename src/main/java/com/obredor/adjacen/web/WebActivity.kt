/*
 * Sets the htmlUrl extra to the bundled user agreement before the parent's onCreate, so the
 * inherited web screen loads it.
 */
package com.obredor.adjacen.web

import android.os.Bundle
import com.obredor.adjacen.renwu.NewWebActivity

/**
 * Shows the user agreement, one of the app's own pages, in a WebFragment like any other page.
 */
class WebActivity : NewWebActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("htmlUrl", "file:///android_asset/user_agreement.html")
        super.onCreate(savedInstanceState)
    }
}
