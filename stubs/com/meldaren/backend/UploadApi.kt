// Stands in for the app's backend server (unreachable here): upload endpoints.
package com.meldaren.backend

fun uploadRoutes(state: BackendState): Map<String, Route> = mapOf(
    // Multipart p:file (its file name) and p:path (the folder, e.g. "avatar") → [url of the stored file].
    // The bytes are not kept: the answer only names where the file would be served.
    "POST api/upload" to Route(true) { p, _ ->
        val name = p.need("file")
        listOf("${p.base}/uploads/${p.need("path")}/${state.newRecordId()}-$name")
    }
)
