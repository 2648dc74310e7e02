/*
 * Reads image and video rows from the Android media store through ContentResolver and turns each
 * row into a LocalMedia item, either grouped into MediaFolder albums or as a flat list. Each
 * loader builds a SQL selection with mediaSelection and selection arguments with mediaTypeCodes,
 * runs one query inside a cold flow, maps every cursor row the same way and emits one list. The
 * album loaders group rows by folder name through findOrCreateFolder, put a folder holding every
 * row in front, then sort items newest first and folders by item count. loadAlbumMedias reads
 * forward from a known id and loadAlbumTargetMedias fetches chosen ids.
 */
package com.syrovio.generator.util.media

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.provider.MediaStore.MediaColumns
import android.text.TextUtils
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.data.model.media.LocalMedia
import com.syrovio.generator.module.media.bean.MediaFolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Locale

/**
 * Holds no fields, so calls share no state; every query runs only when its returned flow is
 * collected, in the collector's coroutine context.
 */
object LocalMediaLoader {
    private fun durationSelection(duration: Long, andEqual: Long): String {
        // A zero upper bound means no limit, e.g. (0, 0) gives "0 < duration and duration <=
        // 9223372036854775807", while (1000, 5000) gives "1000 <= duration and duration <= 5000";
        // a negative lower bound is clamped to 0.
        val max = if (andEqual == 0L) Long.MAX_VALUE else andEqual
        return String.format(
            Locale.CHINA,
            "%d <%s duration and duration <= %d",
            duration.coerceAtLeast(0),
            if (andEqual.coerceAtLeast(0) == 0L) "" else "=",
            max
        )
    }

    private fun sizeSelection(size: Long, andEqual: Long): String {
        // Same pattern as durationSelection but on the _size column; only a positive second
        // argument switches the lower comparison to "<=".
        val max = if (andEqual == 0L) Long.MAX_VALUE else andEqual
        return String.format(
            Locale.CHINA,
            "%d <%s _size and _size <= %d",
            size.coerceAtLeast(0),
            if (andEqual.coerceAtLeast(0) == 0L) "" else "=",
            max
        )
    }

    // Maps media types (0 = image, 1 = video) to MediaStore media type codes
    private fun mediaTypeCodes(mediaType: Array<Int>): Array<String> {
        // The codes are bound in order to ? placeholders in the selection, so their count must
        // match the placeholders MediaQuery puts there.
        val codes = ArrayList<Int>()
        mediaType.forEach {
            val code = when (it) {
                0 -> 1
                1 -> 3
                else -> 0
            }
            // Unknown media types map to 0 and are dropped rather than bound.
            if (code != 0) {
                codes.add(code)
            }
        }
        // distinct keeps the first occurrence, so [1, 0, 1] becomes ["3", "1"]; an empty result is
        // later passed to the query as null arguments.
        return codes.distinct().map {
            it.toString()
        }.toTypedArray()
    }

