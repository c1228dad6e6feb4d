// Stands in for the app's backend server (unreachable here) and, for video uploads, for Tencent Cloud VOD: receives
// the videos the upload stand-in (videouploader/TXUGCPublish) sends and keeps them as files on this machine.
package com.meldaren.backend

import java.io.File
import java.util.Base64
import java.util.UUID

private val vodDir = File(System.getProperty("java.io.tmpdir"), "meldaren-vod")

fun vodUploadRoutes(): Map<String, Route> = mapOf(
    // Form fields: signature, file_name, data (the file in URL-safe Base64). Answer {video_id, video_url}: the
    // address of the stored copy.
    "POST vod/upload" to Route(false) { p, _ ->
        p.need("signature")
        val name = File(p.need("file_name")).name
        val bytes = try {
            Base64.getUrlDecoder().decode(p.need("data"))
        } catch (e: IllegalArgumentException) {
            throw ApiError(422, "文件数据错误")
        }
        val id = UUID.randomUUID().toString()
        val file = File(File(vodDir, id).apply { mkdirs() }, name)
        file.writeBytes(bytes)
        mapOf("video_id" to id, "video_url" to file.toURI().toString())
    }
)
