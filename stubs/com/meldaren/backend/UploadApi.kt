// Stands in for the app's backend server (unreachable here): upload endpoints.
package com.meldaren.backend

fun uploadRoutes(state: BackendState): Map<String, Route> = mapOf(
    // Multipart p:file (its file name) and p:path (the folder, e.g. "avatar") → [url of the stored file].
    // The bytes are kept and served at that url.
    "POST api/upload" to Route(true) { p, _ ->
        val name = p.need("file")
        val path = "uploads/${p.need("path")}/${state.newRecordId()}-$name"
        state.uploads[path] = p.files["file"] ?: ByteArray(0)
        listOf("${p.base}/$path")
    }
)
