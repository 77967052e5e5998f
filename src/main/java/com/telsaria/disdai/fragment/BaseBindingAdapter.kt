/*
 * A view holder generic over a binding type, keeping that binding next to the base holder's view.
 */
package com.telsaria.disdai.fragment

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaseBindingAdapter {
    /**
     * 绑定 ViewHolder
     */
    class BaseBindViewHolder<VB>(
        private val binding: VB,
        view: View
    ) : BaseViewHolder(view)
}
