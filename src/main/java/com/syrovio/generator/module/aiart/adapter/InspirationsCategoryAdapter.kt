/*
 * Feeds a ViewPager2 page adapter with one InspirationsFragment per InspirationsCategory. The list
 * lives in an AsyncListDiffer: setData hands it a new list, the diff runs off the main thread, and
 * the changes reach this adapter through AdapterListUpdateCallback. Item ids come from each
 * category's hashCode. containsItem scans the current list for such an id, which
 * FragmentStateAdapter uses to decide which saved fragments still belong to a page.
 */
package com.syrovio.generator.module.aiart.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.syrovio.generator.module.aiart.InspirationsFragment
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory

class InspirationsCategoryAdapter(
    activity: AppCompatActivity,
) : FragmentStateAdapter(activity) {

    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(DiffCallback()).build()
    )

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Ids follow data-class hashCode over tagId and tagName, so a category whose name changes gets
     * a new id.
     */
    override fun getItemId(position: Int): Long = differ.currentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        differ.currentList.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val category = differ.currentList[position]
        return InspirationsFragment.newInstance(category)
    }

    fun setData(data: List<InspirationsCategory>) {
        differ.submitList(data)
    }

    fun currentData(): List<InspirationsCategory> = differ.currentList

    class DiffCallback : DiffUtil.ItemCallback<InspirationsCategory>() {
        override fun areContentsTheSame(
            oldItem: InspirationsCategory,
            newItem: InspirationsCategory
        ) = oldItem == newItem

        /**
         * Rows are matched on tagId alone; areContentsTheSame then compares both fields through
         * data-class equality.
         */
        override fun areItemsTheSame(
            oldItem: InspirationsCategory,
            newItem: InspirationsCategory
        ) = oldItem.tagId == newItem.tagId
    }

}
