/*
 * Builds an upload signature by joining the fields set through the setters into a query-style
 * string, signing it with HMAC-SHA1 keyed by the secret key, and Base64-encoding the raw hash
 * followed by the string itself. The companion's sign property fills a fresh instance with the
 * current Unix time in seconds, a random non-negative int and a two-day validity before signing.
 * The setters must run before getUploadSignature, since secretKey is dereferenced with !! there.
 */
package com.meldaren.android.dev.ui.fragment.update.tencent

import com.ximalaya.ting.android.opensdk.httputil.util.BASE64Encoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Random
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class TecentSignature {
    private var secretId: String? = null
    private var secretKey: String? = null

    /**
     * Held in seconds when set by the sign property, and added directly to signValidDuration to
     * form expireTime.
     */
    private var currentTime: Long = 0
    private var random = 0
    private var signValidDuration = 0
    private fun base64Encode(buffer: ByteArray?): String {
        BASE64Encoder()
        return BASE64Encoder.encode(buffer)
    }

    fun setSecretId(secretId: String?) {
        this.secretId = secretId
    }

    fun setSecretKey(secretKey: String?) {
        this.secretKey = secretKey
    }

    fun setCurrentTime(currentTime: Long) {
        this.currentTime = currentTime
    }

    fun setRandom(random: Int) {
        this.random = random
    }

    fun setSignValidDuration(signValidDuration: Int) {
        this.signValidDuration = signValidDuration
    }

    // Base64 of the HMAC-SHA1 hash followed by the plain parameter string
    @Throws(Exception::class)
    fun getUploadSignature(): String {
        // For example, currentTime 1000 and a 172800-second duration give expireTime 173800.
        val e = currentTime + signValidDuration // 签名过期时间
        var original =
            "secretId=" + URLEncoder.encode(secretId, CONTENT_CHARSET)
        original = "$original&currentTimeStamp=$currentTime"
        original = "$original&expireTime=$e"
        original = "$original&random=$random"
        val mac = Mac.getInstance(HMAC_ALGORITHM)
        // A null secretKey throws NullPointerException here, which the sign getter catches like
        // any other exception.
        val key = SecretKeySpec(
            secretKey!!.toByteArray(Charset.forName(CONTENT_CHARSET)), mac.algorithm
        )
        mac.init(key)

        val hash = mac.doFinal(original.toByteArray(Charset.forName(CONTENT_CHARSET)))
        // The 20-byte HMAC-SHA1 hash comes first, so the parameter string starts at byte 20 of the
        // merged array.
        val sigBuf = byteMerger(hash, original.toByteArray(Charset.forName("utf8")))
        val strSign = base64Encode(sigBuf)
        // Strips spaces and line breaks the encoder may insert, leaving one unbroken token.
        return strSign.replace(" ", "").replace("\n", "").replace("\r", "")
    }

    companion object {
        private const val CONTENT_CHARSET = "UTF-8"
        private const val HMAC_ALGORITHM = "HmacSHA1"

        /**
         * For example, arrays of 20 and 40 bytes give a 60-byte array with byte2 starting at index
         * 20.
         */
        fun byteMerger(byte1: ByteArray, byte2: ByteArray): ByteArray {
            val byte_3 = ByteArray(byte1.size + byte2.size)
            System.arraycopy(byte1, 0, byte_3, 0, byte1.size)
            System.arraycopy(byte2, 0, byte_3, byte1.size, byte2.size)
            return byte_3
        }

        /**
         * A new instance is built on every read, so each access gets a fresh timestamp and random
         * value.
         */
        val sign: String
            get() {
                val sign =
                    TecentSignature()
                sign.secretId = "YOUR_SECRET_ID"
                sign.secretKey = "YOUR_SECRET_KEY"
                sign.currentTime = System.currentTimeMillis() / 1000
                // nextInt(Int.MAX_VALUE) returns 0 up to Int.MAX_VALUE minus one, so random is
                // never negative.
                sign.random = Random().nextInt(Int.MAX_VALUE)
                sign.signValidDuration = 2 * 24 * 3600 // 签名有效期：2天
                // Any signing exception is printed and turned into an empty string, so callers see
                // no exception.
                val signature = try {
                    sign.getUploadSignature()
                } catch (e1: Exception) {
                    print("获取签名失败")
                    e1.printStackTrace()
                    ""
                }
                return signature
            }
    }
}
