/*
 * Loads a URL as a bitmap into an ImageView with corners rounded by 10 dp, reporting failure or
 * success through a PictureLoadListener tied to the fragment.
 */
package com.syrovio.generator.module.templates

import android.widget.ImageView
import com.syrovio.generator.common.ImageLoader
import com.syrovio.generator.util.DensityUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

internal fun loadPicture(
    view: ImageView,
    url: String,
    fragment: TemplateEditorFragment,
    onSuccess: () -> Unit,
) {
    ImageLoader.with(view)
        .asBitmap()
        .load(url)
        .transform(RoundedCorners(DensityUtils.dp2px(10)))
        .listener(PictureLoadListener(fragment, onSuccess))
        .into(view)
}
