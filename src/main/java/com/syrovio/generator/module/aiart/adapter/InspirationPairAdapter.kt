/*
 * Lays inspirations out two per row over one flat list: row r shows indices 2r and 2r+1, and the
 * row count rounds up, so an odd last item gets a half-filled row. Each slot loads convertImage
 * and sets its two badges from isNsfw. A tap reports the flat index, not the row, together with
 * the full list. updateInspirations replaces the list and redraws all rows.
 */
package com.syrovio.generator.module.aiart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import databinding.ItemInspirationPairBinding
import kotlin.math.ceil

/**
 *
 * Inspiration adapter showing two inspirations per item
 *
 */
class InspirationPairAdapter : RecyclerView.Adapter<InspirationPairAdapter.ViewHolder>() {
    private var clickListener: ((position: Int, inspirations: List<AiArtInspiration>) -> Unit)? =
        null
    private val inspirations = ArrayList<AiArtInspiration>()

    class ViewHolder(val binding: ItemInspirationPairBinding) : RecyclerView.ViewHolder(binding.root)

    fun setClickListener(inspirationClickListener: (position: Int, inspirations: List<AiArtInspiration>) -> Unit) {
        clickListener = inspirationClickListener
    }

    /**
     * For example, 5 inspirations give ceil(2.5) = 3 rows, the last holding only index 4; an empty
     * list gives 0 rows.
     */
    override fun getItemCount(): Int = ceil(inspirations.size.toDouble() / 2).toInt()

    @SuppressLint("NotifyDataSetChanged")
    fun updateInspirations(inspiration: List<AiArtInspiration>) {
        inspirations.clear()
        inspirations.addAll(inspiration)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Row 2, for instance, maps to flat indices 4 and 5.
        val index = position * 2
        val inspiration = inspirations[index]
        GlideUtils.with(holder.binding.root)
            .load(inspiration.convertImage)
            .into(holder.binding.template1Image)
        holder.binding.template1Image.setOnClickListener {
            clickListener?.invoke(index, inspirations)
        }
        holder.binding.isTemplate1Nsfw.setVisibility(if (inspiration.isNsfw == 1) View.VISIBLE else View.GONE)
        holder.binding.template1Premium.setVisibility(if (inspiration.isNsfw == 1) View.VISIBLE else View.GONE)

        // The second slot is filled only when index + 1 exists in the list.
        inspirations.getOrNull(index + 1)?.let {
            GlideUtils.with(holder.binding.root)
                .load(it.convertImage)
                .into(holder.binding.template2Image)
            holder.binding.isTemplate2Nsfw.setVisibility(if (it.isNsfw == 1) View.VISIBLE else View.GONE)
            holder.binding.template2Premium.setVisibility(if (it.isNsfw == 1) View.VISIBLE else View.GONE)

            holder.binding.template2Image.setOnClickListener {
                clickListener?.invoke(index + 1, inspirations)
            }
        } ?: run {
            holder.binding.template2Image.setImageBitmap(null)
            holder.binding.isTemplate2Nsfw.setVisibility(View.GONE)
            holder.binding.template2Premium.setVisibility(View.GONE)

            // An empty listener replaces the old one, so a tap on the blank slot no longer reports
            // the previous item.
            holder.binding.template2Image.setOnClickListener { }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemInspirationPairBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
