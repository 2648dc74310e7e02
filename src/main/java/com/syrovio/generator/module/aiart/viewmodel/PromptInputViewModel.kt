/*
 * Holds the prompt screen's state: chosen aspect ratio, chosen inspiration, and undo and redo
 * stacks of deleted prompt words, each exposed as a read-only StateFlow. Inspirations come from
 * the local data source on first use and are then cached. They feed both the random pick and the
 * sorted word list. Deleting a word pushes it onto the undo stack, undo moves the top entry to the
 * redo stack, and redo pops it. Picking a random inspiration empties both stacks.
 */
package com.syrovio.generator.module.aiart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrovio.generator.base.cloud.CloudConfigManager
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration
import com.syrovio.generator.module.aiart.repository.AiArtLocalDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.TreeSet
import kotlin.random.Random

class PromptInputViewModel: ViewModel() {
    private val repository = AiArtLocalDataSource()
    /**
     * Null until the first loadInspirations call fills it.
     */
    private var inspirations: List<AiArtInspiration>? = null

    // Loaded from the repository on first use, then cached.
    private fun loadInspirations(): List<AiArtInspiration> {
        if (inspirations == null) {
            inspirations = repository.getInspirations()
        }

        return inspirations ?: emptyList()
    }

    /**
     * Read once, at construction, from the cloud config's text-to-image ratio list.
     */
    private val ratioOptions: List<RadioItem> = CloudConfigManager.getInstance().businessConfig.aspectRatio.txt2img.toList()
    /**
     * Falls back to RadioItem.square640() when the config lists no ratios.
     */
    private val selectedRatio: MutableStateFlow<RadioItem> = MutableStateFlow(
        if (ratioOptions.isNotEmpty()) ratioOptions.first() else RadioItem.square640()
    )
    val selectedRatioFlow: StateFlow<RadioItem>
        get() = selectedRatio.asStateFlow()

    /**
     * Null means no inspiration is chosen.
     */
    private val selectedInspiration: MutableStateFlow<AiArtInspiration?> = MutableStateFlow(null)
    val selectedInspirationFlow = selectedInspiration.asStateFlow()

    // Deleted prompt words, most recent last.
    private val undoStack: MutableStateFlow<List<PromptEdit>> = MutableStateFlow(emptyList())
    val undoStackFlow = undoStack.asStateFlow()

    /**
     * Entries moved off the undo stack, most recent last.
     */
    private val redoStack: MutableStateFlow<List<PromptEdit>> = MutableStateFlow(emptyList())
    val redoStackFlow = redoStack.asStateFlow()

    /**
     * Only entries with isNsfw == 0 are candidates. With none, nothing changes. Clearing both
     * stacks keeps edits made on the previous prompt from being undone or redone.
     */
    fun randomInspirations() {
        viewModelScope.launch {
            val inspirations = loadInspirations().filter { it.isNsfw == 0 }
            if (inspirations.isEmpty()) {
                return@launch
            }

            // nextInt(size) yields 0 to size-1, so with 5 candidates the index is 0 to 4.
            val random = Random.nextInt(inspirations.size)
            selectedInspiration.emit(inspirations[random])
            undoStack.emit(emptyList())
            redoStack.emit(emptyList())
        }
    }

    fun ratios(): List<RadioItem> {
        return ratioOptions
    }

    fun selectInspirations(inspiration: AiArtInspiration?) {
        viewModelScope.launch {
            selectedInspiration.emit(inspiration)
        }
    }

    fun setSelectedRatio(ratio: RadioItem) {
        selectedRatio.value = ratio
    }

    /**
     * Builds a new list so the flow emits a value distinct from the old one. The redo stack is
     * left untouched.
     */
    fun deletePrompt(index: Int, word: String) {
        viewModelScope.launch {
            val stack = undoStack.value.toMutableList()
            stack.add(PromptEdit(index, word))
            undoStack.emit(stack)
        }
    }

    /**
     * Splits each prompt on commas, then trims and drops blank pieces. The TreeSet removes
     * duplicates and sorts case-sensitively. For example, "cat, dog,,cat" gives {cat, dog}.
     */
    fun uniquePrompts(): Set<String> {
        val set = TreeSet<String>()
        loadInspirations().forEach { inspiration ->
            set.addAll(inspiration.prompt.split(",").map { it.trim() }.filter { it.isNotBlank() })
        }

        return set
    }

    /**
     * The undo stack must be non-empty, or removeLast throws NoSuchElementException.
     */
    fun undo(): PromptEdit {
        val currentList = undoStack.value.toMutableList()
        val edit = currentList.removeLast()

        val newList = redoStack.value.toMutableList()
        newList.add(edit)

        // Both new lists are computed from the current values before launching. The flows show
        // them only once the coroutine runs, but the edit is returned at once.
        viewModelScope.launch {
            undoStack.emit(currentList)
            redoStack.emit(newList)
        }

        return edit
    }

    /**
     * Requires a non-empty redo stack. The popped edit is returned without being pushed back onto
     * the undo stack.
     */
    fun redo(): PromptEdit {
        val currentList = redoStack.value.toMutableList()
        val edit = currentList.removeLast()

        viewModelScope.launch {
            redoStack.emit(currentList)
        }

        return edit
    }
}
