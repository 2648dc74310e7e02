/*
 * Feeds a spinner with RadioItem entries, each row showing an image box sized to the item's w:h
 * ratio and the item's radio value as text. The closed view and the dropdown rows are both built
 * through getBaseView, which inflates a new row on every call. getView then makes the background
 * transparent, while getDropDownView styles the first three rows as start, center and end pieces,
 * choosing the inner-dialog drawables when innerDialog is set. getCount and getPosition read
 * radioList rather than ArrayAdapter's own storage, so radioList is the only data source.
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

class AiArtSpinnerArrayAdapter(
    context: Context,
    resourceId: Int,
    private var radioList: List<RadioItem>,
    private var innerDialog: Boolean = false
) :
    ArrayAdapter<RadioItem>(context, resourceId) {

    /**
     * resourceId 0 only reaches ArrayAdapter; rows always come from item_layout_ai_art_spinner.
     */
    constructor(
        context: Context,
        _radioList: List<RadioItem>,
        innerDialog: Boolean = false
    ) : this(context, 0, _radioList, innerDialog)

    /**
     * The super constructor gets no items, so the count has to come from radioList.
     */
    override fun getCount(): Int {
        return radioList.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = getBaseView(position)
        // Positions 3 and above map to -1, which keeps the layout's own background.
        val backResId = when (position) {
            0 -> {
                if (innerDialog) {
                    R.drawable.bg_btn_ai_art_inner_spinner_start
                } else {
                    R.drawable.bg_btn_ai_art_spinner_start
                }
            }

            1 -> {
                if (innerDialog) {
                    R.drawable.bg_btn_ai_art_inner_spinner_center
                } else {
                    R.drawable.bg_btn_ai_art_spinner_center
                }
            }

            2 -> {
                if (innerDialog) {
                    R.drawable.bg_btn_ai_art_inner_spinner_end
                } else {
                    R.drawable.bg_btn_ai_art_spinner_end
                }
            }

            else -> {
                -1
            }
        }
        val itemBinding = ItemLayoutAiArtSpinnerBinding.bind(v)
        // Only the first row shows the up arrow; the other rows get null so no stale icon remains.
        val arrow = if (position == 0) {
            context.getDrawable(R.drawable.neo_ic_dropdown_up)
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
        val color = parent.resources.getColor(R.color.transparent)
        v.setBackgroundColor(color)
        return v
    }

    /**
     * Matching uses equals, so this returns -1 for null or for an item missing from radioList.
     */
    override fun getPosition(item: RadioItem?): Int {
        return radioList.indexOf(item)
    }

    /**
     * The longer side of the image box is 16dp and the shorter side is scaled by the ratio; if
     * 16.dpToPx() is 48 and w=16, h=9, the width is 48 and the height is 48*9/16 = 27.
     */
    private fun getBaseView(position: Int): View {
        val inflater = LayoutInflater.from(this.context)
            .inflate(R.layout.item_layout_ai_art_spinner, null)
        val radioItem = radioList[position]
        val imageView = inflater.findViewById<ImageView>(R.id.img)
        // This throws if the img view in the layout has no layout params.
        val layoutParams = imageView.layoutParams!!
        // When w equals h, this is false and both sides become 16dp.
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
        // The title is the radio value's toString, not a label built from w and h.
        title.text = radioItem.radio.toString()
        return inflater
    }
}
