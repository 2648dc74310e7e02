/*
 * Shows LocalMedia items in a RecyclerView as image thumbnails, optionally preceded by one extra
 * face photo entry. The submitted list is diffed through MediaDiffCallback. When showFacePhoto is
 * set, getItemCount, getItemViewType and onBindViewHolder all shift by one, so adapter position p
 * maps to list index p - 1. Each holder gets its click wiring during binding and forwards taps to
 * the onMediaClick or onFacePhotoClick callbacks.
 */
package dorsavio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBinding

import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.data.model.media.LocalMedia

import valderel.ItemFacePhotoBinding
import valderel.ItemMediaBinding

/**
 * showFacePhoto is fixed at construction, and the position offset in every override below depends
 * on it.
 */
class MediaAdapter(private val showFacePhoto: Boolean = false) :
    ListAdapter<LocalMedia, MediaAdapter.BaseViewHolder>(MediaDiffCallback()) {
    /**
     * onCreateViewHolder tells the layouts apart by comparing against facePhotoViewType, so these
     * two values must stay distinct.
     */
    private var facePhotoViewType = 0
    private val mediaViewType = 1

    /**
     * Both callbacks are read when a tap happens, not when a row is bound, so reassigning one also
     * affects rows already on screen.
     */
    var onMediaClick: ((LocalMedia) -> Unit)? = null
    var onFacePhotoClick: (() -> Unit)? = null

    // The face photo entry takes position 0, but only when there is media to show
    override fun getItemCount(): Int {
        return if (showFacePhoto) {
            val count = super.getItemCount()
            // Example: three submitted items give a count of four, covering positions 0 to 3.
            if (count == 0) 0 else count + 1
        } else {
            super.getItemCount()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Without showFacePhoto, every position, including 0, is a media row.
        return if (showFacePhoto && position == 0) {
            facePhotoViewType
        } else {
            mediaViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == facePhotoViewType) {
            FacePhotoViewHolder(
                ItemFacePhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else {
            MediaViewHolder(
                ItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            // This undoes the face photo offset: with showFacePhoto, position 2 reads list index
            // 1.
            val media = getItem(if (showFacePhoto) position - 1 else position)
            // The click listener is replaced on every bind, so a recycled holder reports only the
            // item it currently shows.
            holder.bind(media) {
                onMediaClick?.invoke(media)
            }
        } else if (holder is FacePhotoViewHolder) {
            holder.setOnFacePhotoClickListener {
                onFacePhotoClick?.invoke()
            }
        }
    }

    open class BaseViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FacePhotoViewHolder(
        private val binding: ItemFacePhotoBinding,
    ) : BaseViewHolder(binding) {

        fun setOnFacePhotoClickListener(listener: View.OnClickListener) {
            binding.root.scaleOnTouch()
            binding.root.setOnClickListener(listener)
        }
    }

    class MediaViewHolder(
        private val binding: ItemMediaBinding,
    ) : BaseViewHolder(binding) {

        fun bind(item: LocalMedia, listener: View.OnClickListener) {
            binding.image.scaleOnTouch()
            binding.image.setOnClickListener {
                // Taps that isDebounced flags are dropped before they reach the listener.
                if (it.isDebounced()) return@setOnClickListener
                listener.onClick(it)
            }
            GlideUtils.with(binding.image)
                .load(item.path)
                .into(binding.image)
        }
    }
}
