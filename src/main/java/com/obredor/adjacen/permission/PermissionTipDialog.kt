/*
 * Shows a caller-supplied tip, parsed as HTML, in a dialog fragment pinned to the top of the
 * screen that PermissionHelper displays alongside the system permission prompt. The tip arrives in
 * the fragment arguments under KEY_TIP and is read lazily the first time onViewCreated needs it.
 * onCreateView inflates the binding and shapes the dialog window before returning the root view.
 */
package com.obredor.adjacen.permission

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.obredor.adjacen.binding.DialogPermissionComplianceTipBinding
import kotlin.LazyThreadSafetyMode

class PermissionTipDialog : AppCompatDialogFragment() {
    /**
     * A missing arguments bundle or a non-String value gives an empty tip. NONE skips locking
     * because only lifecycle callbacks on the main thread read it.
     */
    private val tipText: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(KEY_TIP) as? String ?: ""
    }

    private lateinit var binding: DialogPermissionComplianceTipBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPermissionComplianceTipBinding.inflate(inflater)

        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Applies 19dp of horizontal padding converted to pixels with rounding: density 2.0
            // gives (38 + 0.5).toInt() = 38 px on each side.
            decorView.setPadding(
                (Resources.getSystem().displayMetrics.density * 19f + 0.5f).toInt(), 0,
                (Resources.getSystem().displayMetrics.density * 19f + 0.5f).toInt(), 0
            )
            // The attributes copy is changed and then assigned back, because the window picks up
            // new layout attributes only on assignment.
            val attr = attributes
            attr.gravity = Gravity.TOP
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = attr
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // BackKeyListener consumes back key events, so back does not cancel the dialog even though
        // it is cancelable; touching outside still does.
        dialog?.setOnKeyListener(BackKeyListener())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // FROM_HTML_MODE_LEGACY on API 24+ keeps the same parsing as the single-argument call used
        // on older versions.
        binding.tvPermissionToast.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(tipText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(tipText)
        }
    }

    companion object {
        const val KEY_TIP = "key_tip"
    }

    public override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }
}
