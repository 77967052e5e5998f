/*
 * Opens WebTwoActivity using the given AgreementDialog's context, whichever view was clicked.
 */
package com.obredor.adjacen

import android.content.Intent
import android.view.View
import com.obredor.adjacen.web.WebTwoActivity

class OpenWebTwoListener2(private val dialog: AgreementDialog) : View.OnClickListener {
    override fun onClick(widget: View) {
        dialog.context.startActivity(Intent(dialog.context, WebTwoActivity::class.java))
    }

}
