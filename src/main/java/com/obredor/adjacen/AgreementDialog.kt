/*
 * Shows the consent dialog and reports the choice to its listener; agreeing also stores "agree" as
 * true in "sp_data", which SplashActivity reads.
 */
package com.obredor.adjacen

import android.content.Context
import android.view.View
import com.obredor.adjacen.binding.DialogPrivacyBodianBinding

//协议弹窗
class AgreementDialog(context: Context) :
    AnimatedDialog<DialogPrivacyBodianBinding>(context) {

    /**
     * Only one listener is held; with none set, both buttons just dismiss.
     */
    private var listener: AgreementListener? = null

    interface AgreementListener {
        fun onAgree()
        fun onDisagree()
    }

    fun onDisagreeClick(view: View) {
        dismissNow()
        listener?.onDisagree()
    }

    fun onAgreeClick(view: View) {
        dismissNow()
        context.getSharedPreferences("sp_data", Context.MODE_PRIVATE).edit().putBoolean("agree", true).apply()
        listener?.onAgree()
    }

    fun setListener(listener: AgreementListener) {
        this.listener = listener
    }

}
