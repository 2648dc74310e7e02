/*
 * Hosts the AI art generation screen. Callers build its launch Intent through the companion's
 * createIntent or start, and the activity reads those extras back lazily as the prompt, ratio,
 * style and optional tuning values. On data init it hands the ratio to AiArtGenerateViewModel, and
 * on view init it draws edge to edge under a transparent status bar. After creation it logs a
 * Firebase screen-view event each time the embedded navigation graph moves to a labelled
 * destination. The writer and the readers must use the same key constants.
 */
package com.syrovio.generator.module.aiart

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.cloud.RadioItem
import com.syrovio.generator.common.viewmodel.SDTaskViewModel
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.aiart.viewmodel.AiArtGenerateViewModel
import com.syrovio.generator.module.aiart.viewmodel.AiArtViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import valderel.ActivityAiArtGenerateBinding

class AiArtGenerateActivity : BaseActivity<ActivityAiArtGenerateBinding>() {
    private val sdTaskViewModel by viewModels<SDTaskViewModel>()
    private val aiArtViewModel by viewModels<AiArtViewModel>()
    private val aiArtGenerateViewModel by viewModels<AiArtGenerateViewModel>()

    val prompt by lazy { intent.getStringExtra(PROMPT_KEY) ?: "" }
    /**
     * The ratio extra is required: the non-null cast throws on first access if the launch Intent
     * has no ratio.
     */
    val ratio by lazy { intent.getSerializableExtra(RATIO_KEY) as RadioItem }
    val styleId by lazy { intent.getStringExtra(STYLE_ID_KEY) ?: "" }

    // MIN_VALUE marks an extra that was not passed
    val denoisingStrength by lazy {
        // A null passed to createIntent comes back here as the default, and takeIf turns it into
        // null. A real value equal to Double.MIN_VALUE would also read as null.
        intent.getDoubleExtra(DENOISING_STRENGTH_KEY, Double.MIN_VALUE).takeIf { it != Double.MIN_VALUE }
    }
    val cfgScale by lazy {
        intent.getDoubleExtra(CFG_SCALE_KEY, Double.MIN_VALUE).takeIf { it != Double.MIN_VALUE }
    }
    val samplingSteps by lazy {
        // Int.MIN_VALUE is the not-passed marker here, so samplingSteps is null when the extra is
        // absent.
        intent.getIntExtra(SAMPLING_STEPS_KEY, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
    }
    /**
     * The safe cast gives null when no media was passed and also when the extra holds some other
     * Parcelable type.
     */
    val localMedia by lazy { intent.getParcelableExtra<Parcelable>(LOCAL_MEDIA_KEY) as? LocalMedia }

    override fun inflateBinding(): ActivityAiArtGenerateBinding {
        return ActivityAiArtGenerateBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Gives the generation view model the ratio from the launch Intent. Reading ratio here
        // triggers its lazy cast.
        aiArtGenerateViewModel.setRatio(ratio)
    }

    override fun initView() {
        // Lets content extend behind the system bars. Together with the transparent status bar,
        // this means the layout must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val analytics = FirebaseAnalytics.getInstance(this)
        val navHostFragment =
            binding.container.getFragment<NavHostFragment>()
        // Fires on every destination change. Destinations without a label are skipped, and the
        // label text fills both the screen name and the screen class.
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.label?.let {
                val name = it.toString()
                analytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
                        FirebaseAnalytics.Param.SCREEN_NAME to name,
                        FirebaseAnalytics.Param.SCREEN_CLASS to name
                    )
                )
            }
        }
    }

    companion object {
        private const val PROMPT_KEY = "prompt_key"
        private const val RATIO_KEY = "ratio_key"
        private const val STYLE_ID_KEY = "style_id_key"
        private const val DENOISING_STRENGTH_KEY = "denosing_strength_key"
        private const val CFG_SCALE_KEY = "cfg_scale_key"
        private const val SAMPLING_STEPS_KEY = "sampling_steps_key"
        private const val LOCAL_MEDIA_KEY = "local_media_key"

        fun start(
            context: Context,
            prompt: String,
            ratio: RadioItem,
            styleId: String,
            denoisingStrength: Double?,
            cfgScale: Double?,
            samplingSteps: Int?,
            localMedia: LocalMedia?
        ) {
            context.startActivity(
                createIntent(
                    context,
                    prompt,
                    ratio,
                    styleId,
                    denoisingStrength,
                    cfgScale,
                    samplingSteps,
                    localMedia
                )
            )
        }

        fun createIntent(
            context: Context,
            prompt: String,
            ratio: RadioItem,
            styleId: String,
            denoisingStrength: Double?,
            cfgScale: Double?,
            samplingSteps: Int?,
            localMedia: LocalMedia?
        ): Intent {
            // Nullable tuning values are stored as they are. A null is read back by the lazy
            // getters as the marker default, which then becomes null again.
            return Intent(context, AiArtGenerateActivity::class.java).apply {
                putExtra(PROMPT_KEY, prompt)
                putExtra(RATIO_KEY, ratio)
                putExtra(STYLE_ID_KEY, styleId)
                putExtra(DENOISING_STRENGTH_KEY, denoisingStrength)
                putExtra(CFG_SCALE_KEY, cfgScale)
                putExtra(SAMPLING_STEPS_KEY, samplingSteps)
                putExtra(LOCAL_MEDIA_KEY, localMedia)
            }
        }
    }
}
