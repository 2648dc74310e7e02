/*
 * Renders the footer row of a paged list: a spinning icon while a page loads, and a not-loading
 * view once the end of the list is reached. Paging asks displayLoadStateAsItem whether a footer
 * item exists at all. onCreateViewHolder inflates the layout, and bind switches between the two
 * views and starts or stops the rotation. setFooterVisible lets callers switch the footer off by
 * gating displayLoadStateAsItem.
 */
package com.syrovio.generator.module.templates.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import valderel.LoadStateFooterBinding

class FooterLoadStateAdapter : LoadStateAdapter<FooterLoadStateAdapter.LoadStateViewHolder>() {
    /**
     * Gates every footer display; it is true until setFooterVisible changes it.
     */
    private var showFooter = true

    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: LoadState
    ) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        val binding = LoadStateFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding)
    }

    fun setFooterVisible(visible: Boolean) {
        showFooter = visible
        // A full refresh makes the RecyclerView ask for the item count again, which re-runs
        // displayLoadStateAsItem with the new flag.
        notifyDataSetChanged()
    }

    // The footer shows while loading and once the end of the list is reached
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        // For example, NotLoading with endOfPaginationReached false gives no footer, Loading gives
        // a footer, and Error gives none; with showFooter false, no state gives a footer.
        return showFooter && when (loadState) {
            is LoadState.NotLoading -> loadState.endOfPaginationReached
            is LoadState.Loading -> true
            else -> false
        }
    }

    class LoadStateViewHolder(val binding: LoadStateFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The animation is created on first use and reused across binds. It turns from 0 to 359
         * degrees around the icon's centre, takes 3000 ms per turn and repeats without end.
         */
        val rotateAnimation by lazy {
            RotateAnimation(
                0.0f, 359.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                duration = 3000L
            }
        }

        private fun stopAnimation() {
            rotateAnimation.cancel()
            binding.loadingIcon.clearAnimation()
        }

        private fun startAnimation() {
            binding.loadingIcon.startAnimation(rotateAnimation)
        }

        fun bind(loadState: LoadState) {
            // Stopping first keeps a reused holder that was loading from spinning on after it is
            // bound to another state.
            stopAnimation()
            when (loadState) {
                is LoadState.Loading -> {
                    startAnimation()
                    binding.notLoadingStatus.hide()
                    binding.loadingStatus.show()
                }
                is LoadState.NotLoading -> {
                    binding.notLoadingStatus.show()
                    binding.loadingStatus.hide()
                }
                else -> {
                    binding.notLoadingStatus.hide()
                    binding.loadingStatus.hide()
                }
            }
        }
    }
}
