/*
 * Maps a member level from 1 to 5 and an expiry flag to an image: a drawable for the small badge
 * or a mipmap for the large one. A null level, or a level outside 1 to 5, falls back to the
 * expired level-1 image in both methods.
 */
package com.meldaren.android.dev.util.app

import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.LevelEntity

object LevelUtil {
    fun getMiniLevelImage(isExpire: Boolean, level: LevelEntity?): Int {
        if (null == level) {
            return R.drawable.ic_level_1_over
        }
        // For example, level 3 with isExpire false gives ic_level_3, and with isExpire true gives
        // ic_level_3_over.
        when (level.level) {
            1 -> return if (!isExpire) R.drawable.ic_level_1 else R.drawable.ic_level_1_over
            2 -> return if (!isExpire) R.drawable.ic_level_2 else R.drawable.ic_level_2_over
            3 -> return if (!isExpire) R.drawable.ic_level_3 else R.drawable.ic_level_3_over
            4 -> return if (!isExpire) R.drawable.ic_level_4 else R.drawable.ic_level_4_over
            5 -> return if (!isExpire) R.drawable.ic_level_5 else R.drawable.ic_level_5_over
            else -> return R.drawable.ic_level_1_over
        }
    }

    fun getMaxLevelImage(isExpire: Boolean, level: LevelEntity?): Int {
        if (null == level) {
            return R.mipmap.ic_level_max_over_1
        }
        // This uses the same mapping as the small badge but reads from mipmap, with "over" placed
        // before the number. For example, an expired level 2 gives ic_level_max_over_2.
        when (level.level) {
            1 -> return if (!isExpire) R.mipmap.ic_level_max_1 else R.mipmap.ic_level_max_over_1
            2 -> return if (!isExpire) R.mipmap.ic_level_max_2 else R.mipmap.ic_level_max_over_2
            3 -> return if (!isExpire) R.mipmap.ic_level_max_3 else R.mipmap.ic_level_max_over_3
            4 -> return if (!isExpire) R.mipmap.ic_level_max_4 else R.mipmap.ic_level_max_over_4
            5 -> return if (!isExpire) R.mipmap.ic_level_max_5 else R.mipmap.ic_level_max_over_5
            else -> return R.mipmap.ic_level_max_over_1
        }
    }
}
