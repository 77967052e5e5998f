/*
 * Fragment that shows one page in its layout's WebView. newInstance stores the URL in the
 * arguments bundle under KEY_EXTRA_URL. onViewCreated reads it back, enables JavaScript, registers
 * a NewWebInterface bound to the fragment's context with no namespace, and loads the page.
 */
package com.obredor.adjacen.renwu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obredor.adjacen.binding.FragmentNewWebviewBinding

// 简单的 WebView Fragment 容器
class WebFragment : Fragment() {

    private var url: String = ""
    private var rootView: View? = null
    private lateinit var binding: FragmentNewWebviewBinding

    companion object {
        @JvmStatic
        fun newInstance(url: String): WebFragment {
            val fragment = WebFragment()
            val args = Bundle()
            args.putString("KEY_EXTRA_URL", url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentNewWebviewBinding.inflate(inflater)
        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Reading from arguments keeps the URL when the fragment is recreated; a missing value
        // loads an empty URL.
        url = arguments?.getString("KEY_EXTRA_URL", "") ?: ""

        // JavaScript is enabled before registering the bridge and loading so the page's scripts
        // can call NewWebInterface.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.addJavascriptObject(NewWebInterface(requireContext()), null)
        binding.webView.loadUrl(url)

    }
}
