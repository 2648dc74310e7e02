package com.syrovio.generator.module.aiart

import android.view.View
import android.widget.AdapterView
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.base.report.ReportEvents
import kotlin.jvm.internal.Ref

class PicSizeItemSelectedListener(
    private val isInitSelected: Ref.BooleanRef,
    private val fragment: AiArtFragment
): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // The first callback, from the initial selection, is not logged; clearing the flag lets
        // later picks be logged.
        if (isInitSelected.element) {
            isInitSelected.element = false
        } else {
            ReportEvents.logEvent("click_pic_size", "text2png")
        }
        // position must be a valid index into radioItems.
        fragment.viewModel.selectedRadioItem = fragment.viewModel.radioItems[position]
    }

    override fun onNothingSelected(p: AdapterView<*>?) {}
}
