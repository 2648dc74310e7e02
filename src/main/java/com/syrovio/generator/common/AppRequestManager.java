/*
 * Hands out Glide request builders and default-option changes typed as the app's own
 * ImageRequestBuilder and AppRequestManager. Each load, as-type and download method defers to
 * Glide's RequestManager and casts the result back. The builder itself comes from the overridden
 * as, which creates an ImageRequestBuilder for the requested resource class from this manager's
 * glide and context. Default options pass through setRequestOptions, which wraps any plain
 * RequestOptions in an AppRequestOptions, so the defaults this manager stores always have the app
 * type.
 */
package com.syrovio.generator.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Overrides here only narrow return types to ImageRequestBuilder or AppRequestManager, so chained
 * calls keep the app types.
 */
public class AppRequestManager extends RequestManager {
    /**
     * All four arguments go straight to RequestManager; glide and context are read again later by
     * as to build each ImageRequestBuilder.
     */
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Deprecated
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable URL model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public AppRequestManager addDefaultRequestListener(
            RequestListener<Object> requestListener) {
        // The listener is added to every request this manager builds; the cast holds because
        // RequestManager returns itself for chaining.
        return (AppRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable File model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> downloadOnly() {
        // Gives a File builder set up to fetch the source without decoding it; the builder still
        // comes from as, so it is an ImageRequestBuilder.
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Uri model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Synchronized on the manager instance, so applyDefaultRequestOptions and
     * setDefaultRequestOptions share one monitor per manager.
     */
    @NonNull
    @Override
    public synchronized AppRequestManager applyDefaultRequestOptions(
            @NonNull RequestOptions options) {
        // Merges options into the current defaults, keeping settings the argument leaves unset,
        // unlike setDefaultRequestOptions, which replaces them.
        return (AppRequestManager) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@RawRes @Nullable @DrawableRes Integer resourceId) {
        // The annotations allow either a raw or a drawable resource id.
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    /**
     * Makes sure the options passed up are always AppRequestOptions. Any other RequestOptions is
     * copied into a new AppRequestOptions through apply, and the caller's object is not changed
     * in this method.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toAdd) {
        if (toAdd instanceof AppRequestOptions) {
            super.setRequestOptions(toAdd);
        } else {
            // Example: passing a plain RequestOptions with centerCrop set stores a new
            // AppRequestOptions carrying the same center-crop setting.
            super.setRequestOptions(new AppRequestOptions().apply(toAdd));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable  Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly instead of delegating, so every builder from this method is
        // an ImageRequestBuilder. The casts in the other overrides hold only if the superclass
        // creates its builders through this method.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable  Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        // Unlike downloadOnly, the model is already set on the returned builder, so the caller can
        // go straight to into or submit.
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(
            @NonNull RequestOptions options) {
        // Replaces the defaults outright; Glide sends the new options through setRequestOptions,
        // so a plain RequestOptions ends up wrapped as AppRequestOptions.
        return (AppRequestManager) super.setDefaultRequestOptions(options);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

}
