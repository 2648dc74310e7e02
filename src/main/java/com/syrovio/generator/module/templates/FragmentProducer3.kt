package com.syrovio.generator.module.templates

import androidx.fragment.app.Fragment

/**
 * 用于返回一个 Fragment 实例.
 *
 * 对应 viewModels(). 参数 ownerProducer 默认返回当前 Fragment 本参.
 */
class FragmentProducer3(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        // Returns the constructor fragment itself, which then acts as the owner.
        return fragment
    }
}
