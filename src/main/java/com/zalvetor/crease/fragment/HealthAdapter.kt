/*
 * Binds HealthFragment.HealthInfo items to list rows and picks each row's layout by the item's
 * type. TYPE_SPECIAL rows load item.pic with Glide as a cross-faded, rounded bitmap. Both known
 * types then get their title and description. Other types return before any text is set.
 */
package com.zalvetor.crease.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.BitmapTransitionFactory
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalvetor.crease.R

class HealthAdapter :
    BaseMultiItemQuickAdapter<HealthFragment.HealthInfo, BaseViewHolder>() {

    /**
     * Maps each type value to its row layout, so an item's itemType decides which layout convert
     * receives.
     */
    init {
        addItemType(HealthFragment.HealthInfo.TYPE_SPECIAL, R.layout.item_health1)
        addItemType(HealthFragment.HealthInfo.TYPE_NORMAL, R.layout.item_health2)
    }

    override fun convert(holder: BaseViewHolder, item: HealthFragment.HealthInfo) {
        when (holder.itemViewType) {
            HealthFragment.HealthInfo.TYPE_SPECIAL -> {
                val pic = holder.getView<ImageView>(R.id.iv_pic)
                // Caches the decoded source data on disk and rounds the bitmap's corners by 24
                // pixels.
                Glide.with(holder.itemView.context).asBitmap()
                    .load(item.pic)
                    .transition(
                        BitmapTransitionOptions()
                            .transition(BitmapTransitionFactory(DrawableCrossFadeFactory.Builder().build()))
                    )
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(24)))
                    .into(pic)
            }
            // Normal rows load no image and fall through to the text binding below.
            HealthFragment.HealthInfo.TYPE_NORMAL -> {
            }
            // Unknown item types are left unbound
            else -> return
        }
        // Reached only by the two known types, so both layouts need these two text view ids.
        holder.setText(R.id.item_tv_title, item.title)
        holder.setText(R.id.item_tv_desc, item.desc)
    }

}
