/*
 * Shows a screen with a ViewPager2 and three tab views that are kept in step. A page-change
 * callback marks the tab for the current page as selected. Tab clicks jump the pager to a fixed
 * page without animation. Callers open the screen through start, passing an optional starting page
 * as an intent extra. That extra is read lazily and applied after the adapter is attached. The
 * callback is registered in initView and unregistered in onDestroy.
 */
package com.syrovio.generator.module.aiart

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.utils.setBottomInsetPadding
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.utils.setTopInsetPadding
import com.syrovio.generator.module.aiart.adapter.AiArtGuidePagerAdapter
import databinding.AiArtGuideActivityBinding

class AiArtGuideActivity : BaseActivity<AiArtGuideActivityBinding>() {

    private val pagerAdapter by lazy { AiArtGuidePagerAdapter(this) }
    /**
     * Read once on first use; when the extra is absent the value defaults to 0.
     */
    private val initIndex by lazy { intent.getIntExtra(INIT_INDEX, 0) }

    /**
     * Positions 0, 1 and 2 each select one tab and clear the other two; any other position leaves
     * all three unselected.
     */
    private val pageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tabFirst.isSelected = position == 0
            binding.tabSecond.isSelected = position == 1
            binding.tabThird.isSelected = position == 2
        }
    }

    companion object {

        private const val INIT_INDEX = "initIndex"

        /**
         * Passing no index opens the first page.
         */
        fun start(context: Context, initIndex: Int = 0) {
            val intent = Intent(context, AiArtGuideActivity::class.java)
            intent.putExtra(INIT_INDEX, initIndex)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): AiArtGuideActivityBinding {
        return AiArtGuideActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.back.setTopInsetPadding(true)
        binding.viewPager.setBottomInsetPadding(true)
        binding.back.scaleOnTouch()

        //Global Back
        binding.back.setOnClickListener(::onBackClick)

        //Setup Page
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The callback is registered before the adapter is set, so it is already in place for any
        // page change the adapter or the jump below causes.
        binding.viewPager.adapter = pagerAdapter
        // Index 0 is skipped because the pager starts there, and values outside 0..2 are ignored,
        // so an extra of 5 leaves the pager on page 0.
        if (initIndex != 0 && initIndex >= 0 && initIndex < 3) binding.viewPager.setCurrentItem(initIndex, false)

        //Switch Tab
        binding.tabFirst.setOnClickListener(::onFirstTabClick)
        binding.tabSecond.setOnClickListener(::onSecondTabClick)
        binding.tabThird.setOnClickListener(::onThirdTabClick)
    }

    override fun initData() {

    }

    private fun onFirstTabClick(view: View) {
        binding.viewPager.setCurrentItem(0, false)
    }

    private fun onSecondTabClick(view: View) {
        binding.viewPager.setCurrentItem(1, false)
    }

    private fun onThirdTabClick(view: View) {
        binding.viewPager.setCurrentItem(2, false)
    }

    private fun onBackClick(view: View) {
        // Routing through the dispatcher gives the on-screen back button the same handling as the
        // system back action.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        // Unregistering before the base teardown stops the callback from touching the binding
        // after this screen is destroyed.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }
}
