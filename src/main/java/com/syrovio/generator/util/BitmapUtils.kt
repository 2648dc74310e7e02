/*
 * Decodes, downsamples, rotates, mirrors, center-crops and saves bitmaps as JPEG files.
 * compressImage reads only the image bounds, picks a power-of-two sample size with
 * calculateInSampleSize, decodes the image, applies the EXIF rotation through readExifRotation and
 * rotateBitmap, then writes the result with saveBitmap into the app cache directory.
 * decodeWeakBitmap uses the same bounds-then-decode sequence but returns the bitmap wrapped in a
 * WeakReference. The @WorkerThread methods decode or write files.
 */
package com.syrovio.generator.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.ExifInterface

import androidx.annotation.WorkerThread

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribeza.base.app.BaseApplication

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

object BitmapUtils {
    /**
     * Writes the bitmap as JPEG at the given quality; `use` closes the stream even if compress
     * throws, and an existing file at that path is overwritten.
     */
    fun saveBitmap(bitmap: Bitmap, quality: Int, file: File) {
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            fos.flush()
        }
    }

    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap? {
        // Any drawable that does not report OPAQUE needs an alpha channel, so it gets ARGB_8888;
        // opaque ones use RGB_565 at two bytes per pixel.
        val config = if (drawable.opacity != PixelFormat.OPAQUE) {
            Bitmap.Config.ARGB_8888
        } else {
            Bitmap.Config.RGB_565
        }
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        // Bounds are set to the full bitmap so the drawable is stretched to fill width by height.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Maps the EXIF orientation tag to rotation degrees; mirrored orientations, a missing tag and
     * an unreadable file all give 0.
     */
    fun readExifRotation(path: String): Int {
        return try {
            val exif = ExifInterface(path)
            val orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }

    @WorkerThread
    fun compressImage(path: String, maxWidth: Int, maxHeight: Int): String {
        // Stays as the input path if any later step throws, so the caller always gets a usable
        // path back.
        var imagePath = path
        try {
            // 第一步：获取图片的原始尺寸
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeFile(path, options)

            val originalWidth = options.outWidth
            val originalHeight = options.outHeight

            // 如果原始尺寸已经小于目标尺寸，直接返回路径
            if (originalWidth <= maxWidth && originalHeight <= maxHeight) {
                return path
            }

            // 第二步：计算采样率（不超过目标尺寸）
            options.apply {
                inJustDecodeBounds = false
                inSampleSize = calculateInSampleSize(maxWidth, maxHeight, originalWidth, originalHeight)
            }

            // 第三步：解码图片并旋转
            var bitmap = BitmapFactory.decodeFile(path, options)


            if (readExifRotation(path) != 0) {
                bitmap = rotateBitmap(bitmap, readExifRotation(path))
            }


            // 第四步：保存压缩后的图片
            val destDir = File(BaseApplication.appContext.cacheDir, "${System.currentTimeMillis()}.jpg")
            saveBitmap(bitmap, 100, destDir)

            // The cache path replaces the input path only after the save has completed without
            // throwing.
            imagePath = destDir.absolutePath

            // 释放旋转后和压缩后的Bitmap
            bitmap.recycle()



        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return imagePath
    }


    fun flipHorizontal(
        img: Bitmap
    ): Bitmap {
        // 创建操作图片用的 Matrix 对象
        val matrix = Matrix()
        // 执行图片的镜像
        matrix.postScale(-1f, 1f)
        // A negative x scale mirrors left to right; createBitmap returns a new bitmap and leaves
        // img unchanged.
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true)
    }

    @WorkerThread
    fun cropToRatio(bitmap: Bitmap, targetRatio: Double, targetPath: String) {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        val originalRatio = originalWidth.toDouble() / originalHeight

        val originalWidth1 = bitmap.width
        val originalHeight1 = bitmap.height

        // For a 4000x3000 image (ratio 1.333) and target 1.0, the height is kept, giving
        // 3000x3000; for target 2.0, the width is kept, giving 4000x2000.
        val (targetWidth, targetHeight) = if (targetRatio < originalRatio) {
            (originalHeight1 * targetRatio).toInt() to originalHeight1
        } else {
            originalWidth1 to (originalWidth1 / targetRatio).toInt()
        }

        val resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // The offsets center the crop: for 4000x3000 cut to 3000x3000, srcLeft is 500, srcRight
        // 3500 and srcTop 0.
        val srcLeft = (bitmap.width - targetWidth) / 2.0
        val srcTop = (bitmap.height - targetHeight) / 2.0
        val srcRight = bitmap.width - srcLeft
        val srcBottom = bitmap.height - srcTop

        val srcRect = Rect(srcLeft.toInt(), srcTop.toInt(), srcRight.toInt(), srcBottom.toInt())
        // Source and destination rectangles are the same size, so drawBitmap copies pixels without
        // scaling.
        val destRect = Rect(0, 0, targetWidth, targetHeight)

        canvas.drawBitmap(bitmap, srcRect, destRect, Paint())

        saveBitmap(resultBitmap, 100, File(targetPath))
    }

    @WorkerThread
    fun decodeWeakBitmap(path: String, maxWidth: Int, maxHeight: Int): WeakReference<Bitmap?>? {
        var bitmap: WeakReference<Bitmap?>? = null
        try {
            // 第一步：获取图片的原始尺寸
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)

            val originalWidth = options.outWidth
            val originalHeight = options.outHeight

            // An image already within both limits keeps the default inSampleSize of 1 and decodes
            // at full size.
            if (originalWidth > maxWidth || originalHeight > maxHeight) {
                // 第二步：计算采样率（不超过目标尺寸）
                options.apply {
                    inSampleSize = calculateInSampleSize(maxWidth, maxHeight, originalWidth, originalHeight)
                }
            }

            // 第三步：解码图片
            options.apply {
                inJustDecodeBounds = false
            }
            bitmap = WeakReference(BitmapFactory.decodeFile(path, options))


        } catch (e: Throwable) {
            // 出错时返回 null
        }
        return bitmap
    }

    /**
     * Doubles the sample size until both dimensions fit: for 4000x3000 with limits 1080x1920,
     * sizes 1 and 2 are too large (4000 and 2000 wide), and 4 gives 1000x750, so 4 is returned.
     */
    fun calculateInSampleSize(
        reqWidth: Int,
        reqHeight: Int,
        width: Int,
        height: Int,
    ): Int {
        var inSampleSize = 1
        while (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    fun rotateBitmap(img: Bitmap, degrees: Int): Bitmap {
        // 创建操作图片用的 Matrix 对象
        val matrix = Matrix()
        // 执行图片的旋转
        matrix.postRotate(degrees.toFloat())
        // Returns a new bitmap; for 90 or 270 degrees its width and height are swapped relative to
        // img.
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true)
    }

}
