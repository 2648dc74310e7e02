/*
 * Shows template styles as a single-selection list. A downloaded style can be selected, while a
 * style not yet downloaded shows blurred behind a lock and asks the host to download it when
 * tapped. The chosen index lives in selectedPosition, and taps, submitList and
 * dispatchSelectedItem report the chosen style through onSelected. Download progress arrives as
 * Resource payloads on partial rebinds. The payload overload of onBindViewHolder turns these into
 * progress bar updates and, on success, marks the item as downloaded.
 */
package com.syrovio.generator.module.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.common.GlideUtils as GlideApp
import com.syrovio.generator.common.Resource
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.templates.bean.DownloadProgress
import com.syrovio.generator.module.templates.bean.TemplateStyle
import com.syrovio.generator.util.purchase.VipInfoManager
import com.bumptech.glide.request.RequestOptions
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import valderel.ItemTemplateStyleBinding

class TemplateStyleAdapter :
    ListAdapter<TemplateStyle, TemplateStyleAdapter.Holder>(DiffCallback()){
    var onSelected: ((TemplateStyle) -> Unit)? = null
    var progressSource: ((TemplateStyle) -> DownloadProgress?)? = null

    /**
     * Both checks rely on TemplateStyle equality, so a style that no longer equals its old value
     * counts as a removal plus an insertion, not an in-place change.
     */
    class DiffCallback : DiffUtil.ItemCallback<TemplateStyle>() {
        override fun areItemsTheSame(
            oldItem: TemplateStyle,
            newItem: TemplateStyle,
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TemplateStyle,
            newItem: TemplateStyle,
        ): Boolean {
            return oldItem == newItem
        }

    }

    class Holder(val binding: ItemTemplateStyleBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): Holder {
        val binding = ItemTemplateStyleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }


    override fun onBindViewHolder(
        holder: Holder,
        position: Int,
    ) {
        val item = getItem(position)
        val isVipUser = VipInfoManager.getInstance().isVip()

        // 选中
        val isSelected = selectedPosition == position
        holder.binding.root.isSelected = isSelected

        // 锁
        holder.binding.lockIcon.visibility =
            if (!item.isDownloaded()) View.VISIBLE else View.GONE
        // The lock icon appears only on styles not yet downloaded, and VIP users see the eye image
        // in that spot instead of the lock.
        holder.binding.lockIcon.setImageResource(if (isVipUser) R.drawable.neo_ic_edit_eye else R.drawable.neo_ic_edit_lock)
        holder.binding.proIcon.visibility =
            if (item.isPro()) View.VISIBLE else View.GONE
        // Load main image
        if (!item.isDownloaded()) {
            // Covers of styles not yet downloaded are blurred with radius 3 and downsampling 4.
            val requestOption = RequestOptions.bitmapTransform(
                jp.wasabeef.glide.transformations.BlurTransformation(3, 4)
            )
            GlideApp.with(holder.binding.coverImage).load(
                item.getCover()
            ).apply(requestOption).into(holder.binding.coverImage)
        } else {
            // A non-blank HD cover is loaded with the regular cover as its Glide thumbnail, so the
            // low-resolution image shows until the HD one arrives. Otherwise only the regular
            // cover is loaded.
            val shouldLoadThumbnail = !item.getHdCover().isNullOrBlank()

            if (shouldLoadThumbnail) {
                // 高分辨率图用低分辨率做缩略图
                GlideApp.with(holder.binding.coverImage).load(
                    item.getHdCover()
                ).thumbnail(GlideApp.with(holder.binding.coverImage).load(item.getCover())).into(holder.binding.coverImage)
            } else {
                GlideApp.with(holder.binding.coverImage).load(
                    item.getCover()
                ).into(holder.binding.coverImage)
            }
        }

        // A full bind always hides the loading group, and only a LOADING payload shows it again.
        holder.binding.loadingGroup.hide()

        // Click handling
        holder.binding.root.setOnClickListener {
            // The position is read from the holder at click time.
            if (it.isDebounced()) return@setOnClickListener

            // A downloaded style is selected. A style with no download state asks the host to
            // download it. A tap on any other style, such as one already downloading, does
            // nothing.
            if (item.isDownloaded()) {
                val currentPosition = holder.bindingAdapterPosition
                // NO_POSITION means the row no longer maps to adapter data, so the tap is dropped.
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val previousPosition = selectedPosition
                selectedPosition = currentPosition
                onSelected?.invoke(item)

                // For single selection, we only need to update the previous and current position
                notifyItemChanged(currentPosition)
                // For example, moving the selection from 1 to 3 rebinds rows 3 and 1, and when
                // nothing was selected before, only the new row redraws.
                previousPosition?.let {
                    notifyItemChanged(it)
                }
            } else if (item.getDownloadState() == null){
                onItemDownload?.invoke(item)
            }
        }

    }

    private fun resetProgress(holder: Holder) {
        holder.binding.progressBar.progress = 0
        holder.binding.progressText.text = "0%"
    }

    var onItemLocked: ((TemplateStyle) -> Unit)? = null
    var onItemDownload: ((TemplateStyle) -> Unit)? = null
    /**
     * This stays null until a tap or until a list with at least two items arrives, at which point
     * index 1 becomes the default.
     */
    private var selectedPosition: Int? = null

    override fun submitList(list: MutableList<TemplateStyle>?) {
        // With no selection yet, a list of two or more items selects and reports list[1] before
        // the diff runs. A list of zero or one items leaves the selection null.
        if (selectedPosition == null && list != null && list.isNotEmpty() && list.size > 1) {
            selectedPosition = 1
            onSelected?.invoke(list[1])
        }
        super.submitList(list)
    }

    override fun submitList(list: MutableList<TemplateStyle>?, commitCallback: Runnable?) {
        if (selectedPosition == null && list != null && list.isNotEmpty() && list.size > 1) {
            selectedPosition = 1
            onSelected?.invoke(list[1])
        }
        super.submitList(list, commitCallback)
    }

    fun currentItem(): TemplateStyle? {
        // With no selection this falls back to index 1, and it returns null when the list is too
        // short for the index, for example itemCount 1.
        val position = selectedPosition ?: 1
        return if (position < itemCount) getItem(position) else null
    }

    fun refreshSelected() {
        // This rebinds without a payload, so it also resets the row's progress to 0%.
        selectedPosition?.let { notifyItemChanged(it) }
    }

    fun dispatchSelectedItem() {
        selectedPosition?.let {
            // Reads currentList directly, so an index past the last submitted list is skipped.
            if (it < currentList.size) onSelected?.invoke(currentList[it])
        }
    }

    override fun onBindViewHolder(
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // The inherited method runs the full bind, so every payload rebind also reloads images and
        // hides the loading group before the payload is applied.
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position)
        if (payloads.isEmpty()) resetProgress(holder)
        if (payloads.isNotEmpty() == true) {
            // Only the newest payload is used, and earlier queued ones are ignored.
            val payload = payloads.last()
            if (payload is Resource<*>) {
                val category = payload.getData()
                if (category is DownloadProgress) {
                    when (payload.getStatus()) {
                        Status.LOADING -> {
                            holder.binding.loadingGroup.show()
                            val current = category?.getProgress() ?: 0
                            // Progress only grows, so a LOADING value of 40 after 60 leaves the
                            // bar at 60%.
                            if (current > holder.binding.progressBar.progress) {
                                holder.binding.progressBar.progress = current
                                holder.binding.progressText.text = "${current}%"
                            }
                        }
                        Status.SUCCESS -> {
                            holder.binding.loadingGroup.hide()
                            resetProgress(holder)
                            // Marking the item as downloaded means the next full bind drops the
                            // blur and the lock, and a tap then selects it.
                            item.setDownloaded(true)
                            item.setDownloadState(null)
                        }

                        Status.ERROR -> {
                            holder.binding.loadingGroup.hide()
                            resetProgress(holder)
                            // Clearing the state lets a later tap call onItemDownload again.
                            item.setDownloadState(null)
                        }

                        else -> {}
                    }
                }

            }
        }
    }
}
