/*
 * Opens WebActivity using the given AgreementDialog's context, whichever view was clicked.
 */
package com.obredor.adjacen

import android.content.Intent
import android.view.View
import com.obredor.adjacen.web.WebActivity

class OpenWebListener2(private val dialog: AgreementDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.context.startActivity(Intent(dialog.context, WebActivity::class.java))
    }

}
