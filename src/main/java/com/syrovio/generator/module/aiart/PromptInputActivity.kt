package com.syrovio.generator.module.aiart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.ErrorReporter
import com.syrovio.generator.base.report.EventReporter
import com.syrovio.generator.base.utils.isFastClick
import com.syrovio.generator.cache.PromptCache
import com.syrovio.generator.module.aiart.adapter.AiArtSpinnerReversedArrayAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.viewmodel.PromptInputViewModel
import com.syrovio.generator.util.DimenUtils
import com.syrovio.generator.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.launch
import databinding.ActivityPromptInputBinding
import valderel.PromotItemBinding

class PromptInputActivity : BaseActivity<ActivityPromptInputBinding>() {

    companion object {
        const val EXTRA_USER_INPUT = "user_input"
        const val EXTRA_IS_BLANK = "isBlank"
        const val EXTRA_PROMPT = "prompt"
        const val EXTRA_RADIO_ITEM = "radio_item"

        fun newIntent(
            context: Context,
            userInput: String,
            inspiration: AiArtInspiration,
            radioItem: RadioItem,
            isBlank: Boolean
        ): Intent {
            return Intent(context, PromptInputActivity::class.java).apply {
                putExtra(EXTRA_USER_INPUT, userInput)
                putExtra(EXTRA_PROMPT, inspiration)
                putExtra(EXTRA_RADIO_ITEM, radioItem)
                putExtra(EXTRA_IS_BLANK, isBlank)
            }
        }
    }

    private val viewModel by viewModels<PromptInputViewModel>()

    private val userInput by lazy {
        // A missing extra becomes "", which keeps the comparison in onSendClick non-null.
        intent.getStringExtra(EXTRA_USER_INPUT) ?: ""
    }
    private val inspirationExtra by lazy {
        // This is null when the extra is absent or is not an AiArtInspiration.
        intent.getParcelableExtra<Parcelable>(EXTRA_PROMPT) as? AiArtInspiration
    }
    private val radioItemExtra by lazy {
        intent.getSerializableExtra(EXTRA_RADIO_ITEM) as? RadioItem
    }

    private val isBlankExtra by lazy {
        intent.getBooleanExtra(EXTRA_IS_BLANK, false)
    }

    override fun inflateBinding(): ActivityPromptInputBinding {
        return ActivityPromptInputBinding.inflate(layoutInflater)
    }

