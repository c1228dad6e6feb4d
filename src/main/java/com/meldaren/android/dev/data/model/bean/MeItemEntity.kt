/*
 * Holds one item's MeItemType, its position and an untyped payload, all mutable.
 */
package com.meldaren.android.dev.data.model.bean

import com.meldaren.android.dev.data.model.enums.MeItemType

data class MeItemEntity(
    var itemType: MeItemType,
    var itemPosition: Int,
    var data: Any
)
