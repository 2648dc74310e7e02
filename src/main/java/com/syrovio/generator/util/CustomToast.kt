/*
 * Builds a toast view from one of three layouts chosen by type and shows it through ToastUtils.
 * init inflates the layout, gives it a width tied to the screen, and keeps the message text view.
 * setMessage and setMessageRes set the text and then call show, so each call displays a toast.
 */
package com.syrovio.generator.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.widget.YoloTextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bribeza.base.app.BaseApplication

import databinding.LayoutToastConfirmBinding
import valderel.LayoutToastNoNetBinding
import valderel.LayoutToastNormalBinding

/**
 * type selects the layout through the companion constants; gravity is passed to ToastUtils when
 * the toast is shown.
 */
class CustomToast(val context: Context, type: Int = TYPE_NORMAL, val gravity: Int = Gravity.CENTER_VERTICAL) {


    /**
     * Assigned in init only in the branch whose constant matches type.
     */
    lateinit var view: View
    var messageView: YoloTextView

    init {
        val inflater = BaseApplication.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Width is the screen width less 118 dp, and height wraps the text.
        val lp = LinearLayout.LayoutParams(
            ScreenUtils.getScreenWidth() - 118.dpToPx(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.marginStart = 14.dpToPx()
        lp.marginEnd = 20.dpToPx()
        when (type) {
            TYPE_CONFIRM -> {
                view = inflater.inflate(R.layout.layout_toast_confirm, null, false)
                LayoutToastConfirmBinding.bind(view).root.layoutParams = lp
            }

            TYPE_NO_NET -> {
                view = inflater.inflate(R.layout.layout_toast_no_net, null, false)
                LayoutToastNoNetBinding.bind(view).root.layoutParams = lp
            }

            TYPE_NORMAL -> {
                view = inflater.inflate(R.layout.layout_toast_normal, null, false)
                LayoutToastNormalBinding.bind(view).root.layoutParams = lp
            }
        }
        // The message view is looked up by the same id in whichever layout was inflated.
        messageView = view.findViewById(R.id.tv_no_net)
    }

    fun show() {
        // Top and bottom toasts are offset 150 px from the edge, and any other gravity has no
        // offset; every toast uses the short duration.
        when (gravity) {
            Gravity.BOTTOM -> {
                ToastUtils.make().setGravity(gravity, 0, 150).setDurationIsLong(false).show(view)
            }

            Gravity.TOP -> {
                ToastUtils.make().setGravity(gravity, 0, 150).setDurationIsLong(false).show(view)
            }

            else -> {
                ToastUtils.make().setGravity(gravity, 0, 0).setDurationIsLong(false).show(view)
            }
        }
    }

    fun setMessageRes(@StringRes resId: Int) {
        // The string is resolved with the constructor's context, whereas the layout was inflated
        // with the application context.
        messageView.setText(context.getText(resId))
        show()
    }

    fun setMessage(text: String) {
        messageView.setText(text)
        show()
    }

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_CONFIRM = 2
        const val TYPE_NO_NET = 3
    }
}
