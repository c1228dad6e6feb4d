/*
 * Holds the contact-invite state: the phone contact list, the index being handled, the SMS text
 * and a first-time flag, all set by the screen.
 */
package com.meldaren.android.dev.data.viewmodel.state

import com.meldaren.android.dev.data.model.bean.PhoneUserEntity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class QuickInviteViewModel : BaseViewModel() {
    var isFirst: Boolean = false
    var phonelist = arrayListOf<PhoneUserEntity>()
    var dealPostion: Int = 0
    var smsInfo: String = ""
}
