/*
 * Shows AiArtStyle entries as fixed-width cells, each with a cover image and a name, and
 * highlights the cell whose styleId matches selectedStyleId. updateStyles replaces the whole list
 * and redraws every cell. Touching a cell shrinks it, and releasing it grows it back. After
 * ACTION_UP, a coroutine on the main dispatcher waits DURATION and then calls select. select
 * rebinds the previously selected and the newly selected cells, stores the new id and finally
 * reports the style to the listener.
 */
package com.syrovio.generator.module.aiart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.aiart.bean.response.AiArtStyle
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import valderel.StyleItemBinding

class AiArtStyleAdapter : RecyclerView.Adapter<AiArtStyleAdapter.StyleViewHolder>() {
    /**
     * This is invoked only from select, after selectedStyleId has been updated.
     */
    private var onStyleSelected: ((AiArtStyle) -> Unit)? = null
    /**
     * This is null until the first selection, so no cell starts highlighted.
     */
    private var selectedStyleId: String? = null
    fun setOnStyleSelectedListener(listener: (AiArtStyle) -> Unit) {
        onStyleSelected = listener
    }

    private val styles: MutableList<AiArtStyle> = ArrayList()
    /**
     * This is the same list object as styles, so it reflects every updateStyles call, though its
     * List type offers no mutation.
     */
    val items: List<AiArtStyle> = styles
    /**
     * Each cell is 98/360 of the value from ScreenUtils.getScreenWidth(). For example, 1080 gives 294.
     */
    private val itemWidth: Float =
        ScreenUtils.getScreenWidth() * 98f / 360
    /**
     * The main dispatcher keeps select and the notify calls on the UI thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    fun updateStyles(newStyles: List<AiArtStyle>?) {
        styles.clear()
        // A null argument leaves the list empty.
        newStyles?.let { styles.addAll(it) }
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val binding = StyleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The cast requires the item root's layout params to be MarginLayoutParams.
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = itemWidth.toInt()
        return StyleViewHolder(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val item = getStyle(position)
        // The same width also sizes the Glide request, so covers load as itemWidth squares.
        holder.bind(position, item, selectedStyleId == item.styleId, itemWidth.toInt())
        // The listener is replaced on each bind so that it captures the item now at this position.
        holder.binding.root.setOnTouchListener { view, motionEvent ->
            return@setOnTouchListener this.handleTouch(holder, item, view, motionEvent)
        }
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    /**
     * This holds at most one delayed selection; a newer release cancels the earlier one.
     */
    var pendingJob: Job? = null


    // Press feedback; the selection is applied after the release animation.
    private fun handleTouch(
        holder: StyleViewHolder,
        item: AiArtStyle,
        view: View?,
        motionEvent: MotionEvent
    ): Boolean {
        // Other actions, such as ACTION_MOVE, change nothing but are still consumed.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                holder.itemView.clearAnimation()
                ViewCompat.animate(holder.itemView)
                    .setDuration(DURATION)
                    .scaleX(PRESSED_SCALE)
                    .scaleY(PRESSED_SCALE)
                    .start()
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                holder.itemView.clearAnimation()
                ViewCompat.animate(holder.itemView)
                    .setDuration(DURATION)
                    .scaleX(NORMAL_SCALE)
                    .scaleY(NORMAL_SCALE)
                    .start()
                // ACTION_CANCEL only restores the scale and never selects.
                if (MotionEvent.ACTION_UP == motionEvent.action) {
                    pendingJob?.cancel()
                    pendingJob = null
                    pendingJob = scope.launch {
                        // Waiting the animation's duration lets the selection appear after the
                        // release animation.
                        delay(DURATION)
                        select(item)
                    }

                }
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent never runs for these
        // cells.
        return true
    }


    fun select(item: AiArtStyle) {
        // Reselecting the current style is ignored, and the listener is not called again.
        if (item.styleId == selectedStyleId) {
            return
        }
        // Every position whose styleId matches the old or new id is rebound, so duplicate ids are
        // all refreshed and all highlighted.
        for (i in items.indices) {
            if (items[i].styleId == item.styleId || items[i].styleId == selectedStyleId) {
                notifyItemChanged(i, 0)
            }
        }
        // The rebinds requested above run later, so they already see this new id.
        selectedStyleId = item.styleId;
        onStyleSelected?.invoke(item)
    }

    fun getStyle(position: Int): AiArtStyle {
        return styles[position]
    }

    class StyleViewHolder(val binding: StyleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: AiArtStyle, isSelected: Boolean, itemWidth: Int) {
            // INVISIBLE keeps the overlay's space, so cells do not shift when the selection
            // changes.
            binding.selectedBg.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            binding.coverForeground.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            binding.name.text = item.name
            GlideUtils.with(binding.cover)
                .load(item.convertImage)
                .override(itemWidth, itemWidth)
                .into(binding.cover)
        }
    }

    /**
     * areItemsTheSame matches items by styleId, and areContentsTheSame compares whole items with ==.
     */
    class StyleDiffCallback : DiffUtil.ItemCallback<AiArtStyle>() {
        override fun areContentsTheSame(oldItem: AiArtStyle, newItem: AiArtStyle): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: AiArtStyle, newItem: AiArtStyle): Boolean {
            return oldItem.styleId == newItem.styleId
        }
    }

    companion object {
        /**
         * The value is in milliseconds and serves as both animation durations and the selection
         * delay.
         */
        private const val DURATION = 50L
        private const val PRESSED_SCALE = 0.95f
        private const val NORMAL_SCALE = 1.0f
    }
}
