/*
 * Shows a list of FAQ entries followed by one fixed footer row, and each entry expands or
 * collapses its answer. updateFaqs replaces the whole list and redraws. getItemCount adds one slot
 * for the footer, and getItemViewType marks the last position as the footer, so onCreateViewHolder
 * inflates the matching binding. Each bound entry gets a fresh AnswerAdapter fed with its answer
 * split into lines, and the footer button opens FeedbackActivity.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.syrovio.generator.base.cloud.Faq
import com.syrovio.generator.module.feedback.FeedbackActivity
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.view.LinearSpacingItemDecoration
import databinding.ItemFaqBinding
import databinding.FooterFaqBinding

class FaqAdapter : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {
    private val faqItems = mutableListOf<Faq>()
    private val FAQ_ITEM = 1
    private val FOOTER = 2

    fun updateFaqs(faqs: List<Faq>) {
        faqItems.clear()
        faqItems.addAll(faqs)
        notifyDataSetChanged()
    }

    /**
     * The extra slot is the footer: 3 FAQs give a count of 4, with positions 0 to 2 as entries and
     * 3 as the footer. An empty list still yields 1, the footer alone.
     */
    override fun getItemCount(): Int = faqItems.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) FOOTER else FAQ_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        // Any view type other than FAQ_ITEM falls to the footer branch.
        return if (viewType == FAQ_ITEM) {
            val binding = ItemFaqBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FaqItemViewHolder(binding)
        } else {
            val binding = FooterFaqBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FooterViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        if (holder is FaqItemViewHolder) {
            val item = faqItems[position]
            holder.binding.tvQuestion.text = item.question
            // Reset to collapsed on each bind, since a recycled holder may still show an expanded
            // answer and turned arrow from an earlier row.
            holder.binding.recyclerView.visibility = View.GONE
            holder.binding.ivArrow.rotation = 0f
            val answerAdapter = AnswerAdapter()
            holder.binding.recyclerView.adapter = answerAdapter
            holder.binding.header.setOnClickListener {
                val isShow = holder.binding.recyclerView.visibility == View.VISIBLE
                holder.binding.recyclerView.visibility = if (!isShow) View.VISIBLE else View.GONE
                holder.binding.ivArrow.rotation = if (isShow) 0f else 180f
            }
            // Each line of the answer becomes one entry; an empty answer still gives one empty
            // entry, because split returns a single empty string.
            answerAdapter.setAnswers(item.answer.split("\n"))
        } else if (holder is FooterViewHolder) {
            holder.binding.contactUs.setOnClickListener {
                FeedbackActivity.start(it.context)
            }
        }
    }

    open class FaqViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    class FaqItemViewHolder(val binding: ItemFaqBinding) : FaqViewHolder(binding) {
        init {
            // Added in init rather than on bind, so a recycled holder does not stack another
            // decoration each time it is rebound.
            binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(0, 10.dpToPx()))
        }
    }

    class FooterViewHolder(val binding: FooterFaqBinding) : FaqViewHolder(binding)
}
