/*
 * Holds the course being paid for: its id, cover URL, title and price as display strings. It also
 * holds the chosen payment type, which stays empty until one is picked.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PayCourseViewModel : BaseViewModel() {
    var courseId: Long = 0L
    var imgCoverUrl = ""
    var title = ""
    var price = ""
    var currentPayType: String = ""

}
