package com.syrovio.generator

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.media.MediaQuery
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The media store for the tests (Robolectric has none): one photo in the camera folder; what the
 * app inserts is kept, and what it writes to an inserted item lands in one file.
 */
class PhotoStore : ContentProvider() {
    val photo by lazy { File(context!!.cacheDir, "portrait.png") }
    val saved by lazy { File(context!!.cacheDir, "saved") }
    var inserted: ContentValues? = null
    /** How many pictures the store lists, all of the one photo, with ids PHOTO_ID, PHOTO_ID + 10, ... */
    var photos = 1

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(MediaQuery.projection()).apply {
            for (i in 0 until photos) addRow(arrayOf(PHOTO_ID + 10L * i, photo.path, "image/png", 300, 400, photo.length(), 0L, "Camera", photo.name, 3L, 1_700_000_000L, 0))
        }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        inserted = values
        return ContentUris.withAppendedId(uri, PHOTO_ID + 1)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(if (ContentUris.parseId(uri) == PHOTO_ID) photo else saved, ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val PHOTO_ID = 7L

        /** Registers the store with a 300 x 400 photo and grants the storage permissions. */
        fun install(): PhotoStore {
            val app = RuntimeEnvironment.getApplication()
            val store = Robolectric.setupContentProvider(PhotoStore::class.java, MediaStore.AUTHORITY)
            store.photo.outputStream().use {
                Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(190, 140, 100)) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            shadowOf(app).grantPermissions(*PermissionNames.storagePermissions)
            return store
        }
    }
}
