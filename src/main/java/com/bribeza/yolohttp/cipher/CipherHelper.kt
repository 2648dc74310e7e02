/*
 * Turns raw resource bytes into hex-string AES keys and uses them to encrypt and decrypt UTF-8
 * text in CBC mode with an IV the caller supplies. Nothing is cached, so every public call reads
 * the resource, derives the key and builds the cipher again. The install and internal paths share
 * the same derivation and cipher setup and differ only in which raw resource they read.
 */
package com.bribeza.yolohttp.cipher

import android.content.Context
import android.text.TextUtils

import com.bribeza.yolohttp.constants.YoloHttpConfig
import com.syrovio.generator.ai.moe.R

import dralevel.RandomHex

import java.io.InputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds two AES/CBC keys, one derived from R.raw.installcall and one from the resource
 * YoloHttpConfig.keyRes() returns. The public helpers return null instead of throwing.
 */
object CipherHelper {

    private const val AES = "AES"
    private const val AES_CBC_PCK = "AES/CBC/PKCS5PADDING"

    /**
     * 读取安装key
     */
    private fun readInstallResource(context: Context): ByteArray? {
        // The buffer is sized from available() and filled by a single read. Any Throwable,
        // including a missing resource, yields null, and the stream is closed in finally either
        // way.
        var inputStream: InputStream? = null
        try {
            inputStream = context.resources.openRawResource(R.raw.installcall)
            val data = ByteArray(inputStream.available())
            inputStream.read(data)
            return data
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            inputStream?.run {
                try {
                    close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * 从内部文件读取key
     */
    private fun readInternalKeyResource(context: Context): ByteArray? {
        var inputStream: InputStream? = null
        try {
            inputStream = context.resources.openRawResource(YoloHttpConfig.keyRes())
            val data = ByteArray(inputStream.available())
            inputStream.read(data)
            return data
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            inputStream?.run {
                try {
                    close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * 获取key的前16位字符串
     */
    fun keyPrefix(context: Context): String? {
        val key = internalKey(context) ?: return null
        val keyStr = String(key, Charsets.UTF_8)
        // Hex digits are ASCII, so the string length equals the key byte count. Raw data under 64
        // bytes gives fewer than 16 characters, and then null is returned.
        return if (TextUtils.isEmpty(keyStr) || keyStr.length < 16) {
            null
        } else {
            keyStr.substring(0, 16)
        }
    }

    /**
     * 使用安装key加密
     */
    fun encryptInstall(context: Context, iv: String?, data: String): ByteArray? {
        try {
            val initKey = installKey(context)
            // A null iv makes IvParameterSpec throw, and a null key makes SecretKeySpec throw.
            // Both land in the catch and the method returns null, as it does for an IV that is not
            // 16 bytes.
            val ivParameterSpec = IvParameterSpec(iv?.toByteArray(Charsets.UTF_8))
            val skeySpec = SecretKeySpec(initKey, AES)
            val cipher = Cipher.getInstance(AES_CBC_PCK)
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)
            val encodedText = data.toByteArray(Charsets.UTF_8)
            return cipher.doFinal(encodedText)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取安装key
     */
    fun installKey(context: Context): ByteArray? {
        val data = readInstallResource(context) ?: return null
        val sb = StringBuilder()
        // 每4个字节取最低位组成一个二进制数，转为一个十六进制字符
        for (i in 0 until data.size - data.size % 4 step 4) {
            sb.append(
                Integer.toString(
                    ("" + (data[i].toInt() and 1) + (data[i + 1].toInt() and 1) + (data[i + 2].toInt() and 1) + (data[i + 3].toInt() and 1)).toInt(2),
                    16
                ))
        }
        return sb.toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * 使用安装key解密
     */
    fun decryptInstall(context: Context, iv: String?, data: ByteArray): String? {
        try {
            val initKey = installKey(context)
            val ivParameterSpec = IvParameterSpec(iv?.toByteArray(Charsets.UTF_8))
            val skeySpec = SecretKeySpec(initKey, AES)
            val cipher = Cipher.getInstance(AES_CBC_PCK)
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)
            // doFinal throws on a wrong key, a wrong IV or bad padding. The catch turns that into
            // null, so callers cannot tell bad input from a missing resource.
            val decrypted = cipher.doFinal(data)
            return String(decrypted)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 使用内部key解密
     */
    fun decryptWithInternalKey(context: Context, iv: String?, data: ByteArray): String? {
        try {
            // Same setup as decryptInstall except that the key comes from internalKey, so the same
            // null and length rules apply.
            val initKey = internalKey(context)
            val ivParameterSpec = IvParameterSpec(iv?.toByteArray(Charsets.UTF_8))
            val skeySpec = SecretKeySpec(initKey, AES)
            val cipher = Cipher.getInstance(AES_CBC_PCK)
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)
            val decrypted = cipher.doFinal(data)
            // This decodes as UTF-8, matching encryptWithInternalKey, so the two round-trip.
            return String(decrypted)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 使用内部key加密
     */
    fun encryptWithInternalKey(context: Context, iv: String?, data: String): ByteArray? {
        try {
            // Mirror of encryptInstall using internalKey. The output is raw ciphertext whose
            // length is a multiple of 16 because of the padding.
            val initKey = internalKey(context)
            val ivParameterSpec = IvParameterSpec(iv?.toByteArray(Charsets.UTF_8))
            val skeySpec = SecretKeySpec(initKey, AES)
            val cipher = Cipher.getInstance(AES_CBC_PCK)
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)
            val encodedText = data.toByteArray(Charsets.UTF_8)
            return cipher.doFinal(encodedText)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取内部key
     */
    fun internalKey(context: Context): ByteArray? {
        val data = readInternalKeyResource(context) ?: return null
        val sb = StringBuilder()
        // 每4个字节取最低位组成一个二进制数，转为一个十六进制字符
        for (i in 0 until data.size - data.size % 4 step 4) {
            sb.append(
                Integer.toString(
                    ("" + (data[i].toInt() and 1) + (data[i + 1].toInt() and 1) + (data[i + 2].toInt() and 1) + (data[i + 3].toInt() and 1)).toInt(2),
                    16
                ))
        }
        return sb.toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * Uses no Context or resource, unlike the other members; the value comes straight from
     * RandomHex.randomHex(16).
     */
    fun randomKey(): String {
        return RandomHex.randomHex(16)
    }
}
