/*
 * A base activity that places each subclass's layout inside a fixed layout with an app bar, a back
 * button and a title. onCreate sets the base layout through super and then looks up its views.
 * After that, setContentView calls from subclasses add into the content wrapper. Subclasses have
 * to call super.onCreate first: before it runs, contentWrapper is null, so nothing is attached,
 * and setTitle throws because titleView is not initialized.
 */
package com.syrovio.generator.base.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.widget.YoloTextView
import com.blankj.utilcode.util.BarUtils
import com.bribeza.base.base.BaseActivity
import com.syrovio.generator.ai.moe.R

open class ToolbarActivity : BaseActivity() {

    private lateinit var backButton: ImageView
    private lateinit var titleView: YoloTextView
    private lateinit var appBarLayout: ConstraintLayout
    private var contentWrapper: ViewGroup? = null

    private fun setupToolbar() {
        // The window draws behind the transparent status bar, so the app bar gets a top margin
        // equal to the status bar height below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        // the activity's own findViewById is redirected to the window, so look up the base layout via super
        contentWrapper = super.findViewById<View>(R.id.content_wrapper_view) as ViewGroup
        appBarLayout = super.findViewById(R.id.cl_app_bar)
        backButton = super.findViewById(R.id.back)
        titleView = super.findViewById(R.id.title)

        backButton.scaleOnTouch()
        BarUtils.addMarginTopEqualStatusBarHeight(appBarLayout)

        backButton.setOnClickListener { finish() }
    }

    override fun setContentView(layoutResID: Int) {
        LayoutInflater.from(this).inflate(layoutResID, contentWrapper, true)
    }

    override fun setContentView(view: View?) {
        contentWrapper?.addView(view)
    }

    override fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /**
     * Searching the window covers the whole decor view, so ids from both the base layout and the
     * subclass content are found.
     */
    override fun <T : View?> findViewById(id: Int): T {
        return window.findViewById(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls super to bypass the overrides above, which would try to insert into the wrapper
        // that does not exist yet.
        super.setContentView(R.layout.activity_toolbar_base)
        setupToolbar()
    }
}
