package com.syrovio.generator.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/**
 * Grabs the first frame of a video file
 */
object FrameGrabber {

    /**
     * Time 0 is in microseconds. getFrameAtTime returns null when no frame can be decoded.
     */
    private fun firstFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        val frame = retriever.getFrameAtTime(0)
        retriever.release()
        return frame
    }
}
