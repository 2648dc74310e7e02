/*
 * Multi-select RecyclerView adapter that lets the user toggle options by tapping their cover, up
 * to limit selections. A tap runs toggle, which edits selected, redraws the tapped row and hands
 * selected to the listener. When the count reaches limit or drops below it, updateCanSelectMore
 * recomputes canSelectMore and rebinds every row. onBindViewHolder reads both values to show each
 * row's tick and to dim rows that can no longer be chosen.
 */
package dradatix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.base.utils.clipToRoundedOutline
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.util.dpToPx
import cryogenics.OptionItem
import valderel.PersonalizedTagBinding

class SelectionAdapter(
    private val limit: Int = 10
) : RecyclerView.Adapter<SelectionAdapter.ViewHolder>() {

    private var onChange: ((List<OptionItem>) -> Unit)? = null

    private val items = mutableListOf<OptionItem>()
    private val selected = mutableListOf<OptionItem>()
    /**
     * This is recomputed only when toggle sees the count cross limit. setItems leaves both it and
     * selected untouched.
     */
    private var canSelectMore = true

    class ViewHolder(val bind: PersonalizedTagBinding) :
        RecyclerView.ViewHolder(bind.root)

    fun setItems(data: List<OptionItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the ids of the selected items in the order they were selected.
     */
    fun selectedNames(): List<String> =
        selected.map { it.id }.toList()

    fun setOnChangeListener(change: (List<OptionItem>) -> Unit) {
        onChange = change
    }

    private fun updateCanSelectMore() {
        canSelectMore = selected.size < limit
        notifyDataSetChanged()
    }

    /**
     * Worked example with limit 10: a new tap at 9 selected adds the item, before is 9 and after
     * is 10, so every row refreshes and the rest dim. With 10 selected, tapping an unselected item
     * matches neither branch, so nothing changes and no callback fires.
     */
    private fun toggle(item: OptionItem, pos: Int) {
        val before = selected.size
        when {
            canSelectMore && !selected.contains(item) -> {
                selected += item
                // Nothing here reads the -1 payload, because the default payload overload falls
                // through to the full onBindViewHolder.
                notifyItemChanged(pos, -1)
                // The listener receives the adapter's own list, and later toggles keep changing
                // it.
                onChange?.invoke(selected)
            }
            selected.contains(item) -> {
                selected.remove(item)
                notifyItemChanged(pos, -1)
                onChange?.invoke(selected)
            }
        }
        val after = selected.size
        // Refresh all rows when the selection limit is reached or left
        if (
            (before == limit && after != limit) ||
            (before != limit && after == limit)
        ) {
            updateCanSelectMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PersonalizedTagBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val isSelected = selected.contains(item)

        holder.bind.selectedGroup.isVisible = isSelected
        holder.bind.unableSelectedBackground.isVisible =
            !canSelectMore && !isSelected
        GlideUtils.with(holder.itemView).load(item.cover).into(holder.bind.cover)
        holder.bind.name.setText(item.name)
        holder.bind.name.alpha = if (!canSelectMore && !isSelected) 0.4f else 1f
        holder.bind.cover.clipToRoundedOutline(10.dpToPx())

        // position is captured at bind time and is used only to redraw that row. The item itself
        // is captured directly.
        holder.bind.cover.setOnClickListener {
            toggle(item, position)
        }
    }
}
