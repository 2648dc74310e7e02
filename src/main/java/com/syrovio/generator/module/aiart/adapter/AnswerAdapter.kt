/*
 * Shows a list of answer strings, one inflated row per string; setAnswers replaces the whole list
 * and redraws every row.
 */
package com.syrovio.generator.module.aiart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAnswerBinding

/**
 * Answer Adapter
 */
@SuppressLint("NotifyDataSetChanged")
internal class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemAnswerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter's own list, which setAnswers refills, so later changes to the caller's list are
     * not shown until setAnswers is called again.
     */
    private val answers: ArrayList<String> = arrayListOf()

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.answerText.setText(answers[position])
    }

    fun setAnswers(answers: List<String>) {
        this.answers.clear()
        this.answers.addAll(answers)
        // A full refresh, so every row that was bound to the old list is bound again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
