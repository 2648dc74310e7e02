/*
 * Onboarding screen that loads recommended gender and interest tags, lets the user pick them,
 * uploads the picks and then leaves for the home or purchase screen. initData starts two
 * collectors on the view model's flows before asking it to fetch tags, and initView wires the two
 * grids, the sign-in link and the continue button. The collectors and the button all converge on
 * proceed, which picks the next screen and finishes this one.
 */
package com.syrovio.generator.module.personalized

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.common.Status
import com.syrovio.generator.common.UserManager
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.login.SignInActivity
import com.syrovio.generator.module.personalized.viewmodel.PersonalizedViewModel
import com.syrovio.generator.module.purchase.PurchaseActivity
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.purchase.VipInfoManager
import com.syrovio.generator.view.GridSpacingItemDecoration
import com.bribeza.base.util.launchActivity
import dradatix.SelectionAdapter
import dradatix.SingleSelectAdapter
import kotlinx.coroutines.launch
import valderel.ActivityPersonalizedBinding

class PersonalizedActivity : BaseActivity<ActivityPersonalizedBinding>() {

    private val viewModel by viewModels<PersonalizedViewModel>()

    private val interestAdapter by lazy { SelectionAdapter(10) }

    private val genderAdapter by lazy { SingleSelectAdapter() }

    override fun inflateBinding(): ActivityPersonalizedBinding {
        return ActivityPersonalizedBinding.inflate(layoutInflater)
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection runs only while the screen is at least STARTED and restarts on return.
            // Statuses other than SUCCESS are ignored, so a failed fetch leaves both grids empty.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recommendTags.collect {
                    when (it.status) {
                        Status.SUCCESS -> {
                            it.data?.let { data ->
                                genderAdapter.setItems(data.genders)
                                interestAdapter.setItems(data.interests)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Unlike the tag feed, this collector runs for the whole lifecycle scope. SUCCESS and
            // ERROR both hide the loader and proceed, so a failed upload never keeps the user
            // here.
            viewModel.postTags.collect {
                when (it.status) {
                    Status.LOADING -> showLoading(true)
                    Status.SUCCESS -> {
                        hideLoading()
                        proceed()
                    }

                    Status.ERROR -> {
                        hideLoading()
                        proceed()
                    }

                    else -> {}
                }
            }
        }

        // The content is hidden while the user is logged in
        UserManager.loginState.observe(this) {
            binding.signInContainer.isInvisible = it
        }
        // Runs after both collectors are launched, so the fetched tags have a collector waiting
        // for them.
        viewModel.fetchRecommendTag()
    }

    override fun initView() {
        binding.tagRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(4, 17.dpToPx(), 14.dpToPx())
        )
        binding.tagRecyclerView.adapter = interestAdapter

        binding.genderRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, 10.dpToPx(), 10.dpToPx())
        )
        binding.genderRecyclerView.adapter = genderAdapter

        // The counter starts at "0" of "10" before anything is selected.
        binding.personalizedRecommendations.text =
            String.format(getString(R.string.what_are_you_interested_in), "0", "10")

        binding.signIn.setOnClickListener { SignInActivity.start(this) }
        binding.btnContinue.setOnClickListener {
            // Prevents double submission. It is not re-enabled in this file, because the empty
            // case and both post outcomes call proceed, which finishes the activity.
            binding.btnContinue.isEnabled = false
            // The gender comes first, then the interests. For example, one gender and two
            // interests give a three-item list.
            val preferences = mutableListOf<String>().apply {
                genderAdapter.selectedName()?.let { add(it) }
                addAll(interestAdapter.selectedNames())
            }
            // With nothing chosen, the network call is skipped entirely.
            if (preferences.isEmpty()) {
                proceed()
            } else {
                viewModel.postRecommendTags(preferences)
            }
        }

        interestAdapter.setOnChangeListener {
            // The counter uses the size of the selection passed to the listener. For example,
            // three picks render "3" of "10".
            binding.personalizedRecommendations.text =
                String.format(
                    getString(R.string.what_are_you_interested_in),
                    it.size.toString(),
                    "10"
                )
        }
    }

    private fun proceed() {
        // VIP users go straight home, and everyone else reaches the purchase screen with
        // "cold_start_app" as its source string.
        if (VipInfoManager.getInstance().isVip()) {
            launchActivity<HomeActivity>()
        } else {
            PurchaseActivity.start(this, "cold_start_app")
        }
        // Finishing removes this screen, so back from the next screen does not return here.
        finish()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() = Unit

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, PersonalizedActivity::class.java)
            context.startActivity(intent)
        }
    }
}
