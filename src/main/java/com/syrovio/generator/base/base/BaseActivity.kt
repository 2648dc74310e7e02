package com.syrovio.generator.base.base

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<T : ViewBinding> : com.bribeza.base.base.BaseActivity() {

    lateinit var binding: T

    abstract fun inflateBinding(): T

    /** The name the sign-in screens use for binding. */
    @JvmName("bindingOf")
    fun getBinding(): T = binding
    abstract fun initView()
    abstract fun initData()

    open fun onPreInit() {}

    private val loadingPopup by lazy { LoadingPopup(this) }

    fun showLoading(isShow: Boolean) {
        loadingPopup.show(isShow)
    }

    fun hideLoading() {
        loadingPopup.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters. onPreInit runs before window setup, and binding is assigned before
        // initView and initData, which run in that order.
        super.onCreate(savedInstanceState)
        onPreInit()
        // Content draws edge to edge behind a transparent status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        binding = inflateBinding()
        setContentView(binding.root)
        initView()
        initData()
    }
}
