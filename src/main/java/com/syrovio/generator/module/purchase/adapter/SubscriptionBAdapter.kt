/*
 * Binds a list of PurchaseItem offers into purchase rows and tracks one selected product.
 * Assigning data diffs the old and new lists and dispatches item-level updates. Tapping a row goes
 * through selectItem, which stores the selection, rebinds every row so the selector images switch,
 * and then reports the item through onItemClick.
 */
package com.syrovio.generator.module.purchase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.isDebounced
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import com.bribeza.iap.server.response.purchase.PurchaseItem
import kotlin.properties.Delegates
import valderel.VideoPurchaseItemBinding
import diff.ListDiffUtilCallback

class SubscriptionBAdapter() : RecyclerView.Adapter<SubscriptionBAdapter.ViewHolder>() {

    private var isFlagged  = false

    var selectedItem: PurchaseItem? = null
        private set

    /**
     * The observable delegate runs after the new list is stored, so getItemCount already returns
     * the new size when the diff updates are dispatched.
     */
    var data: List<PurchaseItem> by Delegates.observable(ArrayList()) { _, oldValue, newValue ->
        val diff = ListDiffUtilCallback(oldValue, newValue)
        DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this)
    }
    var onItemClick: (item: PurchaseItem) -> Unit = {}

    fun selectItem(item: PurchaseItem?) {
        selectedItem = item
        notifyDataSetChanged()
        onItemClick(item!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VideoPurchaseItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Any purchaseIapType other than "inapp", including an empty one, maps to TYPE_SUBS; both
     * types inflate the same binding.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].purchaseIapType != "inapp") {
            TYPE_SUBS
        } else {
            TYPE_INAPP
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first position shows the hot badge, whatever item it holds.
        if (position == 0) {
            holder.binding.hot.show()
        } else {
            holder.binding.hot.hide()
        }
        val item = data[position]
        holder.binding.tvTitle.text = item.clientProductTitle
        if (item.promoteDescription.isNotBlank()) {
            holder.binding.count.visibility = View.VISIBLE
            holder.binding.count.text = item.promoteDescription
        } else {
            holder.binding.count.visibility = View.GONE
        }
        // A non-blank discount is shown with a leading minus, so "30%" renders as "-30%", and the
        // line view is shown with it.
        if (item.discount.isNotBlank()) {
            holder.binding.tvDiscount.visibility = View.VISIBLE
            holder.binding.tvDiscount.text = "-${item.discount}"

            holder.binding.line.show()
        } else {
            holder.binding.tvDiscount.visibility = View.GONE

            holder.binding.line.hide()
        }

        // Selection is matched by productId rather than by instance, so an item from a newly
        // assigned list still shows as selected when its id matches.
        val isSelected = item.productId == selectedItem?.productId


        if (isSelected) {
            holder.binding.layoutPurchaseItem.isSelected = true
            holder.binding.selector.setImageResource(R.drawable.neo_ic_pro_selected)

        } else {
            holder.binding.layoutPurchaseItem.isSelected = false
            holder.binding.selector.setImageResource(R.drawable.neo_ic_peo_unselected)
        }
        // Taps inside the debounce window are ignored; otherwise the item bound to this row is
        // selected.
        holder.itemView.setOnClickListener {
            if (it.isDebounced()) return@setOnClickListener
            selectItem(item)
        }
    }


    inner class ViewHolder(val binding: VideoPurchaseItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TYPE_INAPP = 0
        const val TYPE_SUBS = 1
    }
}