    override fun initData() {
        KeyboardUtils.disaffected(this)
        // The listener is registered only after 500 ms. Keyboard changes while the screen opens
        // therefore never reach onKeyboardChanged, which would otherwise send the result and
        // finish the screen straight away.
        binding.root.postDelayed({
            KeyboardUtils.registerSoftInputChangedListener(this) {
                onKeyboardChanged(it)
            }
        }, 500)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inspiration.collect { inspiration ->
                    showPromptChips(inspiration?.prompt ?: "")
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedPrompts.collect { prompts ->
                    if (prompts.isEmpty()) {
                        // Add stays disabled and dimmed while nothing is selected. The remove
                        // button below follows recentPrompts the same way.
                        binding.addPromptButton.isEnabled = false
                        binding.addPromptButton.alpha = 0.15f
                    } else {
                        binding.addPromptButton.isEnabled = true
                        binding.addPromptButton.alpha = 1f
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recentPrompts.collect { prompts ->
                    if (prompts.isEmpty()) {
                        binding.removePromptButton.isEnabled = false
                        binding.removePromptButton.alpha = 0.15f
                    } else {
                        binding.removePromptButton.isEnabled = true
                        binding.removePromptButton.alpha = 1f
                    }
                }
            }
        }
    }

    override fun initUI() {
        binding.promptEdit.requestFocus()
        binding.promptEdit.setText(userInput)
        // setSelection throws IndexOutOfBoundsException when the position is past the text
        // actually stored.
        runCatching {
            binding.promptEdit.setSelection(userInput.length)
        }

        binding.ratioSpinner.adapter =
            AiArtSpinnerReversedArrayAdapter(this, viewModel.ratioItems)
        binding.ratioSpinner.dropDownVerticalOffset = DimenUtils.dp2px(36)
        // With no extra, the first item is used. An unmatched ratio gives -1, and the spinner
        // keeps its default selection.
        val radioPosition = radioItemExtra?.let { radioItem ->
            viewModel.ratioItems.indexOfFirst { it.radio == radioItem.radio }
        } ?: 0
        if (radioPosition != -1) {
            binding.ratioSpinner.setSelection(radioPosition)
        }
        binding.root.setOnClickListener { onRootClick(it) }
        binding.ratioSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // A spinner reports its initial selection once on layout. That first call is not
            // tracked, but it still pushes the starting ratio into the view model.
            private var isInitSelected = true

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (isInitSelected) {
                    isInitSelected = false
                } else {
                    EventReporter.track("click_pic_size", "text2png")
                }

                viewModel.setSelectedRatio(viewModel.ratioItems[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.promptEdit.setOnEditorActionListener { _, actionId, event ->
            onPromptEditorAction(actionId, event)
        }

        binding.sendButton.setOnClickListener { onSendClick(it) }
        binding.clearButton.setOnClickListener { onClearClick(it) }

        viewModel.updateInspiration(inspirationExtra)

        binding.inspirationButton.setOnClickListener { onInspirationClick(it) }
        binding.addPromptButton.setOnClickListener { onAddPromptClick(it) }
        binding.removePromptButton.setOnClickListener { onRemovePromptClick(it) }

        // Both values are read once here, and the confirm click keeps using them even if the cache
        // changes later.
        val customPrompt = PromptCache.cachedPrompt()
        val selectedPrompt = PromptCache.cachedImagePrompt()
        // Confirm stays disabled only when both cached values are blank.
        if (customPrompt.isBlank() && selectedPrompt.isBlank()) {
            binding.confirmButton.isEnabled = false
            binding.confirmIcon.alpha = 0.15f
            binding.inspirationIcon.alpha = 0.15f
        } else {
            binding.confirmButton.isEnabled = true
            binding.confirmIcon.alpha = 1f
            binding.inspirationIcon.alpha = 1f
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick(customPrompt, selectedPrompt)
        }

        if (isBlankExtra) {
            EventReporter.track("click_create_not_available", "text2png")
            ToastUtils.show(this, R.string.ai_art_prompt_blank_tips)
        }
    }

    // Hiding the soft keyboard submits the current input.
    private fun onKeyboardChanged(height: Int) {
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            // This runs onSendClick, which sets RESULT_OK and finishes. Any keyboard hide,
            // including a back press that closes it, ends the screen.
            binding.sendButton.performClick()
        }
    }

    private fun onRootClick(view: View) {
        if (isFastClick(view)) {
            return
        }

        binding.promptEdit.requestFocus()
    }

    private fun showPromptChips(text: String) {
        // "cat, ,dog" becomes "cat", "" and "dog", and the blank part is dropped below.
        val prompts = text.split(",").map { it.trim() }
        val filteredPrompts = prompts.filterNot { it.isBlank() }
        binding.flexBox.removeAllViews()
        // The index is the chip's position among the non-blank parts at the time the chips were
        // built.
        filteredPrompts.forEachIndexed { index, word ->
            val inflate = PromotItemBinding.inflate(
                LayoutInflater.from(this@PromptInputActivity),
                binding.flexBox,
                false
            )
            inflate.name.text = word
            inflate.closeButton.setOnClickListener {
                onSavedChipClose(inflate, index, word)
            }
            runCatching {
                binding.flexBox.addView(inflate.root)
            }
        }
    }

    private fun onPromptEditorAction(actionId: Int, event: KeyEvent?): Boolean {
        var handled = false

        // Only IME_ACTION_UNSPECIFIED sends. Any other action returns false, so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            binding.sendButton.performClick()
            handled = true
        }

        return handled
    }

    private fun onSendClick(view: View) {
        val intent = Intent()
        intent.putExtra(EXTRA_USER_INPUT, binding.promptEdit.text?.toString())
        val aiArtInspiration = viewModel.inspiration.value
        val prompts = mutableListOf<String>()
        for (i in 0 until binding.flexBox.childCount) {
            val view = binding.flexBox.getChildAt(i)
            val text = view.findViewById<TextView>(R.id.name).text
            // A space before each chip, then joining with commas and trimming, turns chips "cat"
            // and "dog" into "cat, dog". That is the form showPromptChips splits.
            prompts.add(" $text")
        }
        val prompt = prompts.joinToString(",").trim()
        // This writes into the object the view model holds. When it holds no inspiration,
        // EXTRA_PROMPT is null and the chip text is not returned.
        aiArtInspiration?.prompt = prompt
        intent.putExtra(EXTRA_PROMPT, aiArtInspiration)
        intent.putExtra(EXTRA_RADIO_ITEM, viewModel.selectedRatio.value)
        // At most one report per send, made when either the text or the chip prompt differs from
        // what the screen opened with.
        if (userInput != binding.promptEdit.text?.toString()) {
            ErrorReporter.report(40)
        } else if (prompt != inspirationExtra?.prompt) {
            ErrorReporter.report(40)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onClearClick(view: View) {
        if (isFastClick(view)) {
            return
        }

        binding.promptEdit.setText("")
        // An empty inspiration makes the collector clear every chip.
        viewModel.updateInspiration(AiArtInspiration())
    }

    private fun onInspirationClick(view: View) {
        if (isFastClick(view)) {
            return
        }

        EventReporter.track("click_inspiration_buttom", "text2png")
        viewModel.loadInspiration()
    }

    private fun onFreshChipClose(inflate: PromotItemBinding, index: Int, word: String) {
        binding.flexBox.removeView(inflate.root)
        viewModel.removePrompt(index, word)
    }

    private fun onSavedChipClose(inflate: PromotItemBinding, index: Int, word: String) {
        binding.flexBox.removeView(inflate.root)
        viewModel.removePrompt(index, word)
    }

    private fun onConfirmClick(customPrompt: String, selectedPrompt: String) {
        binding.promptEdit.setText(customPrompt)
        // This restores the cached text, and the collector rebuilds the chips from the cached
        // prompt.
        viewModel.updateInspiration(AiArtInspiration(prompt = selectedPrompt))
    }

    private fun onAddPromptClick(view: View) {
        if (isFastClick(view)) {
            return
        }

        val promptItem = viewModel.pendingPrompt
        val index = promptItem.index
        val word = promptItem.word

        val inflate =
            PromotItemBinding.inflate(LayoutInflater.from(this@PromptInputActivity), binding.flexBox, false)
        inflate.name.text = word
        inflate.closeButton.setOnClickListener {
            onFreshChipClose(inflate, index, word)
        }
        runCatching {
            // addView throws when the index is greater than the current child count, so that add
            // is skipped.
            binding.flexBox.addView(inflate.root, index)
        }
    }

    private fun onRemovePromptClick(view: View) {
        if (isFastClick(view)) {
            return
        }

        val promptItem = viewModel.pendingRemoval
        for (i in 0 until binding.flexBox.childCount) {
            val view = binding.flexBox.getChildAt(i)
            val text = view.findViewById<TextView>(R.id.name).text
            // Only the first chip with this word is removed. Breaking also stops the loop from
            // reading past the shrunken child count.
            if (text == promptItem.word) {
                binding.flexBox.removeView(view)
                viewModel.removePrompt(promptItem.index, promptItem.word)
                break
            }
        }
    }
}
