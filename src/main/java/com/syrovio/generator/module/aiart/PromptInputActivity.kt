/*
 * Edits an AI art prompt and returns the result to the caller: a free-text field, a row of
 * removable prompt chips, a ratio spinner, and undo/redo buttons. Callers build the launch intent
 * with newIntent. The lazy extras seed the text field, the spinner position and the view model's
 * selected inspiration. The view model holds the state: its selected-inspiration flow redraws the
 * chips, its undo and redo stack flows enable or dim those buttons, and each chip removal is
 * passed to deletePrompt. On send, the chip texts are read back from the flex box and joined into
 * the inspiration's prompt. That prompt, the typed text and the chosen ratio go into the result
 * before the activity finishes.
 */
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
import com.syrovio.generator.base.report.ClickBtnReport
import com.syrovio.generator.base.report.ReportUtil
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.cache.HomeCache
import com.syrovio.generator.module.aiart.adapter.AiArtSpinnerReversedArrayAdapter
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.viewmodel.PromptInputViewModel
import com.syrovio.generator.util.dpToPx
import com.syrovio.generator.util.showToastRes
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.launch
import valderel.PromptInputBinding
import valderel.PromotItemBinding

class PromptInputActivity : BaseActivity<PromptInputBinding>() {

    companion object {
        const val EXTRA_USER_INPUT = "user_input"
        const val EXTRA_IS_BLANK = "isBlank"
        const val EXTRA_PROMPT = "prompt"
        const val EXTRA_RADIO_ITEM = "radio_item"

        /**
         * Writes the four extras that the lazy properties below read back. The radio item is read
         * back with getSerializableExtra.
         */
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

    /**
     * A missing extra becomes an empty string, so the text field and the change check in
     * onSendClick never get null.
     */
    private val userInput by lazy {
        intent.getStringExtra(EXTRA_USER_INPUT) ?: ""
    }
    private val inspirationExtra by lazy {
        // A missing or differently typed extra gives null, and that null is passed on to
        // selectInspirations.
        intent.getParcelableExtra<Parcelable>(EXTRA_PROMPT) as? AiArtInspiration
    }
    private val radioItemExtra by lazy {
        intent.getSerializableExtra(EXTRA_RADIO_ITEM) as? RadioItem
    }

    private val isBlankExtra by lazy {
        intent.getBooleanExtra(EXTRA_IS_BLANK, false)
    }

    override fun inflateBinding(): PromptInputBinding {
        return PromptInputBinding.inflate(layoutInflater)
    }

    override fun initData() {
        KeyboardUtils.showSoftInput(this)
        // The listener is registered 500 ms after the keyboard is requested. onKeyboardChanged
        // submits whenever the keyboard is not visible, so a callback while the keyboard is still
        // opening would close the screen at once.
        binding.root.postDelayed({
            KeyboardUtils.registerSoftInputChangedListener(this) {
                onKeyboardChanged(it)
            }
        }, 500)

        lifecycleScope.launch {
            // Collection runs only while STARTED and restarts on return, so the chips always match
            // the current inspiration. A null inspiration clears every chip.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedInspirationFlow.collect { inspiration ->
                    showPromptChips(inspiration?.prompt ?: "")
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.undoStackFlow.collect { prompts ->
                    if (prompts.isEmpty()) {
                        // An empty stack disables the button and dims it to 0.15 alpha, the same
                        // dimming used for the history button.
                        binding.undo.isEnabled = false
                        binding.undo.alpha = 0.15f
                    } else {
                        binding.undo.isEnabled = true
                        binding.undo.alpha = 1f
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.redoStackFlow.collect { prompts ->
                    if (prompts.isEmpty()) {
                        binding.redo.isEnabled = false
                        binding.redo.alpha = 0.15f
                    } else {
                        binding.redo.isEnabled = true
                        binding.redo.alpha = 1f
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.etPrompt.requestFocus()
        binding.etPrompt.setText(userInput)
        // Moves the cursor to the end of the restored text; any exception from setSelection is
        // ignored.
        runCatching {
            binding.etPrompt.setSelection(userInput.length)
        }

        binding.selectRadio.adapter =
            AiArtSpinnerReversedArrayAdapter(this, R.layout.item_layout_ai_art_spinner, viewModel.ratios())
        binding.selectRadio.dropDownVerticalOffset = 36.dpToPx()
        // With no extra the spinner goes to position 0. If the extra's radio matches nothing in
        // ratios(), indexOfFirst gives -1 and setSelection is skipped.
        val radioPosition = radioItemExtra?.let { radioItem ->
            viewModel.ratios().indexOfFirst { it.radio == radioItem.radio }
        } ?: 0
        if (radioPosition != -1) {
            binding.selectRadio.setSelection(radioPosition)
        }
        binding.root.setOnClickListener { onRootClick(it) }
        binding.selectRadio.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The first callback is treated as the initial selection and is not reported. Every
            // callback, the first included, still passes the ratio to the view model.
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
                    ReportUtil.reportFunnel("click_pic_size", "text2png")
                }

                // The position indexes a fresh ratios() call, so that call must return the same
                // order as the list given to the adapter.
                viewModel.setSelectedRatio(viewModel.ratios()[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.etPrompt.setOnEditorActionListener { _, actionId, event ->
            onPromptEditorAction(actionId, event)
        }

        binding.done.setOnClickListener { onSendClick(it) }
        binding.clear.setOnClickListener { onClearClick(it) }

        // Seeds the view model with the launch inspiration, which may be null; the chips are then
        // redrawn through the flow.
        viewModel.selectInspirations(inspirationExtra)

        binding.inspiration.setOnClickListener { onInspirationClick(it) }
        // Undo puts a removed chip back at its recorded index; redo removes it again.
        binding.undo.setOnClickListener { onAddPromptClick(it) }
        binding.redo.setOnClickListener { onRemovePromptClick(it) }

        // Both cached values are read once and captured by the click listener below, so later
        // cache changes are not seen here. The button is dimmed only when both values are blank.
        val customPrompt = HomeCache.getLastCustomPrompt()
        val selectedPrompt = HomeCache.getLastSelectedPrompt()
        if (customPrompt.isBlank() && selectedPrompt.isBlank()) {
            binding.history.isEnabled = false
            binding.historyIcon.alpha = 0.15f
            binding.historyText.alpha = 0.15f
        } else {
            binding.history.isEnabled = true
            binding.historyIcon.alpha = 1f
            binding.historyText.alpha = 1f
        }
        binding.history.setOnClickListener {
            onConfirmClick(customPrompt, selectedPrompt)
        }

        if (isBlankExtra) {
            ReportUtil.reportFunnel("click_create_not_available", "text2png")
            showToastRes(R.string.ai_art_prompt_blank_tips)
        }
    }

    // Hiding the soft keyboard submits the current input.
    private fun onKeyboardChanged(height: Int) {
        if (!KeyboardUtils.isSoftInputVisible(this)) {
            binding.done.performClick()
        }
    }

    private fun onRootClick(view: View) {
        if (view.isDebounced()) {
            return
        }

        binding.etPrompt.requestFocus()
    }

    /**
     * Example: "cat, , dog ," splits into "cat", " ", " dog", "". Trimming and dropping blanks
     * leaves two chips, "cat" at index 0 and "dog" at index 1.
     */
    private fun showPromptChips(text: String) {
        val prompts = text.split(",").map { it.trim() }
        val filteredPrompts = prompts.filterNot { it.isBlank() }
        binding.flexBox.removeAllViews()
        filteredPrompts.forEachIndexed { index, word ->
            val inflate = PromotItemBinding.inflate(
                LayoutInflater.from(this@PromptInputActivity),
                binding.flexBox,
                false
            )
            inflate.name.text = word
            inflate.clear.setOnClickListener {
                // The index is captured when the chip is created, so it stays the same after
                // earlier chips are removed.
                onSavedChipClose(inflate, index, word)
            }
            // If addView throws, the exception is swallowed and that chip is skipped.
            runCatching {
                binding.flexBox.addView(inflate.root)
            }
        }
    }

    private fun onPromptEditorAction(actionId: Int, event: KeyEvent?): Boolean {
        var handled = false

        // Only action id IME_ACTION_UNSPECIFIED submits. Other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            binding.done.performClick()
            handled = true
        }

        return handled
    }

    private fun onSendClick(view: View) {
        val intent = Intent()
        intent.putExtra(EXTRA_USER_INPUT, binding.etPrompt.text?.toString())
        val aiArtInspiration = viewModel.selectedInspirationFlow.value
        val prompts = mutableListOf<String>()
        // The prompt is rebuilt from the chips on screen, not from the view model. For chips "cat"
        // and "dog", each gets a leading space, giving " cat, dog", which trims to "cat, dog".
        for (i in 0 until binding.flexBox.childCount) {
            val view = binding.flexBox.getChildAt(i)
            val text = view.findViewById<TextView>(R.id.name).text
            prompts.add(" $text")
        }
        val prompt = prompts.joinToString(",").trim()
        // The inspiration from the flow is changed in place. If it is null, the result's prompt
        // extra is null.
        aiArtInspiration?.prompt = prompt
        intent.putExtra(EXTRA_PROMPT, aiArtInspiration)
        intent.putExtra(EXTRA_RADIO_ITEM, viewModel.selectedRatioFlow.value)
        // Reports at most once: when the text changed, or when the text is unchanged but the
        // joined prompt differs. With no launch inspiration the comparison is against null, so it
        // always counts as changed.
        if (userInput != binding.etPrompt.text?.toString()) {
            ClickBtnReport.reportClickBtn(40)
        } else if (prompt != inspirationExtra?.prompt) {
            ClickBtnReport.reportClickBtn(40)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onClearClick(view: View) {
        if (view.isDebounced()) {
            return
        }

        binding.etPrompt.setText("")
        // A default inspiration replaces the current one, and the chips are redrawn from its
        // prompt through the flow.
        viewModel.selectInspirations(AiArtInspiration())
    }

    private fun onInspirationClick(view: View) {
        if (view.isDebounced()) {
            return
        }

        ReportUtil.reportFunnel("click_inspiration_buttom", "text2png")
        // The new inspiration arrives through the selected-inspiration flow, which redraws the
        // chips.
        viewModel.randomInspirations()
    }

    /**
     * Used for chips put back by undo. It removes the view and passes the index recorded in the
     * undo item.
     */
    private fun onFreshChipClose(inflate: PromotItemBinding, index: Int, word: String) {
        binding.flexBox.removeView(inflate.root)
        viewModel.deletePrompt(index, word)
    }

    private fun onSavedChipClose(inflate: PromotItemBinding, index: Int, word: String) {
        binding.flexBox.removeView(inflate.root)
        viewModel.deletePrompt(index, word)
    }

    /**
     * Restores the last cached text and selected prompt; the chips follow through the flow.
     */
    private fun onConfirmClick(customPrompt: String, selectedPrompt: String) {
        binding.etPrompt.setText(customPrompt)
        viewModel.selectInspirations(AiArtInspiration(prompt = selectedPrompt))
    }

    private fun onAddPromptClick(view: View) {
        if (view.isDebounced()) {
            return
        }

        // The chip goes back at the index stored in the undo item, with a close handler bound to
        // that index and word.
        val promptItem = viewModel.undo()
        val index = promptItem.index
        val word = promptItem.word

        val inflate =
            PromotItemBinding.inflate(LayoutInflater.from(this@PromptInputActivity), binding.flexBox, false)
        inflate.name.text = word
        inflate.clear.setOnClickListener {
            onFreshChipClose(inflate, index, word)
        }
        runCatching {
            // An index greater than the current child count is clamped, so the chip is added at
            // the end.
            binding.flexBox.addView(inflate.root, index.coerceAtMost(binding.flexBox.childCount))
        }
    }

    private fun onRemovePromptClick(view: View) {
        if (view.isDebounced()) {
            return
        }

        // Removes the first chip whose text equals the redo item's word, which may not be at the
        // recorded index; with duplicate words the earliest one goes. If no chip matches, nothing
        // is removed and deletePrompt is not called.
        val promptItem = viewModel.redo()
        for (i in 0 until binding.flexBox.childCount) {
            val view = binding.flexBox.getChildAt(i)
            val text = view.findViewById<TextView>(R.id.name).text
            if (text == promptItem.word) {
                binding.flexBox.removeView(view)
                viewModel.deletePrompt(promptItem.index, promptItem.word)
                break
            }
        }
    }
}
