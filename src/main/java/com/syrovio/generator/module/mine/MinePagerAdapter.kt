/*
 * Supplies a two-page pager in which both pages are MineArtImageFragment, with the flag true only
 * on page 1.
 */
package com.syrovio.generator.module.mine

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MinePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return MineArtImageFragment.newInstance(position == 1)
    }
}
