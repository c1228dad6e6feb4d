package com.meldaren.android.dev.data.model.bean

/**
 * 描述 收藏或取消收藏
 */

class CollectBus (var id: Int, var collect: Boolean)
