/*
 * Provides a fragment that only inflates its layout through its binding. It sets up no data, views
 * or listeners of its own, and newInstance creates it with no arguments.
 */
package com.syrovio.generator.module.aiart

import android.view.ViewGroup
import com.syrovio.generator.base.base.BaseFragment
import valderel.AiArtGuideAdvancedBinding

class AiArtGuideAdvancedFragment : BaseFragment<AiArtGuideAdvancedBinding>() {

    companion object {
        fun newInstance(): AiArtGuideAdvancedFragment {
            return AiArtGuideAdvancedFragment()
        }
    }

    override fun createBinding(parent: ViewGroup?): AiArtGuideAdvancedBinding {
        return AiArtGuideAdvancedBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
    }
}
