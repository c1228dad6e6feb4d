/*
 * Pairs the current user's MyInfo, under "my_info", with the student list under "student_list" as
 * StudentEntity items.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.StudentEntity

data class MyTeamResponse(
  @SerializedName("my_info") val myInfo: MyInfo = MyInfo(),
  @SerializedName("student_list") val studentList: List<StudentEntity> = emptyList(),
)
