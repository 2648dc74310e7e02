/*
 * Builds Glide request options typed as AppRequestOptions, so chained option calls keep returning
 * the app type. The static with* factories each start from a fresh instance and apply one setting.
 * The six no-argument transform factories build their instance once, store it in a static field
 * and hand that same object to every later caller. Those shared instances are made with autoClone,
 * so a caller chaining more settings onto one gets a modified copy instead of changing the cached
 * object. Instance overrides only call the RequestOptions method and cast the result back.
 */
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
 * The casts in every override hold when the superclass returns this object or a clone of it, since
 * Object.clone keeps the runtime class, so both are AppRequestOptions.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each cached field is filled on the first call of its factory and is never reset;
     * autoCloneOptions is filled by fitCenterTransform and skipMemoryCacheOptions by
     * centerInsideTransform.
     */
    private static AppRequestOptions centerCropOptions;
    private static AppRequestOptions circleCropOptions;
    private static AppRequestOptions dontTransformOptions;
    private static AppRequestOptions dontAnimateOptions;
    private static AppRequestOptions autoCloneOptions;
    private static AppRequestOptions skipMemoryCacheOptions;

    @NonNull
    @CheckResult
    public static AppRequestOptions centerCropTransform() {
        // A null field means the factory has not run yet; from then on every call returns the same
        // instance.
        if (centerCropOptions == null) {
            // Every cached factory applies its one setting and then calls autoClone last. New
            // cached factories should keep that order.
            centerCropOptions =
                    new AppRequestOptions().centerCrop().autoClone();
        }
        return centerCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withCompressFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        // Sets the compress format used when a decoded bitmap is encoded, for example for the disk
        // cache.
        return new AppRequestOptions().encodeFormat(compressFormat);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withResourceClass(@NonNull Class<?> resourceClass) {
        // Sets the resource class the decoders must produce.
        return new AppRequestOptions().decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withFrame(@IntRange(from = 0) long frameTimeMicros) {
        // The value is in microseconds and must be 0 or more: 1500000 asks for the video frame at
        // 1.5 seconds.
        return new AppRequestOptions().frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            circleCropOptions = new AppRequestOptions()
                    .circleCrop()
                    .autoClone();
        }
        return circleCropOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDecodeFormat(@NonNull DecodeFormat format) {
        return new AppRequestOptions().format(format);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions noTransformation() {
        if (dontTransformOptions == null) {
            // Turns off transformations for every load that uses this shared instance.
            dontTransformOptions = new AppRequestOptions().dontTransform().autoClone();
        }
        return dontTransformOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions noAnimation() {
        if (dontAnimateOptions == null) {
            // Turns off transition animations; the result is shared like the other cached
            // instances.
            dontAnimateOptions = new AppRequestOptions().dontAnimate().autoClone();
        }
        return dontAnimateOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withSignature(@NonNull Key signature) {
        return new AppRequestOptions().signature(signature);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholder(int id) {
        // The id is passed to placeholder(int) as a resource id; it carries no @DrawableRes
        // annotation here, unlike withErrorRes.
        return new AppRequestOptions().placeholder(id);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPriority(@NonNull Priority priority) {
        return new AppRequestOptions().priority(priority);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return new AppRequestOptions().downsample(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions fitCenterTransform() {
        // The fit-center instance is kept in the field named autoCloneOptions.
        if (autoCloneOptions == null) {
            autoCloneOptions =
                    new AppRequestOptions().fitCenter().autoClone();
        }
        return autoCloneOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions centerInsideTransform() {
        // The center-inside instance is kept in the field named skipMemoryCacheOptions.
        if (skipMemoryCacheOptions == null) {
            skipMemoryCacheOptions =
                    new AppRequestOptions().centerInside().autoClone();
        }
        return skipMemoryCacheOptions;
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withPlaceholderDrawable(@Nullable Drawable drawable) {
        return new AppRequestOptions().placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withSizeLimit(@IntRange(from = 0) int size) {
        // size reaches timeout(int) unchanged: withSizeLimit(2500) gives the same options as new
        // AppRequestOptions().timeout(2500), and no size setting is involved.
        return new AppRequestOptions().timeout(size);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withBitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new AppRequestOptions().transform(transformation);
    }

    @NonNull
    @CheckResult
    public static <T> AppRequestOptions withOption(@NonNull Option<T> option, @NonNull T t) {
        // The value type must match the option's type parameter, which the compiler checks through
        // T.
        return new AppRequestOptions().set(option, t);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withErrorRes(@DrawableRes int errorResId) {
        return new AppRequestOptions().error(errorResId);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withThumbnail(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the target size: 0.5 on a 400 by 300 target loads at 200 by 150; the annotation
        // limits it to 0.0 through 1.0.
        return new AppRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withCacheEnabled(boolean isEnabledCache) {
        // Inverts the flag: withCacheEnabled(true) calls skipMemoryCache(false), so the memory
        // cache is used, and false skips it.
        return new AppRequestOptions().skipMemoryCache(!isEnabledCache);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return new AppRequestOptions().diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withQuality(@IntRange(from = 0, to = 100) int quality) {
        // The quality is limited to 0 through 100 and applies when a bitmap is encoded with a
        // lossy format.
        return new AppRequestOptions().encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withOverrideSize(int width, int height) {
        // Fixes the loaded size in pixels instead of taking it from the target view.
        return new AppRequestOptions().override(width, height);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withFallbackDrawable(@Nullable Drawable drawable) {
        // The fallback is shown when the model is null, not when a load fails; errors use the
        // error drawable.
        return new AppRequestOptions().fallback(drawable);
    }

    @NonNull
    @CheckResult
    public static AppRequestOptions withFallbackRes(@DrawableRes int drawableResId) {
        return new AppRequestOptions().fallback(drawableResId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of the hardware bitmap config.
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions error(@DrawableRes int errorId) {
        return (AppRequestOptions) super.error(errorId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fallback(@DrawableRes int fallbackId) {
        return (AppRequestOptions) super.fallback(fallbackId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions set(
            @NonNull Option<Y> option,
            @NonNull Y obj) {
        // Stores obj under option; setting the same option again replaces the earlier value.
        return (AppRequestOptions) super.set(option, obj);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions diskCacheStrategy(
            @NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @SafeVarargs
    @NonNull
    @Override
    @CheckResult
    @Deprecated
    public final AppRequestOptions transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Combines the given bitmap transformations, with the same effect as transform with
        // several arguments.
        return (AppRequestOptions) super.transforms(transformations);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions encodeFormat(
            @NonNull Bitmap.CompressFormat compressFormat) {
        return (AppRequestOptions) super.encodeFormat(compressFormat);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean flag) {
        // true skips the memory cache and false uses it, the reverse of withCacheEnabled's
        // argument.
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> target) {
        // Copies every setting that target sets explicitly onto this object, with target's values
        // winning; AppRequestManager.setRequestOptions uses it to convert plain RequestOptions.
        return (AppRequestOptions) super.apply(target);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fallback(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions timeout(@IntRange(from = 0) int value) {
        return (AppRequestOptions) super.timeout(value);
    }

    @Override
    @NonNull
    public AppRequestOptions autoClone() {
        // After this call each modifying call returns a locked copy instead of changing this
        // object; the cached factory instances depend on that.
        return (AppRequestOptions) super.autoClone();
    }


    @NonNull
    @CheckResult
    @Override
    public <Y> AppRequestOptions optionalTransform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @SafeVarargs
    @NonNull
    @Override
    @CheckResult
    public final AppRequestOptions transform(
            @NonNull Transformation<Bitmap>... transformations) {
        // Several bitmap transformations are combined and applied in the order given.
        return (AppRequestOptions) super.transform(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions placeholder(@DrawableRes int placementId) {
        return (AppRequestOptions) super.placeholder(placementId);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions transform(
            @NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions override(int id) {
        // One value serves as width and height: override(300) matches override(300, 300).
        return (AppRequestOptions) super.override(id);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // Returns an unlocked copy without auto-clone, so the caller can change settings that a
        // locked or cached instance would refuse.
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions theme(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions downsample(
            @NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
        return (AppRequestOptions) super.encodeQuality(value);
    }

    @Override
    @NonNull
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }


    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions error(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions onlyRetrieveFromCache(boolean isMemoryCacheable) {
        // true limits the load to data already in the caches, so nothing is fetched from the
        // source.
        return (AppRequestOptions) super.onlyRetrieveFromCache(isMemoryCacheable);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions frame(
            @IntRange(from = 0) long value) {
        return (AppRequestOptions) super.frame(value);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions signature(
            @NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions useAnimationPool(boolean b) {
        return (AppRequestOptions) super.useAnimationPool(b);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions lock() {
        // Freezes this object: in Glide any later modifying call on it fails, and clone gives an
        // editable copy.
        return (AppRequestOptions) super.lock();
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        // Width and height are in pixels and are used instead of the target's measured size.
        return (AppRequestOptions) super.override(width, height);
    }

}
