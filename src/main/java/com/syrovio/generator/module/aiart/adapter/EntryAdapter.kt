/*
 * Shows exactly one entry cell, whose tap reports the click code 20 through ClickBtnReport and
 * then starts InspirationsActivity. The adapter holds no data, so binding only attaches the click
 * listener.
 */
package com.syrovio.generator.module.aiart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrovio.generator.base.report.ClickBtnReport
import com.syrovio.generator.module.aiart.InspirationsActivity
import databinding.ItemEntryBinding

class EntryAdapter : RecyclerView.Adapter<EntryAdapter.EntryViewHolder>() {

    private fun openInspirations(view: View) {
        ClickBtnReport.reportClickBtn(20)
        // The activity is started from the tapped view's context, so the adapter itself keeps no
        // Context.
        InspirationsActivity.start(view.context)
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.binding.container.setOnClickListener { openInspirations(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val binding = ItemEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EntryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is fixed at one, and onBindViewHolder ignores the position.
        return 1
    }

    class EntryViewHolder(val binding: ItemEntryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
