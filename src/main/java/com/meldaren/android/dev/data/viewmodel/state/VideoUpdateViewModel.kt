/*
 * Holds the state of a video upload form: local video and cover paths, title, description, chosen
 * category, uploaded URLs, duration and a cancel flag.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.dev.data.model.bean.HomeCategoryEntity
import com.meldaren.android.dev.ui.fragment.video.room.PlayerHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VideoUpdateViewModel : BaseViewModel() {
    var playerHelper: PlayerHelper? = null

    /**
     * Reading either lateinit path before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoLocalUrl:String
    lateinit var mCoverImagePath: String

    var coverUpdateUrl = ""

    var videoTitle = ""

    var videoDesc = ""

    var videoUpdateUrl = ""

    var categoryIdSelect = ""

    var duration:Long = 0

    var categorys:List<HomeCategoryEntity> = listOf()

    var mIsCancelPublish:Boolean = false
}
