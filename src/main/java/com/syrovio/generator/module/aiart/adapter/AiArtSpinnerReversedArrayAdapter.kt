/*
 * Builds spinner rows for RadioItem entries exactly as AiArtSpinnerArrayAdapter does, with a 16dp
 * ratio-sized image and the radio text, but with the arrows flipped. The closed view gets the
 * bg_btn_ai_art background and an up arrow. In the dropdown, the down arrow sits on the third row,
 * and the first three rows get start, center and end backgrounds. There is no inner-dialog
 * variant. radioList alone backs getCount and getPosition.
 */
package com.syrovio.generator.module.aiart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.util.dpToPx
import valderel.ItemLayoutAiArtSpinnerBinding

class AiArtSpinnerReversedArrayAdapter(
    context: Context,
    resourceId: Int,
    private var radioList: List<RadioItem>
) :
    ArrayAdapter<RadioItem>(context, resourceId) {

    /**
     * The 0 resource id is never used for inflation; rows come from item_layout_ai_art_spinner.
     */
    constructor(
        context: Context,
        _radioList: List<RadioItem>
    ) : this(context, 0, _radioList)

    override fun getCount(): Int {
        return radioList.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = getBaseView(position)
        // Rows past index 2 return -1 and keep the inflated layout's background.
        val backResId: Int = when (position) {
            0 -> R.drawable.bg_btn_ai_art_spinner_start
            1 -> R.drawable.bg_btn_ai_art_spinner_center
            2 -> R.drawable.bg_btn_ai_art_spinner_end
            else -> -1
        }
        val itemBinding = ItemLayoutAiArtSpinnerBinding.bind(v)
        // The down arrow is drawn only at position 2, the end piece of the three-row list.
        val arrow = if (position == 2) {
            context.getDrawable(R.drawable.neo_ic_dropdown)
        } else {
            null
        }
        itemBinding.imgDropdown.setImageDrawable(arrow)
        if (backResId != -1) {
            v.setBackgroundResource(backResId)
        }
        return v
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = getBaseView(position)
        // Unlike the dropdown rows, the closed spinner always gets this background and the up
        // arrow.
        v.setBackgroundResource(R.drawable.bg_btn_ai_art)
        val itemBinding = ItemLayoutAiArtSpinnerBinding.bind(v)
        itemBinding.imgDropdown.setImageDrawable(context.getDrawable(R.drawable.neo_ic_dropdown_up))
        return v
    }

    /**
     * This returns -1 when the item is null or not found by equals.
     */
    override fun getPosition(item: RadioItem?): Int {
        return radioList.indexOf(item)
    }

    private fun getBaseView(position: Int): View {
        val inflater = LayoutInflater.from(this.context)
            .inflate(R.layout.item_layout_ai_art_spinner, null)
        val radioItem = radioList[position]
        val imageView = inflater.findViewById<ImageView>(R.id.img)
        val layoutParams = imageView.layoutParams!!
        // For example, with w=9 and h=16 this is false, so the height is 16dp and the width is
        // 16dp*9/16.
        val isWidth = radioItem.w > radioItem.h
        val baseSize = 16.dpToPx()
        layoutParams.height = if (isWidth) {
            (16.dpToPx() * (radioItem.h / radioItem.w.toFloat())).toInt()
        } else {
            16.dpToPx()
        }
        layoutParams.width = if (isWidth) {
            baseSize
        } else {
            (baseSize * (radioItem.w / radioItem.h.toFloat())).toInt()
        }
        imageView.layoutParams = layoutParams
        val title = inflater.findViewById<TextView>(R.id.tv_content)
        title.text = radioItem.radio.toString()
        return inflater
    }
}
