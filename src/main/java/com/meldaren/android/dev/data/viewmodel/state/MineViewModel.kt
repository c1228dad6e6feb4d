/*
 * Builds the three fixed menu lists for the personal page: tool, study and teacher entries, each
 * with a numeric id, a label and a drawable. initClickData fills all three lists in one pass and
 * never clears them, so each further call appends the same entries again. Ids run from 1 to 13
 * across the three lists without repeating.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.MineClickEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MineViewModel : BaseViewModel() {
    val toolList = arrayListOf<MineClickEntity>()// 工具箱数据

    val studyList = arrayListOf<MineClickEntity>()// 我的学习数据

    val teacherList = arrayListOf<MineClickEntity>()// 讲师工具

    /**
     * With isAdModel false, toolList gets ids 3 to 5 and studyList gets ids 9 to 12. With
     * isAdModel true, ids 1 and 2 go before the tools and id 13 goes after the study entries.
     * teacherList always gets ids 6 to 8.
     */
    fun initClickData(isAdModel: Boolean) {
        if (isAdModel) {
            toolList.add(MineClickEntity(1, "抽奖", R.drawable.ic_mine_tool_coupon))
            toolList.add(MineClickEntity(2, "排行榜", R.drawable.ic_mine_tool_rank))
        }
        toolList.add(MineClickEntity(3, "意见反馈", R.drawable.ic_mine_tool_feedback))
        toolList.add(MineClickEntity(4, "快速邀请", R.drawable.ic_mine_tool_quick_invite))
        toolList.add(MineClickEntity(5, "分享邀请", R.drawable.ic_mine_invite))
        // 老师相关
        teacherList.add(MineClickEntity(6, "我要发布", R.drawable.ic_mine_me_push))
        teacherList.add(MineClickEntity(7, "我的作品", R.drawable.ic_mine_me_art))
        teacherList.add(MineClickEntity(8, "我的学生", R.drawable.ic_mine_me_student))

        studyList.add(MineClickEntity(9, "播放历史", R.drawable.ic_mine_play))
        studyList.add(MineClickEntity(10, "收藏单", R.drawable.ic_mine_collect_list))
        studyList.add(MineClickEntity(11, "赠言集", R.drawable.ic_mine_wisdom))
        studyList.add(MineClickEntity(12, "学习分析", R.drawable.ic_mine_study_analyse))
        if (isAdModel) {
            studyList.add(MineClickEntity(13, "购买作品", R.drawable.ic_mine_buy_art))
        }


    }

}
