/*
 * Builds a dialog fragment's content from a view binding and splits setup into a view step and a
 * data step. The binding is created in onCreateView, initView runs in onViewCreated, and initData
 * runs from onResume through lazyLoadIfNeeded, guarded by a firstBind flag kept on each instance.
 * The dialog itself is an AppCompatDialog that uses the fragment's theme.
 */
package com.syrovio.generator.base.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.appcompat.app.AppCompatDialog

abstract class BaseDialogFragment<out T : ViewBinding> : DialogFragment() {
    /**
     * Assigned only in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var binding: @UnsafeVariance T
    abstract fun createBinding(): T
    abstract fun initView(savedInstanceState: Bundle?)
    private var firstBind = true
    abstract fun initData()
    /**
     * Not open and always true, so initData runs only on the first resume of each instance.
     */
    protected fun isReloadEnabled(): Boolean {
        return true
    }

    // Loads on the first resume; later resumes load again only when reload is disabled
    private fun lazyLoadIfNeeded() {
        // Nothing loads while there is no view, and firstBind stays true, so a later resume that
        // has a view still loads.
        if (view != null) {
            if (firstBind) {
                initData()
                firstBind = false
            } else if (!isReloadEnabled()) {
                initData()
            }
        }
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        // commit schedules the add to run later rather than at once, and it throws if the
        // manager's state has already been saved.
        manager.beginTransaction()
            .add(this@BaseDialogFragment, tag)
            .commit()
    }

    fun showWithTransition(
        manager: FragmentManager, tag: String?,
        sharedView: View, transitionName: String
    ) {
        manager.beginTransaction()
            .add(this@BaseDialogFragment, tag)
            .addSharedElement(sharedView, transitionName)
            .commit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext(), getTheme())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = createBinding()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        lazyLoadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after binding is set and before onResume triggers initData.
        initView(savedInstanceState)
    }
}
