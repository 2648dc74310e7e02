package com.syrovio.generator.module.aiart

import android.view.ViewGroup
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.cloud.CloudConfig
import com.syrovio.generator.module.aiart.adapter.FaqAdapter
import databinding.AiArtGuideFAQBinding

class AiArtGuideFAQFragment : BaseFragment<AiArtGuideFAQBinding>() {

    private val faqAdapter by lazy { FaqAdapter() }

    companion object {
        fun newInstance(): AiArtGuideFAQFragment {
            return AiArtGuideFAQFragment()
        }
    }

    override fun createBinding(parent: ViewGroup?): AiArtGuideFAQBinding {
        return AiArtGuideFAQBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The FAQ list is read from the cloud config only here. Later config changes are not
        // shown.
        faqAdapter.setData(CloudConfig.getInstance().getConfig().faq)
    }

    override fun initView() {
        // initData and initView share one lazily created adapter, so either can run first.
        getBinding().recyclerView.adapter = faqAdapter
    }

    override fun initListener() {

    }
}
