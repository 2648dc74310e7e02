/*
 * Hosts a template-editing flow in a navigation host, configured by extras that the companion
 * start method puts on the intent. Those extras are read lazily, classify the template as face or
 * normal, and are handed to the shared TemplateEditorViewModel. A first launch that carries both a
 * ratio and a source image seeds the view model and opens the process screen directly, and each
 * labelled destination is logged as a screen view.
 */
package com.syrovio.generator.module.templates

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.bean.response.isFaceTemplate
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import valderel.ActivityTemplateEditorBinding

class TemplateEditorActivity : BaseActivity<ActivityTemplateEditorBinding>() {

    companion object {
        private const val KEY_MODULE = "moduleKey"
        private const val KEY_TEMPLATE = "templateKey"
        private const val KEY_RADIO = "radioKey"
        private const val KEY_SOURCE_FILE = "sourceFileKey"
        const val TEMPLATE_TYPE_NORMAL = 0
        const val TEMPLATE_TYPE_FACE = 1

        fun start(
            context: Context,
            module: String,
            template: AiTemplateResponse,
            radio: RadioItem? = null,
            sourceFile: File? = null
        ) {
            val args = Intent(context, TemplateEditorActivity::class.java)
            args.putExtra(KEY_MODULE, module)
            args.putExtra(KEY_TEMPLATE, template)
            args.putExtra(KEY_RADIO, radio)
            args.putExtra(KEY_SOURCE_FILE, sourceFile)
            context.startActivity(args)
        }
    }

    private val moduleName: String? by lazy { intent.getStringExtra(KEY_MODULE) }
    private val template: AiTemplateResponse? by lazy { intent.getParcelableExtra(KEY_TEMPLATE) }
    /**
     * The safe cast turns a missing or differently typed extra into null instead of throwing.
     */
    val radioItem: RadioItem? by lazy { intent.getSerializableExtra(KEY_RADIO) as? RadioItem }
    private val sourceFile: File? by lazy { intent.getSerializableExtra(KEY_SOURCE_FILE) as? File }
    var templateType: Int = TEMPLATE_TYPE_NORMAL
    private val viewModel: TemplateEditorViewModel by viewModels()

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val navController = binding.fragmentContainer.getFragment<NavHostFragment>().navController
        // Destinations without a label are not logged, and the label is sent as both screen name
        // and screen class.
        navController.addOnDestinationChangedListener { controller, destination, argument ->
            destination.label?.toString()?.let {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to it, FirebaseAnalytics.Param.SCREEN_CLASS to it))
            }
        }

        this@TemplateEditorActivity.templateType =
            if (template != null && template!!.isFaceTemplate()) TEMPLATE_TYPE_FACE else TEMPLATE_TYPE_NORMAL

        // The null savedInstanceState check limits this to the first creation, so recreation after
        // rotation does not navigate again or reset the view model's ratio and image.
        if (savedInstanceState == null && radioItem != null && sourceFile != null) {
            viewModel.setSelectedRatio(radioItem!!)
            // decodeFile returns null when the file cannot be decoded, and that null bitmap is
            // passed on as is.
            val bitmap = BitmapFactory.decodeFile(sourceFile!!.absolutePath)
            viewModel.setSourceFile(sourceFile, bitmap)
            navController.navigate(R.id.templateProcessFragment)
        }
    }

    override fun inflateBinding(): ActivityTemplateEditorBinding {
        return ActivityTemplateEditorBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The module is only set when the extra is present, while the template is passed even when
        // null.
        moduleName?.let { viewModel.setModule(it) }
        viewModel.setTemplate(template)
    }
}
