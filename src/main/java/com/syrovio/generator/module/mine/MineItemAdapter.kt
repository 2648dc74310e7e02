/*
 * Lists exported pictures in a RecyclerView from a private list that setPictures replaces
 * wholesale. Each bind picks a cover source and shows a date taken from the resolved export file.
 * It then switches the row between a generating state, with a spinning loader and a toast on
 * click, and a ready state, with a video badge and clicks forwarded to the listener. Each view
 * holder owns one rotation animation, built on first use and reused across binds.
 */
package com.syrovio.generator.module.mine

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.data.model.ExportedPicture
import com.syrovio.generator.util.PathUtils
import com.syrovio.generator.util.showToastRes
import valderel.ItemMineBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class MineItemAdapter : RecyclerView.Adapter<MineItemAdapter.ItemViewHolder>() {

    /**
     * When this is null, taps on ready rows do nothing. It can also be set through
     * setOnItemClickListener.
     */
    var listener: OnItemClickListener? = null

    private val pictures = mutableListOf<ExportedPicture>()
    /**
     * Returns a copy, so callers can't change the adapter's backing list.
     */
    val pictureList: List<ExportedPicture> get() = pictures.toList()

    interface OnItemClickListener {
        fun onItemClick(exportedPicture: ExportedPicture, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemMineBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = pictures.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val exportedPicture = pictures[position]

        // A null or blank exportUri falls back to url; for example, if exportUri is "" the url is
        // loaded, and if both are missing no image load is started.
        val uri = exportedPicture.exportUri.takeIf { it.isNullOrBlank().not() }
            ?: exportedPicture.url
        uri?.let {
            holder.bind.cover.let { imageView ->
                GlideUtils.with(imageView.context).load(it).into(imageView)
            }
        }

        // The date appears only when exportUri is present and PathUtils resolves it to a path. It
        // is the file's last-modified time formatted as yyyy-MM-dd in the default locale.
        if (exportedPicture.exportUri.isNullOrBlank().not()) {
            exportedPicture.exportUri!!.let {
                val path = PathUtils.getRealPath(holder.itemView.context, Uri.parse(it))
                path?.let {
                    val file = File(path)
                    holder.bind.timestamp.visibility = View.VISIBLE
                    holder.bind.timestamp.text =
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).format(file.lastModified())
                }
            }
        } else {
            holder.bind.timestamp.visibility = View.GONE
        }

        // While generating, the overlay, text and loader are shown and the video badge is hidden.
        // A tap shows a toast instead of reaching the listener.
        if (exportedPicture.isGenerating) {
            holder.bind.apply {
                shadow.visibility = View.VISIBLE
                generateText.visibility = View.VISIBLE
                loading.visibility = View.VISIBLE
                videoShadow.visibility = View.GONE
                videoIcon.visibility = View.GONE
                loading.startAnimation(holder.rotateAnimation)
                root.setOnClickListener {
                    it.context.showToastRes(R.string.video_is_processing)
                }
            }
        } else {
            holder.bind.apply {
                shadow.visibility = View.GONE
                generateText.visibility = View.GONE
                loading.visibility = View.GONE
                // Type 2 shows the video shadow and icon; any other type hides them.
                videoShadow.visibility =
                    if (exportedPicture.type == 2) View.VISIBLE else View.GONE
                videoIcon.visibility =
                    if (exportedPicture.type == 2) View.VISIBLE else View.GONE
                // Stopping and clearing the animation keeps a recycled holder that last showed a
                // generating item from still spinning.
                holder.rotateAnimation.cancel()
                holder.bind.loading.clearAnimation()
                root.setOnClickListener {
                    // The position is captured at bind time and is the index handed to the
                    // listener.
                    listener?.onItemClick(exportedPicture, position)
                }
            }
        }
        holder.bind.root.scaleOnTouch()
    }

    fun setPictures(newList: List<ExportedPicture>) {
        pictures.clear()
        pictures.addAll(newList)
        // Every row is rebound, because no diff between the old and new lists is computed.
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val bind: ItemMineBinding) :
        RecyclerView.ViewHolder(bind.root) {

        /**
         * Built lazily, once per holder, on its first generating bind.
         */
        val rotateAnimation by lazy {
            // Rotates from 0 to 360 degrees around the view's own centre, half its width and half
            // its height.
            RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                // One full turn takes 3000 ms, at a constant speed, and repeats with no end.
                duration = 3000
            }
        }
    }
}
