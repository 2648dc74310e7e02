/*
 * Hosts the video template editor's navigation graph and seeds TemplateEditorViewModel either from
 * a generation task in SDTaskViewModelV2 or from the launch intent. start packs a module string
 * and an optional AiTemplateResponse into the intent. initData forwards the module, and onCreate
 * chooses where the template comes from. Every destination change that has a label is logged as a
 * Firebase screen view.
 */
package com.syrovio.generator.module.video_template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.common.viewmodel.SDTaskViewModelV2
import com.syrovio.generator.module.home.HomeActivity
import com.syrovio.generator.module.templates.bean.response.AiTemplateResponse
import com.syrovio.generator.module.templates.viewmodel.TemplateEditorViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.google.firebase.analytics.FirebaseAnalytics
import valderel.ActivityVideoTemplateEditorBinding

class VideoTemplateEditorActivity : BaseActivity<ActivityVideoTemplateEditorBinding>() {

    // Shares the task view model with HomeActivity when it is alive, otherwise scoped to this activity
    private val sdTaskViewModel: SDTaskViewModelV2 by ((ActivityUtils.getActivityList().find {
        // The receiver of viewModels() is chosen when the activity object is constructed, before
        // onCreate. The view model itself is only created on first access. The HomeActivity is
        // matched by its class name string.
        it.javaClass.name == HomeActivity::class.qualifiedName
    } as? ComponentActivity) ?: this).viewModels()

    private val templateEditorViewModel: TemplateEditorViewModel by viewModels()

    private val moduleKey by lazy { intent.getStringExtra(MODULE_KEY) }
    /**
     * Null when start was called without a response, because the extra is then stored as null.
     */
    private val templateKey by lazy { intent.getParcelableExtra<AiTemplateResponse>(TEMPLATE_KEY) }

    override fun initData() {
        // With no module extra, the view model's module is left unchanged.
        moduleKey?.let {
            templateEditorViewModel.setModule(it)
        }
    }

    override fun inflateBinding() = ActivityVideoTemplateEditorBinding.inflate(layoutInflater)

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val navHostFragment =
            binding.navHostFragment.getFragment<NavHostFragment>()
        navHostFragment.navController
            .addOnDestinationChangedListener { _, destination, _ ->
                destination.label?.toString()?.let { track ->
                    val bundle = bundleOf(
                        FirebaseAnalytics.Param.SCREEN_NAME to track,
                        FirebaseAnalytics.Param.SCREEN_CLASS to track,
                    )
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
                }
            }
        // A non-null task state is treated as an existing task: the template and the ratio are
        // copied from the shared view model, and the intent's template is ignored.
        if (sdTaskViewModel.observeTaskState().value != null) {
            templateEditorViewModel.setTemplate(
                sdTaskViewModel.observeTemplate().value
            )
            templateEditorViewModel.setSelectedRatio(sdTaskViewModel.observeSelectedRatio().value)
            // Navigating only on a fresh launch keeps a recreated activity, for example after
            // rotation, from pushing the process screen again on top of the restored back stack.
            if (savedInstanceState == null) {
                navHostFragment.navController.navigate(
                    R.id.videoTemplateProcessFragment
                )
            }
        } else {
            // templateKey may be null here, and it is passed on unchanged.
            templateEditorViewModel.setTemplate(
                templateKey
            )
        }
    }

    companion object {

        private const val TEMPLATE_KEY = "templateKey"

        private const val MODULE_KEY = "moduleKey"

        /**
         * If response is left as the default null, TEMPLATE_KEY is written with a null value and
         * templateKey later reads as null.
         */
        fun start(
            context: Context,
            module: String,
            response: AiTemplateResponse? = null
        ) {
            context.startActivity(
                Intent(
                    context,
                    VideoTemplateEditorActivity::class.java
                ).apply {
                    putExtra(MODULE_KEY, module)
                    putExtra(TEMPLATE_KEY, response)
                }
            )
        }
    }
}
