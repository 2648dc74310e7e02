/*
 * Pairs a deleted prompt word with its index for undo and redo.
 */
package com.syrovio.generator.module.aiart.viewmodel

class PromptEdit(
    val index: Int,
    val word: String
)
