// Stands in for the app's backend server (unreachable here): endpoints the app calls at start.
package com.meldaren.backend

fun startRoutes(state: BackendState): Map<String, Route> = mapOf(
    // ShowADEntity: whether this app version shows the reward economy.
    "POST api/config/adshow" to Route(false) { p, _ ->
        p.need("version")
        mapOf("show" to state.adShow)
    },
    // OptionEntity
    "GET api/options" to Route(false) { _, _ -> state.options },
    // UpgradeEntity: the latest released version.
    "GET api/upgrade" to Route(false) { _, _ -> state.upgrade },
    // AnimMessageResponse: the notice shown in the ticker and when to ask again.
    "GET api/notice/get_message" to Route(false) { _, _ -> mapOf("message" to state.notice) }
)
