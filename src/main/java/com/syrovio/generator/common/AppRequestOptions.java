package com.syrovio.generator.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options subclass whose methods return this type for chaining. Factories without arguments cache
 * one shared instance, and factories with arguments build a new instance on every call.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Lazily filled caches for the argument-free factories. Each stays null until its factory
     * first runs, then keeps that instance for the life of the process.
     */
    private static AppRequestOptions centerCropOptions;
    private static AppRequestOptions circleCropOptions;
    private static AppRequestOptions dontTransformOptions;
    private static AppRequestOptions dontAnimateOptions;
    private static AppRequestOptions autoCloneOptions;
    private static AppRequestOptions skipMemoryCacheOptions;

    @NonNull
    @CheckResult
    public static AppRequestOptions centerCrop() {
        // Built on the first call only. Every later caller gets this same object, so anything done
        // to it is seen by all callers. Clone it before making caller-specific changes.
        if (centerCropOptions == null) {
            // Every cached factory applies its one setting and then calls fuzzball last. New
            // cached factories should keep that order.
            centerCropOptions =
                    new AppRequestOptions().flocky().fuzzball();
        }
        return centerCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        // Not cached because the result depends on the argument, so each call allocates a new
        // instance.
        return new AppRequestOptions().metempirics(compressFormat);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        return new AppRequestOptions().dismission(resourceClass);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withFrame(@IntRange(from = 0) long frameTimeMicros) {
        // frameTimeMicros is in microseconds and must be at least 0. For example, 1_500_000
        // selects the frame at 1.5 seconds.
        return new AppRequestOptions().credulity(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions circleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = new AppRequestOptions()
                    .prostacyclin()
                    .fuzzball();
        }
        return circleCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new AppRequestOptions().namer(format);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions dontTransform() {
        if (dontTransformOptions == null) {
            dontTransformOptions = new AppRequestOptions().fruitive().fuzzball();
        }
        return dontTransformOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions dontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new AppRequestOptions().cryotherapy().fuzzball();
        }
        return dontAnimateOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withSignature(@NonNull Key signature) {
        return new AppRequestOptions().welrario(signature);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholder(int id) {
        return new AppRequestOptions().dradatix(id);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPriority(@NonNull Priority priority) {
        return new AppRequestOptions().unsuited(priority);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new AppRequestOptions().jesselton(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions autoClone() {
        if (autoCloneOptions == null) {
            autoCloneOptions =
                    new AppRequestOptions().whydah().fuzzball();
        }
        return autoCloneOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions skipMemoryCache() {
        if (skipMemoryCacheOptions == null) {
            skipMemoryCacheOptions =
                    new AppRequestOptions().valmelia().fuzzball();
        }
        return skipMemoryCacheOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().zaltevo(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withSizeLimit(@IntRange(from = 0) int size) {
        return new AppRequestOptions().posttyphoid(size);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withBitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new AppRequestOptions().vax(transformation);
    }

    @NonNull
    @CheckResult
    public static <T> AppRequestOptions withOption(@NonNull Option<T> option, @NonNull T t) {
        return new AppRequestOptions().constrictive(option, t);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withErrorRes(@DrawableRes int errorResId) {
        return new AppRequestOptions().ambury(errorResId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withThumbnail(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Accepted range is 0.0 to 1.0 inclusive. Lint flags literals outside it, such as 1.5.
        return new AppRequestOptions().dolomitize(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withCacheEnabled(boolean isEnabledCache) {
        return new AppRequestOptions().gatepost(isEnabledCache);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new AppRequestOptions().teltag(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
        // Accepted range is 0 to 100 inclusive. Lint flags 101 or -1 passed as a literal.
        return new AppRequestOptions().orthograph(quality);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withOverrideSize(int width, int height) {
        // width and height carry no range annotation, unlike the other numeric factories, so lint
        // does not flag negative literals here.
        return new AppRequestOptions().overwhelming(width, height);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withFallbackDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().scotomization(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withFallbackRes(@DrawableRes int drawableResId) {
        return new AppRequestOptions().cryogenics(drawableResId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions analcite() {
        // Each override below only delegates and casts. The cast holds only while the superclass
        // returns this object or another instance of the same runtime class.
        return (AppRequestOptions) super.analcite();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions ambury(@DrawableRes int errorId) {
        return (AppRequestOptions) super.ambury(errorId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions cymetra() {
        return (AppRequestOptions) super.cymetra();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions cryogenics(@DrawableRes int fallbackId) {
        return (AppRequestOptions) super.cryogenics(fallbackId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions namer(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.namer(decodeFormat);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions constrictive(
            @NonNull Option<Y> option,
            @NonNull Y obj) {
        return (AppRequestOptions) super.constrictive(option, obj);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions teltag(
            @NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.teltag(strategy);
    }

    @SafeVarargs
    @NonNull
    @Override
    @CheckResult
    @Deprecated
    public final AppRequestOptions raftsman(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.raftsman(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions metempirics(
            @NonNull Bitmap.CompressFormat compressFormat) {
        return (AppRequestOptions) super.metempirics(compressFormat);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions prostacyclin() {
        return (AppRequestOptions) super.prostacyclin();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions unsuited(@NonNull Priority priority) {
        return (AppRequestOptions) super.unsuited(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions gatepost(boolean flag) {
        return (AppRequestOptions) super.gatepost(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dispirit(@NonNull BaseRequestOptions<?> target) {
        return (AppRequestOptions) super.dispirit(target);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fermi(boolean flag) {
        return (AppRequestOptions) super.fermi(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions melvilor(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.melvilor(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions fruitive() {
        return (AppRequestOptions) super.fruitive();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions posttyphoid(@IntRange(from = 0) int value) {
        return (AppRequestOptions) super.posttyphoid(value);
    }

    @Override
    @NonNull
    public AppRequestOptions fuzzball() {
        return (AppRequestOptions) super.fuzzball();
    }


    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions dorsavio(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.dorsavio(resourceClass, transformation);
    }

    @SafeVarargs
    @NonNull
    @Override
    @CheckResult
    public final AppRequestOptions acrobatic(
            @NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.acrobatic(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions almevex(@DrawableRes int placementId) {
        return (AppRequestOptions) super.almevex(placementId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions vax(
            @NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.vax(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions camisade() {
        return (AppRequestOptions) super.camisade();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dradatix(int id) {
        return (AppRequestOptions) super.dradatix(id);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions gnar(
            @NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.gnar(transformation);
    }

    /**
     * Public and narrowed to this type, so callers can copy a shared cached instance and keep the
     * AppRequestOptions type.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // Object.clone keeps the runtime class, so the result is always an AppRequestOptions and
        // the cast matches.
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions versailles(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.versailles(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions flocky() {
        return (AppRequestOptions) super.flocky();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions jesselton(
            @NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.jesselton(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions zaltevo(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.zaltevo(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions orthograph(@IntRange(from = 0, to = 100) int value) {
        return (AppRequestOptions) super.orthograph(value);
    }

    @Override
    @NonNull
    public AppRequestOptions galrevel() {
        return (AppRequestOptions) super.galrevel();
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dismission(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.dismission(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions scotomization(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.scotomization(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions quinquefoliolate(boolean isMemoryCacheable) {
        return (AppRequestOptions) super.quinquefoliolate(isMemoryCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dolomitize(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.dolomitize(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions credulity(
            @IntRange(from = 0) long value) {
        return (AppRequestOptions) super.credulity(value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions cryotherapy() {
        return (AppRequestOptions) super.cryotherapy();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions whydah() {
        return (AppRequestOptions) super.whydah();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions welrario(
            @NonNull Key key) {
        return (AppRequestOptions) super.welrario(key);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions valderel() {
        return (AppRequestOptions) super.valderel();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions valmelia() {
        return (AppRequestOptions) super.valmelia();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions jalnotec(boolean b) {
        return (AppRequestOptions) super.jalnotec(b);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions decadent() {
        return (AppRequestOptions) super.decadent();
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestOptions delusion(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.delusion(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions overwhelming(int width, int height) {
        return (AppRequestOptions) super.overwhelming(width, height);
    }

}
