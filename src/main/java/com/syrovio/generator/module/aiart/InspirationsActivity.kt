/*
 * Shows inspiration categories as tabs over a swipeable pager. initView attaches the adapter to
 * the pager and links the tab strip to it. initData then starts collecting the view model's
 * category state and asks it to fetch. On a successful result, a "For you" entry is put in front
 * of the loaded list and handed to the adapter, and the tab titles are read back from the
 * adapter's data by position.
 */
package com.syrovio.generator.module.aiart

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.report.ClickBtnReport
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.utils.setBottomInsetPadding
import com.syrovio.generator.base.utils.setTopInsetPadding
import com.syrovio.generator.base.widget.YoloTextView
import com.syrovio.generator.common.Status
import com.syrovio.generator.module.aiart.adapter.InspirationsCategoryAdapter
import com.syrovio.generator.module.aiart.bean.response.InspirationsCategory
import com.syrovio.generator.module.aiart.viewmodel.InspirationsViewModel
import com.google.android.material.tabs.TabLayoutMediator
import valderel.ActivityInspirationsBinding
import kotlinx.coroutines.launch

class InspirationsActivity : BaseActivity<ActivityInspirationsBinding>() {
    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes and keeps
     * the fetched categories.
     */
    private val viewModel: InspirationsViewModel by viewModels()

    /**
     * Deferred until first use in initView, since the adapter is built with this activity as its
     * argument.
     */
    private val adapter by lazy { InspirationsCategoryAdapter(this) }

    override fun inflateBinding(): ActivityInspirationsBinding =
        ActivityInspirationsBinding.inflate(layoutInflater)

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and begins again on return,
            // so each restart collects the flow anew.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categories.collect { value ->
                    when (value.status) {
                        Status.SUCCESS -> {
                            // A SUCCESS with null data is skipped entirely, leaving the adapter
                            // unchanged and sending no report.
                            value.data?.run {
                                // "For you" tab always comes first, followed by the loaded categories
                                val newList = arrayListOf<InspirationsCategory>()
                                newList.add(InspirationsCategory(tagName = getString(R.string.for_you)))
                                newList.addAll(this)
                                adapter.setData(newList)
                                // isNotEmpty checks the loaded list, not newList, which always has
                                // the "For you" entry. With 3 loaded categories, newList has 4 and
                                // the limit becomes 4, keeping every page alive. With none loaded,
                                // the limit is left unchanged.
                                if (isNotEmpty()) {
                                    binding.viewPager.offscreenPageLimit = newList.size
                                }
                                // Sent once for each successful emission whose data is non-null.
                                ClickBtnReport.reportClickBtn(50)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        // launch returns at once, so this fetch is requested right after the collector is
        // scheduled.
        viewModel.fetchInspirationsCategories()
    }

    override fun initView() {
        binding.titleBar.setTopInsetPadding(true)
        binding.viewPager.setBottomInsetPadding(true)
        binding.back.scaleOnTouch()
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.viewPager.adapter = adapter
        // Titles are read from adapter.currentData() by position, so they rely on the adapter's
        // data matching the pager's pages. Position 0 is always the "For you" entry.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val data = adapter.currentData()[position]
            // Inflated without attaching to the TabLayout; the view is used only as the tab's
            // custom view.
            tab.customView = LayoutInflater.from(binding.viewPager.context).inflate(
                R.layout.item_inspirations_tab, binding.tabLayout, false
            )?.apply {
                findViewById<YoloTextView>(R.id.tabName).text = data.tagName
            }
        }.attach()
    }

    companion object {
        /**
         * No extras are passed; all content comes from the view model's fetch in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InspirationsActivity::class.java))
        }
    }
}
