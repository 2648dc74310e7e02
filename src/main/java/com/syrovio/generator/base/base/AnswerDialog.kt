package com.syrovio.generator.base.base

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding

/**
 * A yes-or-no question: the answer goes to the screen as the fragment result [requestKey] with the
 * boolean [resultKey] (true for the yes button, false for the others), and the dialog closes.
 */
abstract class AnswerDialog<out T : ViewBinding>(
    private val requestKey: String,
    private val resultKey: String,
) : BaseDialogFragment<T>() {

    protected fun answerOn(yes: View, vararg no: View) {
        yes.setOnClickListener { answer(true) }
        no.forEach { it.setOnClickListener { answer(false) } }
    }

    private fun answer(result: Boolean) {
        setFragmentResult(requestKey, bundleOf(resultKey to result))
        dismissAllowingStateLoss()
    }
}
