/*
 * Lets the user pick a gender and a skin option for a video template and stores each choice in a
 * TemplateEditorViewModel shared across the activity. The Next button then navigates onward. Each
 * tap marks its option selected at once and passes the view's tag to the ViewModel. On the first
 * tap in each group, a coroutine starts collecting that group's flow from the ViewModel, so from
 * then on the highlighted option is redrawn from the stored value.
 */
package com.syrovio.generator.module.video_template

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseFragment
import com.syrovio.generator.base.report.EventTracker
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import databinding.FragmentVideoGenderSelectorBinding
import kotlinx.coroutines.launch

class VideoGenderSelectorFragment : BaseFragment<FragmentVideoGenderSelectorBinding>() {

    /**
     * Scoped to the activity, so the chosen gender and skin outlive this fragment and are shared
     * with other fragments of the same activity.
     */
    private val viewModel: TemplateEditorViewModel by activityViewModels()

    override fun createBinding(container: ViewGroup?): FragmentVideoGenderSelectorBinding =
        FragmentVideoGenderSelectorBinding.inflate(layoutInflater, container, false)

    /**
     * Each flag makes sure its group's collector is launched at most once per fragment instance,
     * however many taps follow.
     */
    private var skinCollectorStarted = false
    private var genderCollectorStarted = false

    override fun initView() {
        // These tag strings are the exact values sent to the ViewModel and compared in the
        // collectors; genderAny and skinDefault get no tag.
        binding.genderFemale.tag = "female"
        binding.genderMale.tag = "male"
        binding.skinBlack.tag = "black_skin"
        binding.skinYellow.tag = "yellow_skin"
        binding.skinWhite.tag = "white_skin"
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.nextButton.setOnClickListener {
            findNavController().navigate(R.id.actionVideoTemplateProcessFragment)
        }

        val onGenderClick = View.OnClickListener {
            if (it.isDebounced()) return@OnClickListener
            EventTracker.logEvent("gender", null)

            // Update UI immediately (tap feedback) + update ViewModel.
            binding.genderAny.isSelected = it == binding.genderAny
            binding.genderFemale.isSelected = it == binding.genderFemale
            binding.genderMale.isSelected = it == binding.genderMale
            // Untagged views give null here, so tapping Female sends "female" while tapping Any
            // sends null.
            viewModel.setGender(it.tag as? String)

            if (!genderCollectorStarted) {
                genderCollectorStarted = true
                lifecycleScope.launch {
                    // Collection is cancelled whenever the fragment drops below STARTED and begins
                    // again when it returns.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Any value other than "male" or "female", null included, highlights
                        // genderAny, matching the null its own tap sends.
                        viewModel.genderFlow.collect { gender ->
                            binding.genderAny.isSelected = gender !in setOf("male", "female")
                            binding.genderFemale.isSelected = gender == "female"
                            binding.genderMale.isSelected = gender == "male"
                        }
                    }
                }
            }
        }
        val genderViews = listOf(binding.genderAny, binding.genderFemale, binding.genderMale)
        genderViews.forEach { it.setOnClickListener(onGenderClick) }

        val onSkinClick = View.OnClickListener {
            if (it.isDebounced()) return@OnClickListener
            EventTracker.logEvent("skin_color", null)

            // Update UI immediately (tap feedback) + update ViewModel.
            binding.skinDefault.isSelected = it == binding.skinDefault
            binding.skinWhite.isSelected = it == binding.skinWhite
            binding.skinYellow.isSelected = it == binding.skinYellow
            binding.skinBlack.isSelected = it == binding.skinBlack
            // As with gender, skinDefault has no tag, so its tap sends null while the other three
            // send their skin strings.
            viewModel.setSkin(it.tag as? String)

            if (!skinCollectorStarted) {
                skinCollectorStarted = true
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.skinFlow.collect { skin ->
                            binding.skinWhite.isSelected = skin == "white_skin"
                            binding.skinYellow.isSelected = skin == "yellow_skin"
                            binding.skinBlack.isSelected = skin == "black_skin"
                            // skinDefault lights for null or any value outside the three known
                            // skin strings.
                            binding.skinDefault.isSelected =
                                skin !in setOf("white_skin", "yellow_skin", "black_skin")
                        }
                    }
                }
            }
        }

        val skinViews =
            listOf(binding.skinDefault, binding.skinWhite, binding.skinYellow, binding.skinBlack)
        skinViews.forEach { it.setOnClickListener(onSkinClick) }
    }
}
