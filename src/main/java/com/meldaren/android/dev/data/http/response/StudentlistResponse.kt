/*
 * One page of student rows plus paging metadata; rows defaults to empty.
 */
package com.meldaren.android.dev.data.http.response

import com.meldaren.android.dev.data.model.bean.MetaEntity
import com.meldaren.android.dev.data.model.bean.StudentEntity

data class StudentlistResponse(
    val rows: List<StudentEntity> = emptyList(),
    val meta: MetaEntity
)
