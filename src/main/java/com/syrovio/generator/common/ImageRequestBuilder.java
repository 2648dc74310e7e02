/*
 * Gives Glide image requests a builder type that stays the same through a whole call chain. Each
 * chain method passes its arguments unchanged to the same method of Glide's RequestBuilder and
 * casts the returned builder back to ImageRequestBuilder. Only getDownloadOnlyRequest does more
 * than that. All settings live in the inherited builder state, since no field is declared here.
 * The one change of result type goes through the copying constructor, which produces a File-typed
 * builder that then gets the shared download-only options. Instances come only from the two
 * package-private constructors.
 */
package com.syrovio.generator.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.Nullable;
import androidx.annotation.IntRange;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;

import com.bumptech.glide.Priority;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Re-declares each chained call of RequestBuilder so it returns ImageRequestBuilder. Callers can then keep
 * chaining without casting back from the base type. Every override follows one rule: call super
 * and cast the result. So any new chain method added to the base needs a matching override here,
 * or a chain passing through it drops to the base type.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies settings from another builder while switching the result type to transcodeClass.
     * getDownloadOnlyRequest() uses this to move from TranscodeType to File. Package-private, so only this
     * package can create instances.
     */
    ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull com.bumptech.glide.RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starts a fresh builder instead of copying one. The Glide instance, the RequestManager that
     * owns the request, the result class and the Context all go straight to the base constructor,
     * and no settings are taken from another builder.
     */
    ImageRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformation) {
        // Like every override below, this cast assumes super returns this builder or an instance
        // of this class, never a bare RequestBuilder; otherwise it throws ClassCastException.
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * In Glide this replaces any listeners set earlier with the one given, while addListener
     * further down appends to them.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> autoClone() {
        return (ImageRequestBuilder<TranscodeType>) super.autoClone();
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> frame(@IntRange(from = 0L) long timeoutMs) {
        return (ImageRequestBuilder<TranscodeType>) super.frame(timeoutMs);
    }

    /**
     * The parameter named signature is the model string, passed as is. A bare load(null) does not
     * compile against this class, because none of the String, Uri, File, Bitmap, Drawable,
     * Integer, byte[], URL and Object overloads is more specific than all the others. Callers must
     * cast null to one type.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable String signature) {
        return (ImageRequestBuilder<TranscodeType>) super.load(signature);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The flag named onlyRetrieveFromCache is what super receives as its
     * useUnlimitedSourceGeneratorsPool setting; true and false are forwarded alike.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean onlyRetrieveFromCache) {
        return (ImageRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    /**
     * The boolean named isDontTransform is forwarded unchanged as super's skipMemoryCache
     * argument.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean isDontTransform) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(isDontTransform);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    /**
     * The 0 to 100 range is a lint hint only. A value such as 90 is forwarded unchanged, and this
     * override does no range check of its own.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0L, to = 100L) int quality) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * Merges another options object into this builder through the base class.
     * getDownloadOnlyRequest relies on this override: apply(DOWNLOAD_ONLY_OPTIONS) on a File-typed
     * builder already returns ImageRequestBuilder<File>, so no second cast is needed there.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * Overload choice decides which error method runs. error(5) with an int literal matches
     * error(int) in the first resolution phase, without boxing. A variable of type Integer matches
     * this Object overload instead, because the int form would need unboxing.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> error(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.error(model);
    }

    /**
     * The int named overrideHeight is forwarded as super's timeout argument. The from = 0 bound
     * marks negative values for lint only.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> timeout(@IntRange(from = 0L) int overrideHeight) {
        return (ImageRequestBuilder<TranscodeType>) super.timeout(overrideHeight);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean isUseUnlimitedSourceGeneratorsPool) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(isUseUnlimitedSourceGeneratorsPool);
    }

    /**
     * With a single value Glide uses it for both width and height, so override(300) asks for the
     * same size as override(300, 300). The value arrives here under the name priority.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> override(int priority) {
        return (ImageRequestBuilder<TranscodeType>) super.override(priority);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    @Deprecated
    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    @Deprecated
    public ImageRequestBuilder<TranscodeType> transforms(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (ImageRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    /**
     * Glide scales the target's requested size by this factor, so 0.5 on a 400 by 400 target loads
     * at 200 by 200. The 0.0 to 1.0 range is a lint hint, not a runtime check in this override.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float thumbSizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(thumbSizeMultiplier);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * The strategy named memoryCache is forwarded unchanged as super's disk cache strategy.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy memoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(memoryCache);
    }

    /**
     * Y ties the option to its value at compile time, so an Option<Integer> accepts only an
     * Integer value. The pair itself is stored by the base class.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public <Y> ImageRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> load(@RawRes @Nullable @DrawableRes Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * In Glide, downloadOnly obtains its builder from this method. It is protected, so callers
     * outside this package and its subclasses cannot reach it while chaining.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    protected ImageRequestBuilder<File> getDownloadOnlyRequest() {
        // Builds a new builder rather than casting, since the result is File-typed and not this
        // builder's TranscodeType. The two-argument constructor carries this builder's settings
        // across, and apply then adds the shared DOWNLOAD_ONLY_OPTIONS on top.
        return new ImageRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    /**
     * Appends to the listeners already set instead of replacing them. After
     * listener(a).addListener(b), both a and b receive callbacks.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * An int literal resolves here. A call of placeholder(null) binds to the Drawable overload,
     * because null cannot convert to int.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public <Y> ImageRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * The flag named useAnimationPool is forwarded unchanged as super's onlyRetrieveFromCache
     * argument.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean useAnimationPool) {
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(useAnimationPool);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public <Y> ImageRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull com.bumptech.glide.load.Transformation<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @SafeVarargs
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public final ImageRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType>... requests) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @androidx.annotation.CheckResult
    @Deprecated
    public ImageRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (ImageRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * The request named thumbnailRequest is forwarded as the error request, which Glide starts
     * only when the main request fails.
     */
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.error(thumbnailRequest);
    }

    /**
     * The cast holds as long as the base copy keeps the runtime class, as Object.clone does.
     * Copies made after autoClone depend on that to remain ImageRequestBuilder instances.
     */
    @androidx.annotation.CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * A single builder argument matches here before the varargs overload above, because Java tries
     * fixed-arity methods before variable-arity ones.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> thumbnail(@Nullable com.bumptech.glide.RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (ImageRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> optionalTransform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    /**
     * Receives any model that matches no narrower overload, such as an instance of a custom model
     * class. A String argument still goes to load(String), which is the more specific match.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object object) {
        return (ImageRequestBuilder<TranscodeType>) super.load(object);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.format(format);
    }

    /**
     * In Glide, later setter calls on a locked builder throw IllegalStateException unless
     * autoClone was used. lock returns the same builder, so this cast applies to this instance.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> lock() {
        return (ImageRequestBuilder<TranscodeType>) super.lock();
    }

    /**
     * A single transformation matches here rather than the varargs transform near the top, because
     * the fixed-arity form wins. transform(a, b) goes to the varargs form.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * The key becomes part of the cache key in Glide, so two loads of the same model with
     * different keys are cached separately.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable File model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Takes the thumbnail requests as a List instead of an array. The list, empty or null
     * included, is forwarded to super unchanged.
     */
    @Override
    @NonNull
    @androidx.annotation.CheckResult
    public ImageRequestBuilder<TranscodeType> thumbnail(@Nullable List<com.bumptech.glide.RequestBuilder<TranscodeType>> requests) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }
}
