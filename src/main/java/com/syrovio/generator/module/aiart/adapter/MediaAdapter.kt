/*
 * Displays square local-media thumbnails, optionally preceded by a camera cell at position 0, and
 * tracks one selected item by id. getItemCount, getItemViewType and onBindViewHolder all read
 * hasCamera, which shifts media indices by one when the camera cell is present. Taps are forwarded
 * through the nullable callbacks onMediaClick, onAddClick and onCloseClick. selectedId and
 * showClose are read only at bind time, so a change to either shows up only after the affected
 * cells are rebound.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.data.model.media.LocalMedia
import com.blankj.utilcode.util.ScreenUtils
import com.bribeza.base.util.hide
import valderel.ItemAiArtCameraBinding
import valderel.ItemAiArtMediaBinding

class MediaAdapter(hasCamera: Boolean = false) : RecyclerView.Adapter<MediaAdapter.BaseViewHolder>() {
    /**
     * These are the view-type ids. onCreateViewHolder treats any type other than viewTypeCamera as
     * media.
     */
    private val mediaViewType = 1
    private var viewTypeCamera = 0

    private var hasCamera: Boolean = hasCamera

    val cameraEnabled get() = hasCamera

    /**
     * No notify call is made here, so cells already on screen keep the old layout until a refresh
     * such as setMedia.
     */
    fun setHasCamera(hasCamera: Boolean) {
        this.hasCamera = hasCamera
    }

    var mediaList = emptyList<LocalMedia>()

    /**
     * Replaces the list and redraws every cell without diffing. Selection survives the swap
     * because it is matched by id, not position.
     */
    fun setMedia(data: List<LocalMedia>) {
        mediaList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == viewTypeCamera) {
            val cameraBinding = ItemAiArtCameraBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            CameraViewHolder(cameraBinding)
        } else {
            val mediaBinding = ItemAiArtMediaBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            MediaViewHolder(mediaBinding)
        }
    }

    override fun getItemCount(): Int {
        // With 5 media and the camera on, the count is 6: position 0 is the camera, and positions
        // 1 to 5 map to mediaList[0] through mediaList[4].
        return if (hasCamera) {
            mediaList.size + 1
        } else {
            mediaList.size
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is MediaViewHolder -> {
                // With the camera cell at position 0 the media items are shifted by one
                val media = mediaList[if (hasCamera) position - 1 else position]
                val isSelected = media.id == selectedId
                holder.bind(
                    media,
                    isSelected,
                    showClose,
                    position,
                    { onMediaClick?.invoke(media) },
                    { onCloseClick?.invoke() }
                )
            }
            is CameraViewHolder -> {
                holder.bindListener { onAddClick?.invoke() }
            }
        }
    }

    /**
     * Only position 0 with hasCamera on gets the camera type. Every other position, including
     * position 0 without the camera, is media.
     */
    override fun getItemViewType(position: Int) =
        if (hasCamera && position == 0) viewTypeCamera
        else mediaViewType

    var onMediaClick: ((LocalMedia) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null
    var showClose = false
    var selectedId: Long = 0

    /**
     * Looks selectedId up in the current list. It returns null when no item has that id, for
     * example after setMedia drops it.
     */
    val selectedMedia get() = mediaList.firstOrNull { it.id == selectedId }

    open class BaseViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every cell is square, with its side set to 0.23333333 × getScreenWidth(), truncated to Int. It is
         * applied once, when the holder is created.
         */
        private val cellSize = 0.23333333f * ScreenUtils.getScreenWidth()
        /**
         * The init block runs for both holder types before their own code. For example, on a
         * 1080-pixel-wide screen each cell becomes 252 by 252 pixels.
         */
        init {
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                width = cellSize.toInt()
                height = cellSize.toInt()
            }
        }
    }

    class MediaViewHolder(private val binding: ItemAiArtMediaBinding) :
        BaseViewHolder(binding) {
        /**
         * Every listener and visibility flag is set again on each call, because holders are
         * recycled and would otherwise keep a previous item's state.
         */
        fun bind(
            item: LocalMedia,
            isSelected: Boolean,
            showCloseButton: Boolean,
            position: Int,
            onUseClick: View.OnClickListener,
            onCloseClick: View.OnClickListener
        ): Unit = binding.run {
            binding.image.scaleOnTouch()
            image.setOnClickListener { onUseClick.onClick(it) }

            close.setOnClickListener {
                // The close callback fires only when isDebounced returns false for the tapped
                // view.
                if (!it.isDebounced()) {
                    onCloseClick.onClick(it)
                }
            }
            coverForeground.isVisible = isSelected
            selectedBg.isVisible = isSelected

            // Close can show only at position 0, with showClose on and that item selected. With
            // the camera cell present, position 0 is the camera, so media cells then always hide
            // it.
            if (showCloseButton && position == 0) {
                close.isVisible = isSelected
            } else {
                close.hide()
            }

            // The image is reloaded by path on each bind, replacing whatever the recycled view
            // showed.
            GlideUtils.with(image).load(item.path).into(image)
        }
    }

    class CameraViewHolder(private val binding: ItemAiArtCameraBinding) :
        BaseViewHolder(binding) {
        /**
         * The whole camera cell is the tap target.
         */
        fun bindListener(onUseClick: View.OnClickListener) = binding.run {
            root.scaleOnTouch()
            root.setOnClickListener(onUseClick)
        }
    }
}
