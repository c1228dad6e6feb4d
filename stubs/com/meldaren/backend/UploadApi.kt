// Stands in for the app's backend server (unreachable here): upload endpoints.
package com.meldaren.backend

fun uploadRoutes(state: BackendState): Map<String, Route> = mapOf(
)
