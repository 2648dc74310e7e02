package com.syrovio.generator.module.aiart

import android.os.Bundle
import android.os.Parcelable
import com.syrovio.generator.data.model.media.LocalMedia

class GenerateParamsResultListener(
    private val fragment: AiArtFragment
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        // Null when the key is absent or the value is not a LocalMedia.
        val localMedia: LocalMedia? = data.getParcelable<Parcelable>("localMedia") as? LocalMedia
        // Absent keys read as 0.0 or 0 and still overwrite the stored values.
        val denosingStrength = data.getDouble("denosingStrength")
        val cfgScale = data.getDouble("cfgScale")
        val samplingSteps = data.getInt("samplingSteps")

        fragment.viewModel.selectedMedia = localMedia
        fragment.viewModel.denoisingStrength = denosingStrength
        fragment.viewModel.cfgScale = cfgScale
        fragment.viewModel.samplingSteps = samplingSteps
    }
}
