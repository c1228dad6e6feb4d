/*
 * Builds the two pieces of a multipart upload: a plain-text body naming the storage folder for a
 * category, and the file part, which is sent under the form field "file".
 */
package com.meldaren.android.dev.util

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object UploadUtil {
    enum class UP_PATH_TYPE {
        AVATAR, VIDEO, OTHER,AUDIO
    }

    /**
     * 构建文件存储路径
     */
    fun getUploadPath(type: UP_PATH_TYPE): RequestBody {
        // Each enum value maps to its name in lowercase as a text/plain body, for example VIDEO
        // gives "video". Because the when is exhaustive, any new enum value needs its own branch
        // here.
        var requestBody = when (type) {
            UP_PATH_TYPE.AVATAR -> RequestBody.create(MediaType.parse("text/plain"), "avatar")
            UP_PATH_TYPE.VIDEO -> RequestBody.create(MediaType.parse("text/plain"), "video")
            UP_PATH_TYPE.OTHER -> RequestBody.create(MediaType.parse("text/plain"), "other")
            UP_PATH_TYPE.AUDIO -> RequestBody.create(MediaType.parse("text/plain"), "audio")
        }
        return requestBody
    }
    /**
     * 根据文件，生成MultipartBody
     * @param filePath 文件地址
     */
    fun upFileBody(filePath: String): MultipartBody.Part {
        val file = File(filePath)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The file name is the last segment of the path, so "/sdcard/a/b.mp4" is sent with the
        // filename "b.mp4".
        return MultipartBody.Part.createFormData("file", file.name, requestBody)
    }
}
