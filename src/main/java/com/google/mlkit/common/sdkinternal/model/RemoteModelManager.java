package com.google.mlkit.common.sdkinternal.model;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

import java.util.Set;

/**
 * Manages remote Models.
 */
@KeepForSdk
public interface RemoteModelManager<RemoteT extends com.google.mlkit.common.model.centurion_2> {
    /**
     * Downloads the given model with given conditions. The result of this method is a Task, which can
     * be used to add success or failure listeners.
     */
    @NonNull
    @KeepForSdk
    Task<Void> downloadModel(
            @NonNull RemoteT remoteModel, @NonNull com.google.mlkit.common.model.dispirit_2 conditions);

    /**
     * Checks if the given model is downloaded.
     */
    @NonNull
    @KeepForSdk
    Task<Boolean> isModelDownloaded(@NonNull RemoteT remoteModel);

    /**
     * Lists currently downloaded models.
     */
    @NonNull
    @KeepForSdk
    Task<Set<RemoteT>> listDownloadedModels();

    /**
     * Deletes the file associated with the given model.
     */
    @NonNull
    @KeepForSdk
    Task<Void> deleteDownloadedModel(@NonNull RemoteT remoteModel);
}
