/*
 * Shows a fixed row of six share targets, each with a label and icon looked up from app resources
 * by platform. Tapping an item hands its SharePlatform to the listener given to setClickListener,
 * after a debounce check. Item and icon size are worked out once from the screen width when the
 * adapter is constructed and applied to every new holder, so the icon is square and as wide as its
 * item.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.common.SharePlatform
import com.syrovio.generator.util.dpToPx
import com.blankj.utilcode.util.ScreenUtils
import valderel.RvItemSharePlatformBinding

/**
 * Share Platform Adapter
 */
class SharePlatformAdapter : RecyclerView.Adapter<SharePlatformAdapter.ViewHolder>() {
    private var clickListener: ((SharePlatform) -> Unit)? = null
    /**
     * Sets the display order: getItemCount and positions follow this list, so reordering it
     * reorders the row.
     */
    private val platforms = listOf(
        SharePlatform.INSTAGRAM,
        SharePlatform.TWITTER,
        SharePlatform.FACEBOOK,
        SharePlatform.WHATSAPP,
        SharePlatform.TIKTOK,
        SharePlatform.OTHER,
    )

    class ViewHolder(val binding: RvItemSharePlatformBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = platforms.size

    /**
     * Replaces any earlier listener; until it is called, taps pass the debounce check and are then
     * ignored.
     */
    fun setClickListener(method: ((SharePlatform) -> Unit)) {
        clickListener = method
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val platform = platforms[position]
        val context = holder.binding.root.context

        // Label and icon are resolved on every bind from the view's context, so they follow that
        // context's current resources.
        val (name, icon) = when (platform) {
            SharePlatform.INSTAGRAM -> Pair(
                context.getString(R.string.share_platform_instagram),
                ContextCompat.getDrawable(context, R.drawable.neo_ic_share_ins)
            )

            SharePlatform.TWITTER -> Pair(
                context.getString(R.string.share_platform_twitter),
                ContextCompat.getDrawable(context, R.drawable.neo_ic_share_tw)
            )

            SharePlatform.FACEBOOK -> Pair(
                context.getString(R.string.share_platform_facebook),
                ContextCompat.getDrawable(context, R.drawable.neo_ic_share_fb)
            )

            SharePlatform.WHATSAPP -> Pair(
                context.getString(R.string.share_platform_whatsapp),
                ContextCompat.getDrawable(context, R.drawable.neo_ic_share_ws)
            )

            SharePlatform.TIKTOK -> Pair(
                context.getString(R.string.share_platform_tiktok),
                ContextCompat.getDrawable(context, R.drawable.neo_ic_share_tt)
            )

            SharePlatform.OTHER -> Pair(
                context.getString(R.string.share_platform_other),
                ContextCompat.getDrawable(context, R.drawable.neo_ic_share_other)
            )

            else -> Pair("", null)
        }

        holder.binding.icon.setImageDrawable(icon)
        holder.binding.platform.setText(name)
        // A new listener on each bind replaces the one left from the holder's previous platform.
        holder.binding.root.setOnClickListener {
            // Taps that isDebounced reports are dropped before they reach the listener.
            if (it.isDebounced()) return@setOnClickListener
            clickListener?.invoke(platform)
        }
    }

    /**
     * For example, if getScreenWidth() returns 1080 and dp(88) is 264, each item is (1080 - 264) / 4.5 =
     * 181. The value is fixed when the adapter is built.
     */
    private val itemSize = ((ScreenUtils.getScreenWidth() - (16 + 32 + 40).dpToPx()) / 4.5f).toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RvItemSharePlatformBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).width = itemSize
        (binding.icon.layoutParams as ViewGroup.MarginLayoutParams).width = itemSize
        (binding.icon.layoutParams as ViewGroup.MarginLayoutParams).height = itemSize
        return ViewHolder(binding)
    }
}
