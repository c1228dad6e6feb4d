package com.meldaren.android.dev.data.event

import com.meldaren.android.dev.data.http.response.pay.PayNeedResponse
import com.meldaren.android.dev.data.model.bean.AblumEntity
import com.meldaren.android.dev.data.model.bean.OneLoginEntity
import com.meldaren.android.dev.data.model.bean.PayResultEntity
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

/**
 * App-wide shared state and events: the current user, theme colour, the playing album, pay results
 * and requests to move between screens. One instance lives in the application's ViewModelStore.
 */
class AppViewModel : BaseViewModel() {

    var userinfo = UnPeekLiveData<UserInfoEntity?>()

    var appColor = UnPeekLiveData<Int>()

    var audioData: AblumEntity? = null

    val isShowAD = UnPeekLiveData<Boolean>()

    var toHome = UnPeekLiveData<Int>()
    var toHomeBuy = UnPeekLiveData<Int>()
    var toTree = UnPeekLiveData<Int>()

    var finishMediaId = UnPeekLiveData<String>()

    var payResultEntity = UnPeekLiveData<PayResultEntity>()

    var navRes = UnPeekLiveData<Int>()

    var videoPath = UnPeekLiveData<String>()

    val isShareSuccess = UnPeekLiveData<Boolean>()

    var ongLogin = UnPeekLiveData<OneLoginEntity>()

    var payNeedInfo = UnPeekLiveData<PayNeedResponse>()

    var payOrderType = ""
    var buyCourseId = 0L
    var reportId = ""
    var storeVideoId = 0L
    var isShowedFloatWindow = false
    var totalMb = ""

    init {
        userinfo.value = AppInfoUtil.user
    }

    /** Re-reads the saved user, so every screen that observes userinfo shows the change. */
    fun upUserInfo() {
        userinfo.value = AppInfoUtil.user
    }

    /** Forgets the saved login (user, token, invite state). */
    fun logout() {
        AppInfoUtil.logout()
    }

    /** The one-tap login's answer, handed on to the login screen. */
    fun setLogin(isSuccess: Boolean, token: String) {
        ongLogin.value = OneLoginEntity(isSuccess, token)
    }
}
