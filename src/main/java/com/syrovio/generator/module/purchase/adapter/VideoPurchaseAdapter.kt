/*
 * Shows purchase items in a RecyclerView and tracks one selected item. Assigning data diffs the
 * old list against the new one and sends precise row updates. Tapping a row (debounced) makes it
 * the selection, rebinds every row so only the matching productId is highlighted, and passes the
 * item to onItemClick.
 */
package com.syrovio.generator.module.purchase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.isDebounced
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import com.bribeza.iap.server.response.purchase.PurchaseItem
import kotlin.properties.Delegates
import databinding.ItemVideoPurchaseBinding
import diff.ListDiffUtilCallback

class VideoPurchaseAdapter :
    RecyclerView.Adapter<VideoPurchaseAdapter.ViewHolder>() {
    /**
     * Each assignment runs DiffUtil on the calling thread against the previous list. The initial
     * list is empty, so the first assignment inserts every row.
     */
    var data: List<PurchaseItem> by Delegates.observable(initialValue = ArrayList()) { _, oldList, newList ->
        val diff = DiffUtil.calculateDiff(ListDiffUtilCallback(oldList, newList))
        diff.dispatchUpdatesTo(this)
    }
    /**
     * Matched by productId during binding, so a new list that holds an equal productId still shows
     * the selection.
     */
    var selected: PurchaseItem? = null
        private set

    var onItemClick: (PurchaseItem) -> Unit = {}

    companion object {
        const val VIEW_TYPE_IN_APP = 0
        const val VIEW_TYPE_SUBSCRIPTION = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemVideoPurchaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Any purchaseIapType other than exactly "inapp" counts as a subscription. onCreateViewHolder
     * ignores viewType, so both types use the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].purchaseIapType == "inapp") {
            VIEW_TYPE_IN_APP
        } else {
            VIEW_TYPE_SUBSCRIPTION
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows to move the highlight. The item must be non-null,
     * because it is then forced with !! into onItemClick.
     */
    fun selectItem(item: PurchaseItem?) {
        selected = item
        notifyDataSetChanged()
        onItemClick(item!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first row gets the larger icon and the hot badge. Both branches set the icon
        // and badge on every bind, because holders are recycled.
        if (position==0) {
            holder.binding.icon.setImageResource(R.drawable.neo_ic_aivideo_more_credit)
            holder.binding.hot.show()
        } else {
            holder.binding.icon.setImageResource(R.drawable.neo_ic_aivideo_credit)
            holder.binding.hot.hide()
        }

        val item = data[position]
        // The title is split at its first "AI": "100 AI Credits" gives prefix "100 " and aiTitle
        // "AI Credits". The title must contain "AI", or indexOf returns -1 and substring throws.
        holder.binding.aiTitle.text =
            item.clientProductTitle.substring(item.clientProductTitle.indexOf("AI"));
        holder.binding.prefixTitle.text =
            item.clientProductTitle.substring(0, item.clientProductTitle.indexOf("AI"));

        holder.binding.tvDiscount.run {
            isVisible = true
            text = "$" + item.price
        }
        holder.binding.container.isSelected = item.productId == selected?.productId
        // Each bind replaces the listener, so a tap always selects the item currently bound to
        // this holder.
        holder.itemView.setOnClickListener {
            if (!it.isDebounced()) {
                selectItem(item)
            }
        }
    }

    inner class ViewHolder(val binding: ItemVideoPurchaseBinding) :
        RecyclerView.ViewHolder(binding.root)

}
