/*
 * Renders account-provider rows in a RecyclerView. updateData or submitList replaces the whole
 * list and redraws every row. onCreateViewHolder inflates one binding per row, and
 * onBindViewHolder fills it from the item at that position. A row click calls whatever listener is
 * stored when the click happens, because the lambda reads the field at that moment, so a listener
 * set after binding still applies. setOnItemClick and submitList only forward to
 * setOnItemClickListener and updateData.
 */
package com.syrovio.generator.module.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.module.login.bean.response.AccountLoginInfo
import valderel.PlatAccountListItemBinding

class PlatAccountListAdapter : RecyclerView.Adapter<PlatAccountListAdapter.AccountViewHolder>() {

    /**
     * Owned by the adapter and changed only by updateData, so getItemCount and binding always see
     * the same contents.
     */
    private val items = mutableListOf<AccountLoginInfo>()

    // 定义 itemClick 回调
    private var itemClickListener: (AccountLoginInfo) -> Unit = {}

    fun setOnItemClickListener(listener: (AccountLoginInfo) -> Unit) {
        itemClickListener = listener
    }

    // 更新数据方法
    fun updateData(data: List<AccountLoginInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        // 设置图标
        val iconRes = when (item.type) {
            "Google" -> R.drawable.neo_ic_google
            "Facebook" -> R.drawable.neo_ic_facebook
            else -> null
        }
        // Any type other than these two leaves the image view as it was.
        iconRes?.let { binding.icon.setImageResource(it) }

        // 设置标题
        val t = binding.title.context.getString(R.string.settings_account)
        // For type Google this gives "Google " followed by the settings_account string.
        binding.title.text = "${item.type} $t"
        // Bound rows show the email in the color_36B6FF colour, while unbound rows show the
        // link_now text in white.
        if (item.isBind) {
            binding.email.text = item.email
            binding.email.setTextColor(binding.email.context.resources.getColor(R.color.color_36B6FF))
        } else {
            binding.email.text = binding.email.context.getString(R.string.link_now)
            binding.email.setTextColor(binding.email.context.resources.getColor(R.color.white))
        }

        // 设置点击事件
        holder.itemView.setOnClickListener {
            itemClickListener(item) // 调用回调方法
        }

        // The arrow shows only on unbound rows.
        binding.arrow.visibility = if (item.isBind) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val binding = PlatAccountListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(binding)
    }

    class AccountViewHolder(val binding: PlatAccountListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // 获取 items 数据的方法
    fun getItems(): List<AccountLoginInfo> {
        /**
         * Returns the live backing list, so a later updateData changes what the caller holds.
         */
        return items
    }

    // The names AccountActivity calls.
    fun submitList(data: List<AccountLoginInfo>) = updateData(data)

    fun setOnItemClick(listener: (AccountLoginInfo) -> Unit) = setOnItemClickListener(listener)
}
