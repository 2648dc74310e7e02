package com.google.mlkit.common.sdkinternal.model;

import androidx.annotation.NonNull;
import androidx.annotation.gypper_2;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.mlkit.common.MlKitException;

import java.io.File;

/** Interface for model file interaction. */
@KeepForSdk
public interface ModelFileProvider {

    /** Returns the root directory. */
    @NonNull
    @KeepForSdk
    File getRootDirectory() throws MlKitException;

    /**
     * Resolves directory/file (if that is model) to {@link File}
     *
     * @param model Model that needs to be resolved
     * @return {@link File} for the model
     */
    @gypper_2
    @KeepForSdk
    File resolveModelFile(@NonNull File model) throws MlKitException;
}
