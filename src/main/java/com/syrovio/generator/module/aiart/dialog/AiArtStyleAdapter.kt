/*
 * Shows AI art styles in a RecyclerView list and keeps one of them selected. Pressing an item
 * scales it down, and releasing scales it back. The touch listener leaves the event unconsumed, so
 * the click still fires. The click then waits one animation length on the main thread before it
 * selects the style. selectStyle redraws only the old and new selected rows and passes the id to
 * the listener, and bind reads selectedId to show or hide the selection overlays.
 */
package com.syrovio.generator.module.aiart.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import valderel.StyleItemBinding

internal class AiArtStyleAdapter : ListAdapter<AiArtStyle, AiArtStyleAdapter.StyleViewHolder>(DiffCallback()) {

    /**
     * Runs on the main thread, so selectStyle and its notifyItemChanged calls run on the UI thread
     * after the delay.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the pending delayed selection, so if several taps land within the delay only the last
     * one selects.
     */
    var job: Job? = null

    /**
     * Null means nothing is selected yet; the selection is kept by styleId rather than position.
     */
    private var selectedId: String? = null

    private var onSelected: ((styleId: String) -> Unit)? = null

    fun setOnSelectedListener(listener: (styleId: String) -> Unit) {
        onSelected = listener
    }

    /**
     * Does nothing for the id already selected, so the listener is not called again.
     */
    fun selectStyle(styleId: String) {
        if (styleId == selectedId) {
            return
        }
        // Runs before selectedId changes, so it matches both the old and the new id; switching
        // from "a" to "b" redraws exactly those two rows.
        currentList.forEachIndexed { position, style ->
            if (style.styleId == styleId || style.styleId == selectedId) {
                notifyItemChanged(position)
            }
        }
        selectedId = styleId
        onSelected?.invoke(styleId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        return StyleViewHolder(
            StyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val item = getItem(position)
        // Selection is worked out at bind time, which is why selectStyle only needs
        // notifyItemChanged.
        holder.bind(item, selectedId == item.styleId)
        // Listeners are set again on every bind so they capture the item now shown by this
        // recycled holder.
        holder.binding.root.setOnClickListener {
            job?.cancel()
            job = null
            // Select only after the press animation has had time to play
            job = scope.launch {
                delay(ANIM_DURATION)
                selectStyle(item.styleId)
            }
        }
        holder.binding.root.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    holder.itemView.clearAnimation()
                    ViewCompat.animate(holder.itemView)
                        .setDuration(ANIM_DURATION)
                        .scaleX(SCALE_PRESSED)
                        .scaleY(SCALE_PRESSED)
                        .start()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    holder.itemView.clearAnimation()
                    ViewCompat.animate(holder.itemView)
                        .setDuration(ANIM_DURATION)
                        .scaleX(SCALE_NORMAL)
                        .scaleY(SCALE_NORMAL)
                        .start()
                }
            }
            // Returning false leaves the event unconsumed, so the click listener above still
            // receives the tap.
            return@setOnTouchListener false
        }
    }

    class StyleViewHolder(
        val binding: StyleItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: AiArtStyle, isSelected: Boolean) {
            binding.selectedBg.isVisible = isSelected
            binding.coverForeground.isVisible = isSelected
            binding.name.text = data.name

            // Rounds the corners by 8 dp, converted to pixels for the screen density.
            val roundImageOptions = RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(8f)))
            // Square size is a fraction of the screen width; a 1080 px wide screen gives 300 px.
            val imageSize = (ScreenUtils.getScreenWidth() * 0.2777778f).toInt()
            GlideUtils.with(binding.cover)
                .load(data.convertImage)
                .override(imageSize, imageSize)
                .apply(roundImageOptions)
                .into(binding.cover)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<AiArtStyle>() {
        override fun areItemsTheSame(oldItem: AiArtStyle, newItem: AiArtStyle): Boolean {
            // Items are the same style when their styleId matches, even if other fields changed.
            return oldItem.styleId == newItem.styleId
        }

        override fun areContentsTheSame(oldItem: AiArtStyle, newItem: AiArtStyle): Boolean {
            // Uses equals, so any changed field causes the row to be rebound.
            return oldItem == newItem
        }
    }

    companion object {
        private const val SCALE_PRESSED = 0.95f
        private const val SCALE_NORMAL = 1f
        /**
         * The same 50 ms is used both for the scale animation and for the delay before selecting.
         */
        private const val ANIM_DURATION = 50L
    }

}
