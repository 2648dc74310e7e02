/*
 * Shows one saved result, an image or, when the intent's type extra is 2, a video, and lets the
 * user save it to the public gallery, share it, delete it or leave with an event. The intent's url
 * extra is used as a uri throughout: Glide loads it as the cover, VideoView plays it, and
 * PathUtils turns it into a real file path for save, delete and share. For a video, a coroutine
 * started once the player is prepared polls the position every 300 ms to drive the seek bar and
 * time label. Lifecycle callbacks and the play button pause or resume the player and swap the icon
 * to match. Saving first checks storage permission below API 29, then copies the video bytes into
 * a new gallery uri or hands the image path to ImageFiles.
 */
package com.syrovio.generator.module.mine

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.MediaController
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.syrovio.generator.ai.moe.R
import com.syrovio.generator.base.base.BaseActivity
import com.syrovio.generator.base.utils.ImageFiles
import com.syrovio.generator.base.utils.isDebounced
import com.syrovio.generator.base.utils.scaleOnTouch
import com.syrovio.generator.base.utils.setBottomInsetPadding
import com.syrovio.generator.base.utils.setTopInsetPadding
import com.syrovio.generator.common.EventBus
import com.syrovio.generator.common.GlideUtils
import com.syrovio.generator.util.PathUtils
import com.syrovio.generator.util.PermissionNames
import com.syrovio.generator.util.formatDuration
import com.syrovio.generator.util.showToastRes
import com.syrovio.generator.view.dialog.MyWorkDeleteDialog
import com.syrovio.generator.view.dialog.PhotoDialog
import com.syrovio.generator.view.dialog.ShareDialog
import com.syrovio.generator.view.dialog.StorageAccessPermissionDialog
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.util.hide
import com.bribeza.base.util.show
import com.syrovio.generator.data.model.ExportAiTemplateListLiveData
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.ShowAiArtEvent
import event.ShowTemplatesEvent
import valderel.ImageDetailActivityBinding

class ImageDetails : BaseActivity<ImageDetailActivityBinding>() {

    /**
     * Read once, on first use, from the launching intent; every later step treats it as a uri
     * string, including the delete, save and share paths.
     */
    private val imgUrl by lazy { intent.getStringExtra("url") ?: "" }