    // Media types: 0 = image, 1 = video
    fun mimeTypeSelection(
        mediaTypes: Array<Int>,
        queryOnlyList: List<String>,
        isGif: Boolean
    ): String {
        // The HashSet drops duplicate MIME types, and its iteration order, not the list order,
        // decides the order of the generated clauses.
        val filterSet = HashSet(queryOnlyList)
        val iterator = filterSet.iterator()
        val queryMimeTypeSb = StringBuilder()
        var i = -1
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Null or empty entries add no clause.
            if (TextUtils.isEmpty(next)) {
                continue
            }
            // Only when a single media type is asked for are entries of the other kinds skipped:
            // video-only drops image and audio types, image-only drops audio and video types; with
            // both types every entry is kept.
            if (mediaTypes.size == 1) {
                if (mediaTypes.contains(1)) {
                    if (next.startsWith("image") || next.startsWith("audio")) {
                        continue
                    }
                }
                if (mediaTypes.contains(0)) {
                    if (next.startsWith("audio") || next.startsWith("video")) {
                        continue
                    }
                }
            }
            // i starts at -1, so the first kept type is joined with " AND " and each later one
            // with " OR "; e.g. types [0] and filter {image/png, image/webp} give " AND
            // mime_type='image/png' OR mime_type='image/webp'" in set order.
            if (++i > 0) {
                queryMimeTypeSb.append(" OR ")
            } else {
                queryMimeTypeSb.append(" AND ")
            }
            queryMimeTypeSb.append(MediaColumns.MIME_TYPE)
            queryMimeTypeSb.append("=")
            queryMimeTypeSb.append("'").append(next).append("'")
        }
        if (mediaTypes.contains(0)) {
            // Whenever images are requested, GIFs and the wildcard type are excluded unless config
            // asks for GIFs or the filter names the type MimeTypes.getGifMime() returns.
            if (!isGif && !filterSet.contains(MimeTypes.getGifMime())) {
                queryMimeTypeSb.append(" AND (")
                queryMimeTypeSb.append(MediaColumns.MIME_TYPE).append("!='image/gif'")
                queryMimeTypeSb.append(" AND ")
                queryMimeTypeSb.append(MediaColumns.MIME_TYPE)
                queryMimeTypeSb.append("!=")
                queryMimeTypeSb.append("'image/*')")
            }
        }
        // Empty when no entry survives and no GIF clause is added; otherwise it begins with "
        // AND", so it only reads as SQL after another condition.
        return queryMimeTypeSb.toString()
    }

    private fun mediaSelection(mediaType: Array<Int>, queryOnlyList: List<String>, isGif: Boolean): String {
        // All four bounds are zero, so the duration and size clauses only require values above 0
        // with no upper limit.
        val durationMin = 0L
        val durationMax = 0L
        val fileSizeMin = 0L
        val fileSizeMax = 0L
        val queryDurationCondition = durationSelection(durationMin, durationMax)
        val querySizeCondition = sizeSelection(fileSizeMin, fileSizeMax)
        val mimeTypeCondition = mimeTypeSelection(mediaType, queryOnlyList, isGif)
        // With more than one media type, MediaQuery.combine receives all three clauses; the
        // single-type branch below picks only the ones that apply.
        if (mediaType.size > 1) {
            return MediaQuery.combine(
                queryDurationCondition,
                querySizeCondition,
                mimeTypeCondition
            )
        }
        // An empty mediaType array fails here with ArrayIndexOutOfBoundsException.
        val mimeType = mediaType[0]
        // Images filter on size, videos on duration; any other single type yields an empty
        // selection, which the callers pass as null.
        val queryCondition = when (mimeType) {
            0 -> MediaQuery.select(
                querySizeCondition,
                mimeTypeCondition
            )
            1 -> MediaQuery.select(
                queryDurationCondition,
                mimeTypeCondition
            )
            else -> ""
        }
        return queryCondition
    }

    /**
     * Linear search by name, so each row costs a pass over the folders found so far.
     */
    private fun findOrCreateFolder(folderName: String?, folders: MutableList<MediaFolder>): MediaFolder {
        folders.forEach {
            val name = it.folderName
            // Folders with an empty name are never matched, so an empty folderName creates a new
            // folder on every call.
            if (!TextUtils.isEmpty(name) && TextUtils.equals(name, folderName)) {
                return it
            }
        }
        // New folders start with bucket id 0 and are appended to the caller's list, which is how
        // the loaders collect albums.
        val newFolder = MediaFolder(0L, folderName ?: "")
        folders.add(newFolder)
        return newFolder
    }

    /**
     * Emits exactly once per collection: a list whose first entry is the "Recent" folder whenever
     * the cursor is non-null, or an empty list when the query returns null.
     */
    fun loadMediaAlbum(context: Context, config: AlbumConfig): Flow<List<MediaFolder>> {
        return flow {
            var mediaFolders = ArrayList<MediaFolder>()
            val mediaType = config.mediaTypes.toTypedArray()
            val isAscending = config.ascending
            val isGif = config.gif
            val selection = mediaSelection(mediaType, config.queryOnlyList, isGif)
            val selectionArgs = mediaTypeCodes(mediaType)
            val contentResolver = context.contentResolver
            // Empty selection or arguments become null so the resolver applies no filter; the sort
            // order comes from MediaQuery.sortOrder with config.ascending.
            val query: Cursor? = contentResolver.query(
                MediaQuery.contentUri(),
                MediaQuery.projection(),
                selection.ifEmpty { null },
                selectionArgs.ifEmpty { null },
                MediaQuery.sortOrder(isAscending)
            )
            try {
                query?.let { cursor ->
                    val recentFolder = MediaFolder()
                    val mediaItems = ArrayList<LocalMedia>()
                    // An empty cursor skips the row loop but still reaches the Recent folder
                    // below.
                    if (cursor.count > 0) {
                        val projection = MediaQuery.projection()
                        // Columns are looked up by position in MediaQuery.projection(), so the
                        // reads below depend on that order; getColumnIndexOrThrow throws
                        // IllegalArgumentException when a projected name is missing from the
                        // cursor.
                        val id = cursor.getColumnIndexOrThrow(projection[0])
                        val contentUri = cursor.getColumnIndexOrThrow(projection[1])
                        val mimeType = cursor.getColumnIndexOrThrow(projection[2])
                        val width = cursor.getColumnIndexOrThrow(projection[3])
                        val height = cursor.getColumnIndexOrThrow(projection[4])
                        val size = cursor.getColumnIndexOrThrow(projection[5])
                        val duration = cursor.getColumnIndexOrThrow(projection[6])
                        val folderName = cursor.getColumnIndexOrThrow(projection[7])
                        val displayName = cursor.getColumnIndexOrThrow(projection[8])
                        val bucketId = cursor.getColumnIndexOrThrow(projection[9])
                        val dateAdded = cursor.getColumnIndexOrThrow(projection[10])
                        val orientation = cursor.getColumnIndexOrThrow(projection[11])
                        // The count > 0 guard makes moveToFirst land on a valid row, so the
                        // do-while reads at least one row before moveToNext ends the loop.
                        cursor.moveToFirst()
                        do {
                            val mediaId = cursor.getLong(id)
                            var mimeType1 = cursor.getString(mimeType)
                            // A null or empty MIME type falls back to MimeTypes.getJpegMime().
                            if (TextUtils.isEmpty(mimeType1)) {
                                mimeType1 = MimeTypes.getJpegMime()
                            }
                            val absolutePath = cursor.getString(contentUri)
                            // absolutePath always keeps the raw column value, while path takes
                            // MediaQuery.contentUrl(id, mime) instead whenever
                            // MediaQuery.useContentUrl() is true.
                            val mediaPath =
                                if (MediaQuery.useContentUrl()) MediaQuery.contentUrl(
                                    mediaId,
                                    mimeType1
                                ) else absolutePath
                            var mediaWidth = cursor.getInt(width)
                            var mediaHeight = cursor.getInt(height)
                            val mediaOrientation = cursor.getInt(orientation)
                            // Width and height swap for rotated media, e.g. a 4000x3000 row with
                            // orientation 90 becomes 3000x4000.
                            if (mediaOrientation == 90 || mediaOrientation == 270) {
                                mediaWidth = cursor.getInt(height)
                                mediaHeight = cursor.getInt(width)
                            }
                            val mediaSize = cursor.getLong(size)
                            val mediaDuration = cursor.getLong(duration)
                            // Rows with a null folder name all go into one folder named "Unknown".
                            val mediaFolderName = cursor.getString(folderName) ?: "Unknown"
                            val mediaDisplayName = cursor.getString(displayName)
                            val mediaBucketId = cursor.getLong(bucketId)
                            val mediaDateAdded = cursor.getLong(dateAdded)
                            val media = LocalMedia(
                                id = mediaId,
                                path = mediaPath,
                                absolutePath = absolutePath,
                                fileName = mediaDisplayName,
                                parentFolderName = mediaFolderName,
                                fileSize = mediaSize,
                                width = mediaWidth,
                                height = mediaHeight,
                                mimeType = mimeType1,
                                duration = mediaDuration,
                                bucketId = mediaBucketId,
                                dateAddedTime = mediaDateAdded
                            )
                            // Rows are grouped by folder name, not bucket id, so same-named
                            // folders from different buckets merge into one.
                            val folder = findOrCreateFolder(mediaFolderName, mediaFolders)
                            // Overwritten on every row, so a folder keeps the bucket id of its
                            // last row in cursor order.
                            folder.bucketId = media.bucketId
                            folder.mediaList.add(media)
                            mediaItems.add(media)
                        } while (cursor.moveToNext())
                    }
                    // Index 0 puts this folder first; bucket id -1 marks it apart from real
                    // buckets, and it is added even when no row was read.
                    mediaFolders.add(0, recentFolder)
                    recentFolder.folderName = "Recent"
                    recentFolder.bucketId = -1
                    recentFolder.mediaList = mediaItems
                    // With no rows the folders are left unsorted and totalNum is not set here.
                    if (mediaItems.size > 0) {
                        for (folder in mediaFolders) {
                            val size = folder.mediaList.size
                            folder.totalNum = size
                            // Newest first by dateAddedTime, e.g. 1700 before 1600; the Long
                            // difference is cut to Int for the comparator.
                            val sortedMedia = folder.mediaList.sortedWith { p1, p2 ->
                                (p2.dateAddedTime - p1.dateAddedTime).toInt()
                            }
                            folder.mediaList = ArrayList(sortedMedia)
                        }
                        // Largest folders first; sortedWith is stable and the Recent folder holds
                        // every row, so it stays at the front even when tied with a folder.
                        val sortedFolders = mediaFolders.sortedWith { o1, o2 ->
                            o2.totalNum - o1.totalNum
                        }
                        mediaFolders = ArrayList(sortedFolders)
                    }
                }
            } finally {
                // The cursor is closed here because let, unlike use, does not close it.
                if (query != null && !query.isClosed) {
                    query.close()
                }
                // Emitting in finally sends whatever was gathered even when reading throws, and
                // that exception still reaches the collector afterwards.
                emit(mediaFolders)
            }
        }
    }

    /**
     * Same query and row mapping as loadMediaAlbum, but the cursor is closed by use, read errors
     * are printed and swallowed, the combined folder is named from R.string.all and only added
     * when rows exist, and the result is emitted after a one-second delay.
     */
    fun loadMediaAlbumDelay(context: Context, config: AlbumConfig): Flow<List<MediaFolder>> {
        return flow {
            var mediaFolders = ArrayList<MediaFolder>()
            val mediaType = config.mediaTypes.toTypedArray()
            val isAscending = config.ascending
            val isGif = config.gif
            val selection = mediaSelection(mediaType, config.queryOnlyList, isGif)
            val selectionArgs = mediaTypeCodes(mediaType)
            val contentResolver = context.contentResolver
            val query: Cursor? = contentResolver.query(
                MediaQuery.contentUri(),
                MediaQuery.projection(),
                selection.ifEmpty { null },
                selectionArgs.ifEmpty { null },
                MediaQuery.sortOrder(isAscending)
            )
            try {
                // use closes the cursor when the block ends, whether normally or by an exception.
                query?.use { cursor ->
                    val recentFolder = MediaFolder()
                    val mediaItems = ArrayList<LocalMedia>()
                    if (cursor.count > 0) {
                        val projection = MediaQuery.projection()
                        val id = cursor.getColumnIndexOrThrow(projection[0])
                        val contentUri = cursor.getColumnIndexOrThrow(projection[1])
                        val mimeType = cursor.getColumnIndexOrThrow(projection[2])
                        val width = cursor.getColumnIndexOrThrow(projection[3])
                        val height = cursor.getColumnIndexOrThrow(projection[4])
                        val size = cursor.getColumnIndexOrThrow(projection[5])
                        val duration = cursor.getColumnIndexOrThrow(projection[6])
                        val folderName = cursor.getColumnIndexOrThrow(projection[7])
                        val displayName = cursor.getColumnIndexOrThrow(projection[8])
                        val bucketId = cursor.getColumnIndexOrThrow(projection[9])
                        val dateAdded = cursor.getColumnIndexOrThrow(projection[10])
                        val orientation = cursor.getColumnIndexOrThrow(projection[11])
                        cursor.moveToFirst()
                        do {
                            val mediaId = cursor.getLong(id)
                            var mimeType1 = cursor.getString(mimeType)
                            if (TextUtils.isEmpty(mimeType1)) {
                                mimeType1 = MimeTypes.getJpegMime()
                            }
                            val absolutePath = cursor.getString(contentUri)
                            val mediaPath =
                                if (MediaQuery.useContentUrl()) MediaQuery.contentUrl(
                                    mediaId,
                                    mimeType1
                                ) else absolutePath
                            var mediaWidth = cursor.getInt(width)
                            var mediaHeight = cursor.getInt(height)
                            val mediaOrientation = cursor.getInt(orientation)
                            if (mediaOrientation == 90 || mediaOrientation == 270) {
                                mediaWidth = cursor.getInt(height)
                                mediaHeight = cursor.getInt(width)
                            }
                            val mediaSize = cursor.getLong(size)
                            val mediaDuration = cursor.getLong(duration)
                            val mediaFolderName = cursor.getString(folderName) ?: "Unknown"
                            val mediaDisplayName = cursor.getString(displayName)
                            val mediaBucketId = cursor.getLong(bucketId)
                            val mediaDateAdded = cursor.getLong(dateAdded)
                            val media = LocalMedia(
                                id = mediaId,
                                path = mediaPath,
                                absolutePath = absolutePath,
                                fileName = mediaDisplayName,
                                parentFolderName = mediaFolderName,
                                fileSize = mediaSize,
                                width = mediaWidth,
                                height = mediaHeight,
                                mimeType = mimeType1,
                                duration = mediaDuration,
                                bucketId = mediaBucketId,
                                dateAddedTime = mediaDateAdded
                            )
                            val folder = findOrCreateFolder(mediaFolderName, mediaFolders)
                            folder.bucketId = media.bucketId
                            folder.mediaList.add(media)
                            mediaItems.add(media)
                        } while (cursor.moveToNext())
                    }
                    // Unlike loadMediaAlbum, an empty result emits an empty list with no combined
                    // folder.
                    if (mediaItems.size > 0) {
                        mediaFolders.add(0, recentFolder)
                        // The combined folder's name comes from string resources, so it follows
                        // the device locale.
                        val allName = context.getString(R.string.all)
                        recentFolder.folderName = allName
                        recentFolder.bucketId = -1
                        recentFolder.mediaList = mediaItems
                        for (folder in mediaFolders) {
                            val size = folder.mediaList.size
                            folder.totalNum = size
                            val sortedMedia = folder.mediaList.sortedWith { p1, p2 ->
                                (p2.dateAddedTime - p1.dateAddedTime).toInt()
                            }
                            folder.mediaList = ArrayList(sortedMedia)
                        }
                        val sortedFolders = mediaFolders.sortedWith { o1, o2 ->
                            o2.totalNum - o1.totalNum
                        }
                        mediaFolders = ArrayList(sortedFolders)
                    }
                }
            } catch (e: Throwable) {
                // Errors while reading are printed and dropped, so the folders built up to that
                // row are still emitted, possibly without the combined folder or sorting; an
                // exception from query() itself is outside the try and still propagates.
                e.printStackTrace()
            }
            // Waits 1000 ms before emitting, also after a caught error.
            delay(1_000)
            emit(mediaFolders)
        }
    }

    /**
     * Returns rows whose _ID is greater than minId in ascending id order, so a caller can pass the
     * largest id it already has and receive only newer rows; rows are not grouped into folders.
     */
    fun loadAlbumMedias(context: Context, config: AlbumConfig, minId: String): Flow<List<LocalMedia>> {
        return flow {
            val mediaType = config.mediaTypes.toTypedArray()
            val isAscending = config.ascending
            val isGif = config.gif
            val originalSelection = mediaSelection(mediaType, config.queryOnlyList, isGif)
            val originalMediaTypeArg = mediaTypeCodes(mediaType)
            // The id clause is always added, so the selection is never empty, e.g. "<media
            // condition> AND _id > ?".
            val selection = if (originalSelection.isEmpty()) {
                "${BaseColumns._ID} > ?"
            } else {
                "$originalSelection AND ${BaseColumns._ID} > ?"
            }
            // minId goes last to match the ? appended at the end of the selection, e.g. types [0]
            // and minId "120" give arguments ["1", "120"].
            val mediaTypeArg = originalMediaTypeArg.toMutableList()
            mediaTypeArg.add(minId)
            val contentResolver = context.contentResolver
            // Sorting is fixed to ascending _ID; config.ascending is not used here.
            val query: Cursor? = contentResolver.query(
                MediaQuery.contentUri(), MediaQuery.projection(),
                selection.ifEmpty { null },
                mediaTypeArg.toTypedArray(),
                "${BaseColumns._ID} asc",
            )
            val mediaItems = ArrayList<LocalMedia>()
            try {
                query?.let { cursor ->
                    if (cursor.count > 0) {
                        val projection = MediaQuery.projection()
                        val id = cursor.getColumnIndexOrThrow(projection[0])
                        val contentUri = cursor.getColumnIndexOrThrow(projection[1])
                        val mimeType = cursor.getColumnIndexOrThrow(projection[2])
                        val width = cursor.getColumnIndexOrThrow(projection[3])
                        val height = cursor.getColumnIndexOrThrow(projection[4])
                        val size = cursor.getColumnIndexOrThrow(projection[5])
                        val duration = cursor.getColumnIndexOrThrow(projection[6])
                        val folderName = cursor.getColumnIndexOrThrow(projection[7])
                        val displayName = cursor.getColumnIndexOrThrow(projection[8])
                        val bucketId = cursor.getColumnIndexOrThrow(projection[9])
                        val dateAdded = cursor.getColumnIndexOrThrow(projection[10])
                        val orientation = cursor.getColumnIndexOrThrow(projection[11])
                        cursor.moveToFirst()
                        do {
                            val mediaId = cursor.getLong(id)
                            var mimeType1 = cursor.getString(mimeType)
                            if (TextUtils.isEmpty(mimeType1)) {
                                mimeType1 = MimeTypes.getJpegMime()
                            }
                            val absolutePath = cursor.getString(contentUri)
                            val mediaPath =
                                if (MediaQuery.useContentUrl()) MediaQuery.contentUrl(
                                    mediaId,
                                    mimeType1
                                ) else absolutePath
                            var mediaWidth = cursor.getInt(width)
                            var mediaHeight = cursor.getInt(height)
                            val mediaOrientation = cursor.getInt(orientation)
                            if (mediaOrientation == 90 || mediaOrientation == 270) {
                                mediaWidth = cursor.getInt(height)
                                mediaHeight = cursor.getInt(width)
                            }
                            val mediaSize = cursor.getLong(size)
                            val mediaDuration = cursor.getLong(duration)
                            val mediaFolderName = cursor.getString(folderName) ?: "Unknown"
                            val mediaDisplayName = cursor.getString(displayName)
                            val mediaBucketId = cursor.getLong(bucketId)
                            val mediaDateAdded = cursor.getLong(dateAdded)
                            val media = LocalMedia(
                                id = mediaId,
                                path = mediaPath,
                                absolutePath = absolutePath,
                                fileName = mediaDisplayName,
                                parentFolderName = mediaFolderName,
                                fileSize = mediaSize,
                                width = mediaWidth,
                                height = mediaHeight,
                                mimeType = mimeType1,
                                duration = mediaDuration,
                                bucketId = mediaBucketId,
                                dateAddedTime = mediaDateAdded
                            )
                            // Each row goes straight into the flat list, keeping cursor order.
                            mediaItems.add(media)
                        } while (cursor.moveToNext())
                    }
                }
            } finally {
                if (query != null && !query.isClosed) {
                    query.close()
                }
                // As in loadMediaAlbum, the list is emitted even when reading fails, and the
                // exception follows.
                emit(mediaItems)
            }
        }
    }

    /**
     * Fetches the rows whose ids are listed, limited to JPEG and PNG MIME types whatever the
     * config says, newest id first.
     */
    fun loadAlbumTargetMedias(context: Context, ids: List<String>): Flow<List<LocalMedia>> {
        return flow {
            // The ids are joined into the SQL text, e.g. ["5", "9"] gives "_id in (5,9)", so no
            // selection arguments are passed.
            val selection = BaseColumns._ID + " in (" + TextUtils.join(",", ids) + ")"
            val contentResolver = context.contentResolver
            // Rows of other MIME types among the given ids are left out.
            val query: Cursor? = contentResolver.query(
                MediaQuery.contentUri(), MediaQuery.projection(),
                selection + " AND (${MediaColumns.MIME_TYPE}='image/jpeg' OR ${MediaColumns.MIME_TYPE}='image/png' OR ${MediaColumns.MIME_TYPE}='image/jpg')",
                null,
                BaseColumns._ID + " desc"
            )
            val mediaItems = ArrayList<LocalMedia>()
            try {
                query?.let { cursor ->
                    if (cursor.count > 0) {
                        val projection = MediaQuery.projection()
                        val id = cursor.getColumnIndexOrThrow(projection[0])
                        val contentUri = cursor.getColumnIndexOrThrow(projection[1])
                        val mimeType = cursor.getColumnIndexOrThrow(projection[2])
                        val width = cursor.getColumnIndexOrThrow(projection[3])
                        val height = cursor.getColumnIndexOrThrow(projection[4])
                        val size = cursor.getColumnIndexOrThrow(projection[5])
                        val duration = cursor.getColumnIndexOrThrow(projection[6])
                        val folderName = cursor.getColumnIndexOrThrow(projection[7])
                        val displayName = cursor.getColumnIndexOrThrow(projection[8])
                        val bucketId = cursor.getColumnIndexOrThrow(projection[9])
                        val dateAdded = cursor.getColumnIndexOrThrow(projection[10])
                        val orientation = cursor.getColumnIndexOrThrow(projection[11])
                        cursor.moveToFirst()
                        do {
                            val mediaId = cursor.getLong(id)
                            var mimeType1 = cursor.getString(mimeType)
                            if (TextUtils.isEmpty(mimeType1)) {
                                mimeType1 = MimeTypes.getJpegMime()
                            }
                            val absolutePath = cursor.getString(contentUri)
                            val mediaPath =
                                if (MediaQuery.useContentUrl()) MediaQuery.contentUrl(
                                    mediaId,
                                    mimeType1
                                ) else absolutePath
                            var mediaWidth = cursor.getInt(width)
                            var mediaHeight = cursor.getInt(height)
                            val mediaOrientation = cursor.getInt(orientation)
                            if (mediaOrientation == 90 || mediaOrientation == 270) {
                                mediaWidth = cursor.getInt(height)
                                mediaHeight = cursor.getInt(width)
                            }
                            val mediaSize = cursor.getLong(size)
                            val mediaDuration = cursor.getLong(duration)
                            val mediaFolderName = cursor.getString(folderName) ?: "Unknown"
                            val mediaDisplayName = cursor.getString(displayName)
                            val mediaBucketId = cursor.getLong(bucketId)
                            val mediaDateAdded = cursor.getLong(dateAdded)
                            val media = LocalMedia(
                                id = mediaId,
                                path = mediaPath,
                                absolutePath = absolutePath,
                                fileName = mediaDisplayName,
                                parentFolderName = mediaFolderName,
                                fileSize = mediaSize,
                                width = mediaWidth,
                                height = mediaHeight,
                                mimeType = mimeType1,
                                duration = mediaDuration,
                                bucketId = mediaBucketId,
                                dateAddedTime = mediaDateAdded
                            )
                            mediaItems.add(media)
                        } while (cursor.moveToNext())
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // The error is printed and rethrown; finally still closes the cursor and emits the
                // items read so far before the exception reaches the collector.
                throw e
            } finally {
                if (query != null && !query.isClosed) {
                    query.close()
                }
                // One emission per collection, with the cursor already closed.
                emit(mediaItems)
            }
        }
    }
}
