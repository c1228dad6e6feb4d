/*
 * Stores the state for buying a teacher year or month subscription. It keeps the two plan
 * entities, the amount to pay, the server rights response, the chosen pay type, the subscription
 * id and an opening URL.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.dev.data.http.response.TeacherRightResponse
import com.meldaren.android.dev.data.model.bean.BuyTeacherTreeInfo
import com.meldaren.android.dev.data.model.bean.MBiRankEntity
import com.meldaren.android.dev.data.model.bean.TeacherSubscribeEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/***
 * 购买讲师，年会员 月会员viewModel*/
class PayTeacherViewModel : BaseViewModel() {

    var yearVip: TeacherSubscribeEntity? = null
    var monthVip: TeacherSubscribeEntity? = null
    var payNumber: Double = 0.0
    var response: TeacherRightResponse? = null


    var currentPayType: String = ""
    var currentSubscribeId: Int = 0

    var teacherOpenUrl: String = ""

    // 迷你树
    var miniTreeList = listOf<BuyTeacherTreeInfo>()

    // 贡献榜
    var miniMBRanking = listOf<MBiRankEntity>()
}