    // 2 marks a video
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }

    /**
     * Holds the position-polling loop so a later prepare can cancel the old loop before starting a
     * new one.
     */
    private var progressJob: Job? = null


    override fun initData() {
        // The cover is loaded for both types, because its size also sets the video's aspect ratio.
        GlideUtils.with(this).asBitmap()
            .load(imgUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        val params = binding.videoView.layoutParams as ConstraintLayout.LayoutParams
                        // Makes the video view match the media's shape, e.g. a 1080 by 1920 bitmap
                        // gives the ratio "1080:1920".
                        params.dimensionRatio = "${resource.width}:${resource.height}"
                    }
                    // Returning false lets Glide go on to place the bitmap into the cover view as
                    // usual.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load only logs; the cover stays empty and the video view keeps its
                    // default ratio.
                    e?.printStackTrace()
                    return false
                }
            })
            .into(binding.cover)

        if (type == 2) {
            //视频
            binding.cover.visibility = View.INVISIBLE
            binding.videoViewContainer.show()
            // The controller is attached but hidden, so playback is driven by the custom icon and
            // seek bar instead.
            val mediaController = MediaController(this)
            binding.videoView.setMediaController(mediaController)
            mediaController.setMediaPlayer(binding.videoView)
            mediaController.visibility = View.GONE
            binding.videoView.setVideoURI(Uri.parse(imgUrl))
            binding.videoView.start()
            binding.videoView.setOnPreparedListener { mediaPlayer ->
                onVideoPrepared(mediaPlayer)
            }
            binding.videoView.setOnCompletionListener { mediaPlayer ->
                onVideoCompleted(mediaPlayer)
            }
            binding.videoStartIcon.setOnClickListener {
                onPlayClick(it)
            }

            binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // The polling loop also sets progress, so without this check every tick would
                    // seek the player back to where it already is.
                    if (!fromUser) {
                        return
                    }
                    // Progress is in milliseconds, because the seek bar's max is set to the
                    // duration in onVideoPrepared.
                    binding.videoView.seekTo(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Pausing during a drag stops the polling loop from moving the thumb under the
                    // user's finger, since it only updates while playing.
                    binding.videoView.pause()
                    binding.videoStartIcon.setImageResource(R.drawable.neo_ic_video_stop)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Playback resumes after any drag, even if the video was paused before it
                    // started.
                    binding.videoView.start()
                    binding.videoStartIcon.setImageResource(R.drawable.neo_ic_video_paly)
                }
            })

        } else {
            binding.cover.show()
            binding.videoViewContainer.hide()
            binding.playController.hide()
        }
        binding.create.setBottomInsetPadding(true)
    }

    override fun initView() {
        binding.close.scaleOnTouch()
        binding.close.setTopInsetPadding(true)
        binding.videoViewContainer.setBottomInsetPadding(true)
        binding.videoViewContainer.setTopInsetPadding(true)
        binding.create.setOnClickListener {
            finishWithEvent()
        }
        binding.close.setOnClickListener {
            finish()
        }

        binding.share.setOnClickListener { share() }
        binding.delete.setOnClickListener { showDeleteDialog() }
        binding.save.setOnClickListener { onSaveClick() }

        binding.cover.setOnClickListener { showPhotoDialog() }
    }

    override fun inflateBinding(): ImageDetailActivityBinding {
        return ImageDetailActivityBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        // The stop icon is shown whenever the player is paused, and the paly icon while it plays;
        // onResume restores the playing state.
        if (type == 2) {
            binding.videoView.pause()
            binding.videoStartIcon.setImageResource(R.drawable.neo_ic_video_stop)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (type == 2) {
            binding.videoView.start()
            binding.videoStartIcon.setImageResource(R.drawable.neo_ic_video_paly)
        }
    }

    private fun showPhotoDialog() {
        PhotoDialog.newInstance(imgUrl).show(supportFragmentManager, null)
    }

    private fun showDeleteDialog() {
        // The dialog answers through a fragment result keyed "deleteRequest"; only a true
        // "isDelete" flag removes the file, drops the url from the shared list and closes the
        // screen.
        MyWorkDeleteDialog.newInstance().apply {
            show(supportFragmentManager, null)
        }.setFragmentResultListener("deleteRequest") { _, bundle ->
            if (bundle.getBoolean("isDelete")) {
                //删除
                val imgPath = PathUtils.getRealPath(this, Uri.parse(imgUrl))
                File(imgPath).delete()
                ExportAiTemplateListLiveData.remove(imgUrl)
                finish()
            }
        }
    }

    /**
     * On API 29 and up this inserts a new MediaStore row and returns its content uri; below that
     * it returns a file uri in the public Pictures folder without creating the file.
     */
    private fun createOutputUri(fileExtensionName: String = "", fileName: String? = null): Uri {
        // Without a name, the current time in milliseconds is used.
        val targetFileName = fileName ?: System.currentTimeMillis().toString()
        //Android Q之后适配
        val outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, targetFileName)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val mimeType = getMimeType(fileExtensionName)
            // With no mime type the row stays in the image collection under Pictures; for "mp4"
            // the type is video/mp4, so it moves to the video collection under Movies.
            if (!TextUtils.isEmpty(mimeType)) {
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                if (mimeType?.contains("video") == true) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    values.put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_MOVIES
                    )
                }
            }
            // A null insert throws here; saveVideo's outer runCatching absorbs it, so no toast is
            // shown.
            BaseApplication.appContext.contentResolver?.insert(uri, values)!!
        } else {
            val albumPath =
                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES
            val file = File(albumPath)
            if (!file.exists()) {
                file.mkdir()
            }
            // The extension is appended only when missing, e.g. "clip" with "mp4" gives
            // "clip.mp4", while "clip.mp4" stays as it is.
            val imageName =
                if (fileExtensionName.isNotEmpty() && !targetFileName.endsWith(".$fileExtensionName")) "$targetFileName.$fileExtensionName" else targetFileName
            Uri.fromFile(File(file, imageName))

        }
        return outputUri
    }

    private fun saveVideo() {
        if (type == 2) {
            //保存视频
            kotlin.runCatching {
                val filePath = PathUtils.getRealPath(this, Uri.parse(imgUrl))
                val file = File(filePath)
                // The whole video is read into memory before anything is written.
                val byteArray = file.readBytes()
                val uri = createOutputUri(fileExtensionName = "mp4", fileName = file.name)
                kotlin.runCatching {
                    contentResolver.openOutputStream(uri)!!.use { outputStream ->
                        outputStream.write(byteArray)
                        outputStream.flush()
                    }
                }.onFailure {
                    // On a failed write, the half-made entry is removed, a file or a MediaStore
                    // row, and the error is rethrown so the success toast is skipped.
                    if (uri.scheme == "file") File(uri.path!!).delete() else contentResolver.delete(uri, null, null)
                }.getOrThrow()
                // Asks the media scanner to index the new uri so it shows up in gallery apps.
                sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                )
            }.onSuccess {
                showToastRes(R.string.save_success, 2)
            }
        } else {
            //保存图片
            val imagePath = PathUtils.getRealPath(this, Uri.parse(imgUrl))
            // The toast appears only if the helper reports success; a false result is silent.
            if (ImageFiles.insertImageToGallery(this, imagePath)) {
                showToastRes(R.string.save_success, 2)
            }
        }
    }

    private fun finishWithEvent() {
        // Type 1 posts ShowAiArtEvent; every other type, videos included, posts
        // ShowTemplatesEvent.
        if (type == 1) {
            EventBus.postEvent(ShowAiArtEvent())
        } else {
            EventBus.postEvent(ShowTemplatesEvent())
        }
        finish()
    }

    private fun onSaveClick() {
        //保存图片
        val hasPermission = if (Build.VERSION.SDK_INT < 29) {
            // From API 29 on, no storage permission is checked, since the save writes through
            // MediaStore there.
            PermissionUtils.isGranted(*PermissionNames.storagePermissions)
        } else {
            true
        }

        if (hasPermission) {
            saveVideo()
        } else {
            // Without permission, the save waits for the dialog's "storageAccessPermission" result
            // and runs only if "needSave" is true.
            StorageAccessPermissionDialog.newInstance()
                .apply {
                    show(supportFragmentManager, null)
                }.setFragmentResultListener("storageAccessPermission") { _, data ->
                    if (data.getBoolean("needSave")) {
                        saveVideo()
                    }
                }
        }
    }

    private fun getMimeType(fileExtension: String): String? {
        var mimeType: String? = null
        if (!TextUtils.isEmpty(fileExtension)) {
            // Lowercased with Locale.ROOT so "MP4" maps like "mp4"; an empty extension returns
            // null.
            mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtension.lowercase(Locale.ROOT))
        }
        return mimeType
    }

    private fun onVideoPrepared(mp: MediaPlayer) {
        binding.playController.show()
        binding.videoStartIcon.setImageResource(R.drawable.neo_ic_video_paly)
        // Duration and position are in milliseconds; they feed both the labels and the seek bar
        // range.
        val duration = mp.duration
        binding.videoDuration.text = "/${duration.formatDuration()}"
        val currentDuration = mp.currentPosition
        binding.videoPosition.text = currentDuration.formatDuration()
        binding.seekbar.max = duration


        progressJob?.cancel()
        // The loop waits on the IO dispatcher but switches to Main for every view and player read;
        // lifecycleScope ends it when the activity is destroyed.
        progressJob = lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                // Any error on one tick is swallowed so that the loop keeps going on the next
                // tick.
                kotlin.runCatching {
                    withContext(Dispatchers.Main) {
                        // Updates happen only while playing, so after a pause or completion the
                        // loop keeps waking but leaves the views as they are.
                        if (binding.videoView.isPlaying) {
                            //正在播放
                            val current = mp.currentPosition
                            binding.videoPosition.text = current.formatDuration()
                            binding.seekbar.progress = current
                        }
                    }
                }
                delay(300)
            }
        }
    }

    private fun onVideoCompleted(mediaPlayer: MediaPlayer) {
        // Only the icon changes on completion; the seek bar and position label keep their last
        // values.
        binding.videoStartIcon.setImageResource(R.drawable.neo_ic_video_stop)
    }

    private fun onPlayClick(view: View) {
        // Returns early whenever isDebounced reports true for the tapped view.
        if (view.isDebounced()) {
            return
        }
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            binding.videoStartIcon.setImageResource(R.drawable.neo_ic_video_stop)
        } else {
            binding.videoView.start()
            binding.videoStartIcon.setImageResource(R.drawable.neo_ic_video_paly)
        }
    }

    private fun share() {
        // If no shareable uri can be made, the tap does nothing; the second argument tells the
        // dialog whether the item is a video.
        val shareUri = PathUtils.getUriForFile(BaseApplication.appContext, PathUtils.getRealPath(this, Uri.parse(imgUrl))) ?: return
        ShareDialog.newInstance(shareUri, type == 2).show(supportFragmentManager, null)
    }
}
