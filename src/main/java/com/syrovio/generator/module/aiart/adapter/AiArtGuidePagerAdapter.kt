/*
 * Supplies three guide pages to a ViewPager2 hosted by the given activity, building each page
 * fragment on demand from its position.
 */
package com.syrovio.generator.module.aiart.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syrovio.generator.module.aiart.AiArtGuideAdvancedFragment
import com.syrovio.generator.module.aiart.AiArtGuideFAQFragment
import com.syrovio.generator.module.aiart.AiArtGuidePrimaryFragment

/**
 *
 * Ai Art Guide Pager Adapter
 *
 */
class AiArtGuidePagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    /**
     * Position 1 is the advanced page and 2 the FAQ; position 0 and any other value fall through
     * to the primary page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> AiArtGuideAdvancedFragment.newInstance()
        2 -> AiArtGuideFAQFragment.newInstance()
        else -> AiArtGuidePrimaryFragment.newInstance()
    }
}
