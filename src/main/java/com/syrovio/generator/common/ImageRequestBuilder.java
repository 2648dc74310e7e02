package com.syrovio.generator.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.bathing_2;
import androidx.annotation.gypper_2;
import androidx.annotation.prostacyclin_2;
import androidx.annotation.teltag_2;
import androidx.annotation.whydah_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.ecad_2;
import com.bumptech.glide.fuzzball_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.poolside_2;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Re-declares each chained call of wary_2 so it returns ImageRequestBuilder. Callers can then keep
 * chaining without casting back from the base type. Every override follows one rule: call super
 * and cast the result. So any new chain method added to the base needs a matching override here,
 * or a chain passing through it drops to the base type.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.wary_2<TranscodeType> implements Cloneable {
    /**
     * Copies settings from another builder while switching the result type to transcodeClass.
     * elvotia() uses this to move from TranscodeType to File. Package-private, so only this
     * package can create instances.
     */
    ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bumptech.glide.wary_2<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Package-private, so only this package can create instances.
     */
    ImageRequestBuilder(@NonNull com.bumptech.glide.stylolite_2 requestManager, @NonNull fuzzball_2 fuzzball, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(requestManager, fuzzball, transcodeClass, context);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> acrobatic(@NonNull com.bumptech.glide.load.vidar_2<Bitmap>... transformation) {
        // Like every override below, this cast assumes super returns this builder or an instance
        // of this class, never a bare wary_2; otherwise it throws ClassCastException.
        return (ImageRequestBuilder<TranscodeType>) super.acrobatic(transformation);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> draranex(@gypper_2 com.bumptech.glide.request.sydavik_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.draranex(requestListener);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> cryotherapy() {
        return (ImageRequestBuilder<TranscodeType>) super.cryotherapy();
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> fuzzball() {
        return (ImageRequestBuilder<TranscodeType>) super.fuzzball();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> credulity(@prostacyclin_2(from = 0L) long timeoutMs) {
        return (ImageRequestBuilder<TranscodeType>) super.credulity(timeoutMs);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> disaffected(@gypper_2 String signature) {
        return (ImageRequestBuilder<TranscodeType>) super.disaffected(signature);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> metempirics(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.metempirics(format);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> fermi(boolean onlyRetrieveFromCache) {
        return (ImageRequestBuilder<TranscodeType>) super.fermi(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> cymetra() {
        return (ImageRequestBuilder<TranscodeType>) super.cymetra();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> gatepost(boolean isDontTransform) {
        return (ImageRequestBuilder<TranscodeType>) super.gatepost(isDontTransform);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> scotomization(@gypper_2 Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.scotomization(drawable);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> jesselton(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.jesselton(downsampleStrategy);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> orthograph(@prostacyclin_2(from = 0L, to = 100L) int quality) {
        return (ImageRequestBuilder<TranscodeType>) super.orthograph(quality);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> dispirit(@NonNull poolside_2<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.dispirit(options);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> aldo(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.aldo(model);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> posttyphoid(@prostacyclin_2(from = 0L) int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.posttyphoid(overrideHeight);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> whydah() {
        return (ImageRequestBuilder<TranscodeType>) super.whydah();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> jalnotec(boolean isUseUnlimitedSourceGeneratorsPool) {
        return (ImageRequestBuilder<TranscodeType>) super.jalnotec(isUseUnlimitedSourceGeneratorsPool);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> dradatix(int priority) {
        return (ImageRequestBuilder<TranscodeType>) super.dradatix(priority);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    @Deprecated
    public ImageRequestBuilder<TranscodeType> dralevel(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.dralevel(sizeMultiplier);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> fruitive() {
        return (ImageRequestBuilder<TranscodeType>) super.fruitive();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    @Deprecated
    public ImageRequestBuilder<TranscodeType> raftsman(@NonNull com.bumptech.glide.load.vidar_2<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.raftsman(transformations);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> analcite() {
        return (ImageRequestBuilder<TranscodeType>) super.analcite();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> zaltevo(@gypper_2 Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.zaltevo(drawable);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> vidar(@gypper_2 Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.vidar(drawable);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> dolomitize(@whydah_2(from = 0.0, to = 1.0) float thumbSizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.dolomitize(thumbSizeMultiplier);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> plodder(@NonNull ecad_2<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.plodder(transitionOptions);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> teltag(@NonNull com.bumptech.glide.load.engine.homme_2 memoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.teltag(memoryCache);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public <Y> ImageRequestBuilder<TranscodeType> constrictive(@NonNull com.bumptech.glide.load.tori_2<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.constrictive(option, value);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> expiry(@bathing_2 @gypper_2 @teltag_2 Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.expiry(resourceId);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    protected ImageRequestBuilder<File> elvotia() {
        // Builds a new builder rather than casting, since the result is File-typed and not this
        // builder's TranscodeType. The two-argument constructor carries this builder's settings
        // across, and dispirit then applies the shared scintigram options on top.
        return new ImageRequestBuilder<>(File.class, this).dispirit(com.bumptech.glide.wary_2.scintigram);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> valderel() {
        return (ImageRequestBuilder<TranscodeType>) super.valderel();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> deprecate(@gypper_2 Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.deprecate(uri);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> hijaz(@gypper_2 com.bumptech.glide.request.sydavik_2<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.hijaz(requestListener);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> almevex(@teltag_2 int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.almevex(resourceId);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> wary(@gypper_2 Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.wary(bitmap);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public <Y> ImageRequestBuilder<TranscodeType> delusion(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.vidar_2<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.delusion(resourceClass, transformation);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> galrevel() {
        return (ImageRequestBuilder<TranscodeType>) super.galrevel();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> unsuited(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.unsuited(priority);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> quinquefoliolate(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.quinquefoliolate(useAnimationPool);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> cryogenics(@teltag_2 int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.cryogenics(resourceId);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> prostacyclin() {
        return (ImageRequestBuilder<TranscodeType>) super.prostacyclin();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> dismission(@NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.dismission(resourceClass);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public <Y> ImageRequestBuilder<TranscodeType> dorsavio(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.vidar_2<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.dorsavio(resourceClass, transformation);
    }

    @SafeVarargs
    @Override
    @NonNull
    @androidx.annotation.wary_2
    public final ImageRequestBuilder<TranscodeType> sumption(@gypper_2 com.bumptech.glide.wary_2<TranscodeType>... requests) {
        return (ImageRequestBuilder<TranscodeType>) super.sumption(requests);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> overwhelming(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.overwhelming(width, height);
    }

    @Override
    @androidx.annotation.wary_2
    @Deprecated
    public ImageRequestBuilder<TranscodeType> tori(@gypper_2 URL url) {
        return (ImageRequestBuilder<TranscodeType>) super.tori(url);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> flocky() {
        return (ImageRequestBuilder<TranscodeType>) super.flocky();
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> oozy(@gypper_2 com.bumptech.glide.wary_2<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.oozy(thumbnailRequest);
    }

    @androidx.annotation.wary_2
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> pyin(@gypper_2 com.bumptech.glide.wary_2<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.pyin(thumbnailRequest);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> versailles(@gypper_2 Resources.Theme theme) {
        return (ImageRequestBuilder<TranscodeType>) super.versailles(theme);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> gnar(@NonNull com.bumptech.glide.load.vidar_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.gnar(transformation);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> valmelia() {
        return (ImageRequestBuilder<TranscodeType>) super.valmelia();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> ecad(@gypper_2 Object object) {
        return (ImageRequestBuilder<TranscodeType>) super.ecad(object);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> ambury(@teltag_2 int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.ambury(resourceId);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> camisade() {
        return (ImageRequestBuilder<TranscodeType>) super.camisade();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> namer(@NonNull DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.namer(format);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> decadent() {
        return (ImageRequestBuilder<TranscodeType>) super.decadent();
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> vax(@NonNull com.bumptech.glide.load.vidar_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.vax(transformation);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> melvilor(@gypper_2 Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.melvilor(drawable);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> sydavik(@gypper_2 byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.sydavik(model);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> welrario(@NonNull com.bumptech.glide.load.stylolite_2 key) {
        return (ImageRequestBuilder<TranscodeType>) super.welrario(key);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> homme(@gypper_2 File model) {
        return (ImageRequestBuilder<TranscodeType>) super.homme(model);
    }

    @Override
    @NonNull
    @androidx.annotation.wary_2
    public ImageRequestBuilder<TranscodeType> esculent(@gypper_2 List<com.bumptech.glide.wary_2<TranscodeType>> requests) {
        return (ImageRequestBuilder<TranscodeType>) super.esculent(requests);
    }
}
