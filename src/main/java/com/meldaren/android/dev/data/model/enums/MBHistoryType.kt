package com.meldaren.android.dev.data.model.enums

/**
 * M币记录的筛选，type 作为 action_type 发给 api/property/my_mbi_logs。
 * BY_* 是收入（获得），BUY_* 是支出（花费）。
 */
enum class MBHistoryType(val type: String) {
    BY_ALL("by_all"),
    BY_STUDY("by_study"),
    BY_TREE("by_tree"),
    BUY_ALL("buy_all"),
    BUY_GIF("buy_gift"),
    BUY_TREE("buy_tree")
}
