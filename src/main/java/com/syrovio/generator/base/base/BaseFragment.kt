package com.syrovio.generator.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<out T : ViewBinding> : com.bribeza.base.base.BaseFragment() {
    lateinit var binding: @UnsafeVariance T
    abstract fun inflateBinding(container: ViewGroup?): T
    abstract fun initViews()
    /**
     * Setting this back to true makes the next resume call loadData again.
     */
    var firstLoad = true
    abstract fun loadData()
    abstract fun initListeners()

    private fun lazyLoadIfNeeded() {
        // Without a view there is nothing to fill, so the load waits for a later resume.
        if (view == null) return

        if (firstLoad) {
            loadData()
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
        // initViews and initListeners repeat on each view recreation, but loadData does not.
        binding = inflateBinding(container)
        initViews()
        initListeners()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        lazyLoadIfNeeded()
    }

}
