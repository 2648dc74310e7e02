/*
 * Supplies ViewPager2 with one fragment per MediaPageBean. submitList hands pages to an
 * AsyncListDiffer, which reports changes back to this adapter through AdapterListUpdateCallback.
 * Every count, id and fragment lookup reads the differ's currentList, so a new list takes effect
 * only once the differ has applied it.
 */
package com.syrovio.generator.module.templates.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syrovio.generator.module.media.FacePhotoFragment
import com.syrovio.generator.module.media.MediaFragment
import com.syrovio.generator.module.media.ModelPicturesFragment

class MediaPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {


    class DiffCallback : DiffUtil.ItemCallback<MediaPageBean>() {
        override fun areItemsTheSame(oldItem: MediaPageBean, newItem: MediaPageBean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MediaPageBean, newItem: MediaPageBean): Boolean {
            return oldItem.name == newItem.name
        }
    }

    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(DiffCallback()).build()
    )

    fun getPages(): List<MediaPageBean> {
        return differ.currentList
    }

    fun submitList(data: MutableList<MediaPageBean>) {
        differ.submitList(data)
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Ids are the bean's hash code, which a data class builds from name and both flags.
     * containsItem must use the same rule so FragmentStateAdapter can match saved fragments. Two
     * beans with equal fields get the same id.
     */
    override fun getItemId(position: Int): Long = differ.currentList[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        differ.currentList.any { it.hashCode().toLong() == itemId }

    /**
     * The face flag is checked first, so a bean with both flags gets FacePhotoFragment. Only
     * MediaFragment receives the page name.
     */
    override fun createFragment(position: Int): Fragment = differ.currentList[position].run {
        when {
            isFacePhoto -> FacePhotoFragment.newInstance()
            isModelPicture -> ModelPicturesFragment.newInstance()
            else -> MediaFragment.newInstance(this.name)
        }
    }

}
