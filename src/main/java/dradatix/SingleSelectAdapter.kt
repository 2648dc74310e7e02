/*
 * Single-select RecyclerView adapter that tracks at most one chosen row by its position. A tap
 * stores the new position, then redraws the previous row and the tapped row. onBindViewHolder then
 * moves the root view's selected state from one to the other.
 */
package dradatix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.common.GlideUtils
import cryogenics.OptionItem
import valderel.ItemSelectionGifBinding

class SingleSelectAdapter : RecyclerView.Adapter<SingleSelectAdapter.ViewHolder>() {

    private val items = mutableListOf<OptionItem>()
    /**
     * This stays null until the first tap. setItems does not reset it.
     */
    private var selectedPosition: Int? = null

    class ViewHolder(val bind: ItemSelectionGifBinding) :
        RecyclerView.ViewHolder(bind.root)

    fun setItems(data: List<OptionItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns null if nothing is selected or the stored position is out of range. For example,
     * position 5 after setItems with 3 items gives null.
     */
    fun selectedName(): String? =
        selectedPosition?.takeIf { it in items.indices }?.let { items[it].id }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectionGifBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind.name.setText(item.name)

        GlideUtils.with(holder.itemView).load(item.cover).into(holder.bind.cover)

        holder.bind.root.isSelected = selectedPosition == position

        holder.bind.root.setOnClickListener {
            val previous = selectedPosition
            // Tapping the row that is already selected returns early, so a row cannot be
            // deselected.
            if (previous == position) return@setOnClickListener

            selectedPosition = position
            // The old row must be redrawn too, or its selected look would stay.
            previous?.let { notifyItemChanged(it) }
            notifyItemChanged(position)
        }
    }
}
