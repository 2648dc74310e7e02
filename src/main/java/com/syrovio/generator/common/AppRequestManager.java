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
 * Overrides here only narrow return types to AppRequestBuilder or AppRequestManager, so chained
 * calls keep the app types.
 */
public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> sydavik(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.sydavik(model);
    }

    @Deprecated
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> tori(@Nullable URL model) {
        return (AppRequestBuilder<Drawable>) super.tori(model);
    }

    @NonNull
    @Override
    public AppRequestManager stylolite(
            RequestListener<Object> requestListener) {
        return (AppRequestManager) super.stylolite(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> homme(@Nullable File model) {
        return (AppRequestBuilder<Drawable>) super.homme(model);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> fruitive() {
        return (AppRequestBuilder<File>) super.fruitive();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> deprecate(@Nullable Uri model) {
        return (AppRequestBuilder<Drawable>) super.deprecate(model);
    }

    /**
     * Synchronized on the manager instance, so rabi and abstersion share one monitor per manager.
     */
    @NonNull
    @Override
    public synchronized AppRequestManager rabi(
            @NonNull RequestOptions options) {
        return (AppRequestManager) super.rabi(options);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> disaffected(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.disaffected(string);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> expiry(@RawRes @Nullable @DrawableRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.expiry(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> ambury() {
        return (AppRequestBuilder<File>) super.ambury();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> vidar(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.vidar(drawable);
    }

    /**
     * Makes sure the options passed up are always AppRequestOptions. Any other RequestOptions is
     * copied into a new AppRequestOptions through dispirit, and the caller's object is not changed
     * in this method.
     */
    @Override
    protected void mississippian(@NonNull RequestOptions toAdd) {
        if (toAdd instanceof AppRequestOptions) {
            super.mississippian(toAdd);
        } else {
            super.mississippian(new AppRequestOptions().dispirit(toAdd));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> wary(@Nullable  Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.wary(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> dismission(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly instead of delegating, so every builder from this method is
        // an AppRequestBuilder. The casts in the other overrides hold only if the superclass
        // creates its builders through this method.
        return new AppRequestBuilder<>(iil, this, resourceClass, deluge);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> ecad(@Nullable  Object model) {
        return (AppRequestBuilder<Drawable>) super.ecad(model);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Bitmap> decadent() {
        return (AppRequestBuilder<Bitmap>) super.decadent();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> teltag() {
        return (AppRequestBuilder<Drawable>) super.teltag();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<File> orthograph(@Nullable Object model) {
        return (AppRequestBuilder<File>) super.orthograph(model);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager abstersion(
            @NonNull RequestOptions options) {
        return (AppRequestManager) super.abstersion(options);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<GifDrawable> whydah() {
        return (AppRequestBuilder<GifDrawable>) super.whydah();
    }

}
