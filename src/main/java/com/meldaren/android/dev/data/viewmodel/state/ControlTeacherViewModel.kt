/*
 * Holds a teacher type that starts at 1, a from-settings flag, and four fixed arrays of image
 * resource ids grouped as video, audio, buy-tree and gift.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ControlTeacherViewModel : BaseViewModel() {

    var teacherType: Int = 1

    var isFromSetting: Boolean = false


    var videoList: Array<Int> = arrayOf<Int>(
        R.mipmap.ic_teacher_video_one,
        R.mipmap.ic_teacher_video_two,
        R.mipmap.ic_teacher_video_three
    )

    var audioList: Array<Int> = arrayOf<Int>(
        R.mipmap.ic_teacher_audio_one,
        R.mipmap.ic_teacher_audio_two,
        R.mipmap.ic_teacher_video_three
    )
    var buyTreeList: Array<Int> = arrayOf<Int>(
        R.mipmap.ic_teacher_buy_tree_one,
        R.mipmap.ic_teacher_buy_tree_two,
        R.mipmap.ic_teacher_buy_tree_three
    )



    /**
     * This array has six images while the others have three each, so any code that indexes these
     * arrays must check each array's own size.
     */
    var giftList: Array<Int> = arrayOf<Int>(
       R.mipmap.ic_teacher_gift_one,
       R.mipmap.ic_teacher_gift_two,
       R.mipmap.ic_teacher_gift_three,
        R.mipmap.ic_teacher_gift_four,
        R.mipmap.ic_teacher_gift_five,
        R.mipmap.ic_teacher_gift_six
    )
}
