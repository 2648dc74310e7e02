/*
 * Provides a fragment that inflates its layout through its binding and nothing more. It wires no
 * data, views or listeners, and newInstance builds it without arguments.
 */
package com.syrovio.generator.module.aiart

import android.view.ViewGroup
import com.syrovio.generator.base.base.BaseFragment
import valderel.FragmentAiArtGuidePrimaryBinding

class AiArtGuidePrimaryFragment : BaseFragment<FragmentAiArtGuidePrimaryBinding>() {

    companion object {
        fun newInstance(): AiArtGuidePrimaryFragment {
            return AiArtGuidePrimaryFragment()
        }
    }

    override fun createBinding(parent: ViewGroup?): FragmentAiArtGuidePrimaryBinding {
        return FragmentAiArtGuidePrimaryBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initListener() {

    }
}
