package com.syrovio.generator.module.templates.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.module.templates.bean.TemplateItem
import valderel.PhotoResultBinding

/**
 * The result carousel of the template editor. Tapping a picture selects it; tapping an "unlock
 * more" entry asks for more pictures. The first picture is selected when a list arrives.
 */
class TemplateEditorAdapter : ListAdapter<TemplateItem, TemplateEditorAdapter.ViewHolder>(DiffCallback()) {

    class ViewHolder(val binding: PhotoResultBinding) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<TemplateItem>() {
        override fun areItemsTheSame(oldItem: TemplateItem, newItem: TemplateItem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: TemplateItem, newItem: TemplateItem) = oldItem == newItem
    }

    private var selectedId: Int? = null
    private var onItemSelected: ((TemplateItem) -> Unit)? = null
    private var onUnlockMore: (() -> Unit)? = null

    fun setOnItemSelectedListener(listener: (TemplateItem) -> Unit) {
        onItemSelected = listener
    }

    fun setOnUnlockMoreClickListener(listener: () -> Unit) {
        onUnlockMore = listener
    }

    fun getSelectedItem(): TemplateItem? = currentList.firstOrNull { it.id == selectedId }

    override fun submitList(list: List<TemplateItem>?) {
        super.submitList(list) {
            // The first generated picture (row 1) is shown first, else the source photo.
            val selected = getSelectedItem()
                ?: currentList.firstOrNull { !it.isCropped && !it.isUnlockEntry() }
                ?: currentList.firstOrNull()
            selectedId = selected?.id
            notifySelectedChanged()
        }
    }

    /**
     * Redraws the rows and tells the listener the selection again (its lock or HD state may have
     * changed).
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifySelectedChanged() {
        notifyDataSetChanged()
        getSelectedItem()?.let { onItemSelected?.invoke(it) }
    }

    /**
     * Back on the page: the VIP state may have changed while away.
     */
    fun onHostResume() {
        notifySelectedChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PhotoResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        GlideUtils.with(holder.binding.cover).load(item.url).into(holder.binding.cover)
        holder.binding.root.isSelected = item.id == selectedId
        holder.binding.lockIcon.visibility = if (item.isLocked() || item.isUnlockEntry()) View.VISIBLE else View.GONE
        holder.binding.proIcon.visibility = if (item.isHd()) View.VISIBLE else View.GONE
        holder.binding.loadingGroup.visibility = if (item.getHdFlow() != null) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            if (item.isUnlockEntry()) {
                onUnlockMore?.invoke()
            } else if (item.id != selectedId) {
                selectedId = item.id
                notifySelectedChanged()
            }
        }
    }
}
