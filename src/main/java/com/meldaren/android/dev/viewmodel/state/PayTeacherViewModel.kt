/*
 * Holds mutable state with no logic of its own, so callers set and read each field directly.
 */
package com.meldaren.android.dev.viewmodel.state

import com.meldaren.android.dev.data.model.bean.TeacherSubscribeEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PayTeacherViewModel : BaseViewModel() {
    var monthVip: TeacherSubscribeEntity? = null
    var yearVip: TeacherSubscribeEntity? = null
    var currentSubscribeId = 0
    var currentPayType= ""
}
