package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.BuyTeacherTreeInfo
import com.meldaren.android.dev.data.model.bean.MBiRankEntity
import com.meldaren.android.dev.data.model.bean.TeacherRightEntity
import com.meldaren.android.dev.data.model.bean.TeacherSubscribeEntity

/**
 * 导师会员页：套餐、开通人数、权益、滚动消息、协议地址、M币排行和树
 */
data class TeacherRightResponse(
    @SerializedName("teacher_subscribe")
    val teacherSubscribe: List<TeacherSubscribeEntity> = listOf(),
    @SerializedName("user_count")
    val userCount: String = "",
    @SerializedName("new_teacher_rights")
    val nnewTeacherRights: List<TeacherRightEntity>? = null,
    @SerializedName("message_list")
    val messageList: List<MessageAnim>? = null,
    @SerializedName("teacher_open_url")
    val teacherOpenUrl: String = "",
    @SerializedName("mbi_ranking")
    val mbiRanking: List<MBiRankEntity> = listOf(),
    @SerializedName("tree_list")
    val treeList: List<BuyTeacherTreeInfo> = listOf()
)
