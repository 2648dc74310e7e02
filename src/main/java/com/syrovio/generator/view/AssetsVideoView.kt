/*
 * Plays a looping video into a TextureView that the layout adds to itself after inflation.
 * playVideo reuses or creates a MediaPlayer. setUpVideoPlayer then uses the surface at once or
 * waits for it through a listener. realSetUpVideoPlayer sets the source, prepares asynchronously,
 * starts playback when prepared and calls the registered callback. Detaching releases the player
 * and the surface texture, so a later playVideo starts with a new player.
 */
package com.syrovio.generator.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

import com.bribeza.base.app.BaseApplication

class AssetsVideoView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    private val TAG = AssetsVideoView::class.java.simpleName
    private var videoTextureView: TextureView? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * This is read when preparation completes, so it can be set any time before then.
     */
    private var onPrepared: ((mp: MediaPlayer) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        addTextureView()
    }

    private fun addTextureView() {
        // An existing view is reused by making it visible. Otherwise addView gives the new child
        // default FrameLayout.LayoutParams, which the cast relies on, and the height is then
        // switched to wrap content.
        videoTextureView = videoTextureView?.apply { visibility = View.VISIBLE }
            ?: TextureView(context).also {
                addView(it)
                it.layoutParams = (it.layoutParams as LayoutParams).apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.WRAP_CONTENT
                }
            }
    }

    fun playVideo(assetsPath: String) {
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                player.stop()
            }
            // reset returns the player to its idle state, which setDataSource requires before
            // taking a new source.
            player.reset()
            setUpVideoPlayer(assetsPath, player)
        } ?: setUpVideoPlayer(assetsPath, MediaPlayer())
    }

    fun setOnPreparedListener(onPrepared: (mp: MediaPlayer) -> Unit) {
        this.onPrepared = onPrepared
    }

    private fun setUpVideoPlayer(assetsPath: String, mp: MediaPlayer) {
        // Without the TextureView, before inflation finishes, nothing is set up.
        val textureView = videoTextureView ?: return
        textureView.run {
            if (isAvailable && surfaceTexture != null) {
                realSetUpVideoPlayer(assetsPath, mp, surfaceTexture!!)
            } else {
                surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        realSetUpVideoPlayer(assetsPath, mp, surface)
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                    }

                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }
                }
            }
        }
    }

    private fun realSetUpVideoPlayer(assetsPath: String, mp: MediaPlayer, surface: SurfaceTexture) {
        // Any failure here is logged, and mediaPlayer keeps its previous value.
        kotlin.runCatching {
            if (assetsPath.startsWith("assets://")) {
                BaseApplication.appContext.assets.openFd(
                    assetsPath.replace(
                        "assets://",
                        ""
                    )
                ).use {
                    mp.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                }
            } else {
                mp.setDataSource(assetsPath)
            }
            mp.isLooping = true
            mp.prepareAsync()
            mp.setSurface(Surface(surface))
            // Playback starts only in the prepared callback, since prepareAsync returns before the
            // player is ready.
            mp.setOnPreparedListener {
                it.start()
                onPrepared?.invoke(it)
            }
            mediaPlayer = mp
        }.onFailure { throwable ->
            Log.e(TAG, "setUpVideoPlayer, onFailure ${throwable.message}")
            // A reused player that fails stays stored rather than being released here.
            if (mp !== mediaPlayer) {
                mp.release()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * Nulls the field so the next playVideo builds a new player; errors here are swallowed.
     */
    private fun release() {
        runCatching {
            mediaPlayer?.release()
            mediaPlayer = null
            videoTextureView?.surfaceTexture?.release()
        }
            .exceptionOrNull()?.also { throwable -> "release, onFailure ${throwable.message}" }
    }
}
