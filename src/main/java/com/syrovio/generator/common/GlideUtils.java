/*
 * Forwards each call to the static Glide singleton, so callers use one entry point for image
 * requests, cache directories and setup. The with overloads let Glide pick a lifecycle scope from
 * the argument and return its request manager cast to AppRequestManager. The other members pass
 * setup, teardown and cache-directory calls through unchanged.
 */
package com.syrovio.generator.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static facade over com.bumptech.glide.Glide. It holds no state, and the private
 * constructor prevents instances.
 */
public final class GlideUtils {
    private GlideUtils() {

    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Discards the Glide singleton, so the next get or with call builds a new one.
        com.bumptech.glide.Glide.tearDown();
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Glide resolves the named folder inside the app's private cache directory and returns
        // null when that directory is unavailable.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlide(com.bumptech.glide.Glide glide) {
        // Installs the given instance as the singleton in place of one built from a Context.
        com.bumptech.glide.Glide.init(glide);
    }

    @NonNull
    public static com.bumptech.glide.Glide getGlide(@NonNull Context context) {
        // Creates the singleton from the context on first use, then returns that same instance.
        return com.bumptech.glide.Glide.get(context);
    }

    /**
     * Each with overload casts the result to AppRequestManager. A returned object of any other type throws
     * ClassCastException here.
     */
    @NonNull
    public static AppRequestManager with(@NonNull Fragment fragment) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager with(@NonNull FragmentActivity fragmentActivity) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(fragmentActivity);
    }

    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        // Glide scopes the request to the Fragment or Activity holding the view, falling back to
        // the application scope.
        return (AppRequestManager) com.bumptech.glide.Glide.with(view);
    }

    @Deprecated
    @NonNull
    public static AppRequestManager with(@NonNull Activity activity) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearMemory() {
        com.bumptech.glide.Glide.enableHardwareBitmaps();
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Same as the named overload, but with Glide's default folder name.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // Builds the singleton from the builder's options instead of the default configuration.
        com.bumptech.glide.Glide.init(context, builder);
    }

    @Deprecated
    @NonNull
    public static AppRequestManager with(@NonNull android.app.Fragment fragment) {
        return (AppRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager with(@NonNull Context context) {
        // With an application Context, requests follow the application lifecycle rather than a
        // screen's.
        return (AppRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
