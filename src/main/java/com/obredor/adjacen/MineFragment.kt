/*
 * Shows the "my" page from frament_four and wires its three text links to listeners that receive
 * this fragment; the beian link gets a listener but is then hidden.
 */
package com.obredor.adjacen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvetor.crease.R

/**
 *  我的
 */
class MineFragment : Fragment() {

    private var rootView: View? = null

    /**
     * The links are looked up from rootView stored by onCreateView; if it is null, each ?. call
     * skips silently.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        rootView?.findViewById<TextView>(R.id.yinsi)?.setOnClickListener(OpenWebTwoListener(this))
        rootView?.findViewById<TextView>(R.id.xieyi)?.setOnClickListener(OpenWebListener(this))
        rootView?.findViewById<TextView>(R.id.beian)
            ?.setOnClickListener(OpenBeianListener(this))
        rootView?.findViewById<TextView>(R.id.beian)?.visibility = View.GONE


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.frament_four, container, false)
        return rootView
    }

}
