package com.syrovio.generator.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<out T : ViewBinding> : com.bribeza.base.base.BaseFragment() {
    lateinit var binding: @UnsafeVariance T
    abstract fun createBinding(container: ViewGroup?): T
    abstract fun initView()
    /**
     * Setting this back to true makes the next resume call initData again.
     */
    var firstLoad = true
    abstract fun initData()
    abstract fun initListener()

    private fun lazyLoadIfNeeded() {
        // Without a view there is nothing to fill, so the load waits for a later resume.
        if (view == null) return

        if (firstLoad) {
            initData()
            firstLoad = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // initView and initListener repeat on each view recreation, but initData does not.
        binding = createBinding(container)
        initView()
        initListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        lazyLoadIfNeeded()
    }

}
