/*
 * Shows the feedback chat in a RecyclerView, picking one of two row layouts by whether a message
 * carries an image. ListAdapter diffs each submitted list against the last one, matching rows by
 * messageId and comparing their contents with data-class equality. The host wires taps through the
 * two setters; until then the default empty lambdas make taps do nothing. getItemViewType and
 * onCreateViewHolder must agree on the 0/1 codes, and onBindViewHolder picks its branch from the
 * binding's runtime type.
 */
package com.syrovio.generator.module.feedback.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.syrovio.generator.module.feedback.bean.FeedbackMessage
import valderel.ItemFeedbackServerMessageBinding
import valderel.ItemFeedbackUserPhotoBinding

/**
 * The chat list: a message with an image shows the picture (tap to view it; a failed one, state 2,
 * shows its button, which removes it), every other message shows its text.
 */
class FeedbackListAdapter :
    ListAdapter<FeedbackMessage, FeedbackListAdapter.Holder>(object : DiffUtil.ItemCallback<FeedbackMessage>() {
        /**
         * Identity is the id alone, so two messages both left at the default id 0 count as the
         * same row.
         */
        override fun areItemsTheSame(oldItem: FeedbackMessage, newItem: FeedbackMessage) =
            oldItem.messageId == newItem.messageId

        /**
         * All six fields take part, so a message going from state 0 to state 2 is a content change
         * and its row is rebound.
         */
        override fun areContentsTheSame(oldItem: FeedbackMessage, newItem: FeedbackMessage) = oldItem == newItem
    }) {

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var onImageClick: (String) -> Unit = {}
    private var onDeleteClick: (FeedbackMessage) -> Unit = {}

    fun setOnImageClick(listener: (String) -> Unit) {
        onImageClick = listener
    }

    fun setOnDeleteClick(listener: (FeedbackMessage) -> Unit) {
        onDeleteClick = listener
    }

    // Null, empty or whitespace-only images give type 0 (text row); for example an image of " "
    // still shows the text.
    override fun getItemViewType(position: Int) = if (getItem(position).image.isNullOrBlank()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 must inflate the text layout, because onBindViewHolder only sets text on that
        // binding.
        return Holder(
            if (viewType == 0) ItemFeedbackServerMessageBinding.inflate(inflater, parent, false)
            else ItemFeedbackUserPhotoBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = getItem(position)
        when (val binding = holder.binding) {
            is ItemFeedbackServerMessageBinding -> binding.tvMessage.text = message.text
            is ItemFeedbackUserPhotoBinding -> {
                // Loading through Glide bound to the view lets a recycled row's new load replace
                // the request left from its earlier message.
                Glide.with(binding.ivPhoto).load(message.image).into(binding.ivPhoto)
                // The image is non-blank in this branch, since getItemViewType chose type 1 on it;
                // orEmpty only satisfies the non-null parameter.
                binding.ivPhoto.setOnClickListener { onImageClick(message.image.orEmpty()) }
                // Set both ways because holders are recycled; a row reused from a state-2 message
                // would otherwise keep the button.
                binding.resendButton.visibility = if (message.state == 2) View.VISIBLE else View.GONE
                // The lambda reads onDeleteClick when tapped, so a listener set after binding
                // still receives the tap.
                binding.resendButton.setOnClickListener { onDeleteClick(message) }
            }
        }
    }
}
