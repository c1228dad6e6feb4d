/*
 * Edits the user's profile: a dialog collects a new nickname, and each update request reports its
 * outcome through resultStateAny for the screen to observe.
 */
package com.meldaren.android.dev.viewmodel.state

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.meldaren.android.dev.app.network.apiService
import com.meldaren.android.dev.ui.dialog.DialogChangeName
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class PersonViewModel : BaseViewModel() {

    var changeName = ""
    var changeAvatarUrl = ""
    var localAvatarUrl = ""
    /**
     * Receives the loading, success or error state of every updateUserInfo call started through
     * request.
     */
    var resultStateAny = MutableLiveData<ResultState<Any>>()

    fun upDataUserInfo(
        nickName: String,
        avatar: String
    ) {
        request({ apiService.updateUserInfo(nickName, avatar) }, resultStateAny)
    }

    fun changeNickName(
        activity: Activity
    ) {
        DialogChangeName.show(activity, false, DialogChangeName(
            activity,
            object : DialogChangeName.DialogClickListener {
                // The name is stored before the request, and changeAvatarUrl goes with it, so set
                // that field first to keep the avatar.
                override fun positiveClick(name: String) {
                    changeName = name
                    upDataUserInfo(name, changeAvatarUrl)
                }
            }
        ))
    }
}
