/*
 * Shows a fixed vertical list of health notes in a RecyclerView. onCreateView inflates the view
 * binding, and onViewCreated then reads it to set up the list. onViewCreated builds five
 * HealthInfo entries: the first is TYPE_SPECIAL with a drawable picture, and the other four are
 * TYPE_NORMAL text only. It appends them to the adapter, which is created along with the fragment.
 */
package com.zalvetor.crease.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.obredor.adjacen.binding.FragmentHealthBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalvetor.crease.R

class HealthFragment : Fragment() {
    private var rootView: View? = null
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHealthBinding
    /**
     * Created once per fragment instance, so it lives longer than any single view that
     * onCreateView returns.
     */
    private val adapter = HealthAdapter()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHealthBinding.inflate(inflater)
        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rv = binding.rvList
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        rv.adapter = adapter
        val list = mutableListOf<HealthInfo>()
        list.add(
            HealthInfo(
                R.drawable.ic_93,
                "橙子的食用功效",
                "橙子含橙皮甙、柠檬酸、苹果酸、琥珀酸、糖类、果胶等成分，且含多种有机酸、维生素，可调节人体新陈代谢，具有消食下气、生津止渴、润肠通便等功效。",
                type = HealthInfo.TYPE_SPECIAL
            )
        )
        list.add(
            HealthInfo(
                title = "消食下气",
                desc = "橙子具有消食下气，去油腻的功效，适宜在饭后半小时食用",
                type = HealthInfo.TYPE_NORMAL
            )
        )
        list.add(
            HealthInfo(
                title = "生津止渴",
                desc = "橙子有生津止渴的功效，橙子中所含有的大量维生素可以有助醒酒解毒。", type = HealthInfo.TYPE_NORMAL
            )
        )
        list.add(
            HealthInfo(
                title = "清肠通便",
                desc = "橙子所含有的维生素和胶质，可以促进胃肠蠕动，加速食物通过消化道，可以让粪脂质及胆畾醇更快地随粪便排泄出去，有清肠通便的功效。", type = HealthInfo.TYPE_NORMAL
            )
        )
        list.add(
            HealthInfo(
                title = "美容养颜", desc = "橙子中富含维生素C和黄酮类化合物，具有清除人体内多余的具有破坏性的自由基的作用，维生素C还具有美白作用，所以想要美容的人群，可以适量食用橙子。", type = HealthInfo.TYPE_NORMAL
            )
        )
        // addData appends, so every run of onViewCreated adds another five rows to this same
        // adapter.
        adapter.addData(list)

    }


    @Keep
    data class HealthInfo(
        var pic: Int = 0,
        var title: String,
        var desc: String,
        val type: Int
    ) : MultiItemEntity {
        /**
         * HealthAdapter reads this value to choose the row layout. pic stays 0 for text-only rows.
         */
        override val itemType: Int
            get() = type

        companion object {
            /**
             * Type value 1 selects item_health1, which has a picture, and 0 selects item_health2.
             */
            var TYPE_SPECIAL = 1
            var TYPE_NORMAL = 0
        }

    }
}
