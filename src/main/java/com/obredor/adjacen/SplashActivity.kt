/*
 * Routes app start on the saved consent flag. Without "agree" set to true in "sp_data", it shows
 * AgreementDialog and waits for the choice; otherwise it opens MainActivity at once. Both dialog
 * outcomes and the direct path finish the splash.
 */
package com.obredor.adjacen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sp = getSharedPreferences("sp_data", Context.MODE_PRIVATE)
        val edit = sp.edit()
        var agree = sp.getBoolean("agree", false)
        if (!agree) {
            val dialog = AgreementDialog(this)
            dialog.setListener(object : AgreementDialog.AgreementListener {
                override fun onAgree() {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }

                override fun onDisagree() {
                    finish()
                }
            })
            // No layout is set, so the dialog appears over a bare activity.
            dialog.show()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

    }
}
