/*
 * Shows a list of FAQ entries in a recycler view. The view step attaches the adapter, and the data
 * step fills that adapter from the business config held by the CloudConfigManager singleton.
 */
package com.syrovio.generator.module.aiart

import android.view.ViewGroup
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.module.aiart.adapter.FaqAdapter
import valderel.AiArtGuideFaqBinding

class AiArtGuideFAQFragment : BaseFragment<AiArtGuideFaqBinding>() {

    /**
     * Created lazily, so initView and initData share the same instance whichever runs first.
     */
    private val faqAdapter by lazy { FaqAdapter() }

    companion object {
        fun newInstance(): AiArtGuideFAQFragment {
            return AiArtGuideFAQFragment()
        }
    }

    override fun createBinding(parent: ViewGroup?): AiArtGuideFaqBinding {
        return AiArtGuideFaqBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The config is read at the time this runs, so each call refreshes the list with the
        // current faq entries.
        faqAdapter.updateFaqs(CloudConfigManager.getInstance().businessConfig.faq)
    }

    override fun initView() {
        binding.recyclerView.adapter = faqAdapter
    }

    override fun initListener() {

    }
}
