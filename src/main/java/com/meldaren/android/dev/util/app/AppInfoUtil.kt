/*
 * Saves app settings and the logged-in user's data in MMKV key-value stores. Most flags, the token
 * and the user JSON are kept in the "app" store, and the search history is kept in the "cache"
 * store. Each getter reads the store afresh and each setter writes straight through, so no copy is
 * held in memory. The user is saved as Gson JSON. The update helpers read it, change a field and
 * write it back through the user setter, which also asks the AppViewModel to refresh. Login state
 * depends only on whether a token is stored.
 */
package com.meldaren.android.dev.util.app

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.network.ApiService
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.data.model.bean.AccountEntity
import com.meldaren.android.dev.data.model.bean.UserInfoEntity

/*
 * 缓存文件操作工具类
 * */
object AppInfoUtil {
    /**
     * These are the store IDs. Every accessor opens its store by these names, except setIsInvite.
     */
    var mmapIDApp = "app"
    var mmapIDCache = "cache"

    fun upDataUserInfo(userName: String, userAvatar: String) {
        // Each update reads the user, changes it and writes it back: it decodes the JSON, sets the
        // fields, encodes it again and notifies the view model. If no user is stored, null is
        // written back, which stores an empty string and still triggers the refresh.
        val userInfo = user
        if (userInfo != null) {
            userInfo.avatar = userAvatar
        }
        if (userInfo != null) {
            userInfo.nickname = userName
        }
        user = userInfo
    }

    fun upAliAccount(aliAcount: String) {
        val userInfo = user
        if (userInfo != null) {
            userInfo.alipayAccountNumber = aliAcount
        }
        user = userInfo
    }

    fun upMb(currentMB: Double) {
        val userInfo = user
        // If the user has no account yet, a new AccountEntity is made with currentMB as its second
        // argument and zeros everywhere else. With no user at all, nothing changes.
        val account = userInfo?.account
        if (account != null) {
            account.mBi = currentMB
        } else userInfo?.account = AccountEntity(
            0.0, currentMB, 0.0, 0
        )
        user = userInfo
    }

    fun setCheckAgreement() {
        MMKV.mmkvWithID(mmapIDApp).encode("isCheckAgreement", true)
    }

    val isCheckAgreement: Boolean
        get() = MMKV.mmkvWithID(mmapIDApp).decodeBool("isCheckAgreement", false)

    fun setCurrentUrl(context: Context, current: Int) {
        // ApiService switches its base URL first, then the index is saved so that currentUrl
        // reports it. currentUrl returns 1 when nothing has been saved.
        ApiService.setBaseUrl(context, current)
        MMKV.mmkvWithID(mmapIDApp).encode("currentUrl", current)
    }

    fun setIsPush(isPush: Boolean) {
        MMKV.mmkvWithID(mmapIDApp).encode("isPush", isPush)
    }

    fun getIsPush(): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).decodeBool("isPush", true)
    }

    val currentUrl: Int
        get() = MMKV.mmkvWithID(mmapIDApp).decodeInt("currentUrl", 1)

    fun setIsShowAudioLite(isOpenAudioLite: Boolean) {
        MMKV.mmkvWithID(mmapIDApp).encode("isShowAudioLite", isOpenAudioLite)
    }

    fun getIsShowAudioLite(): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).decodeBool("isShowAudioLite", false)
    }

    fun setIsAllowAboveApp(isOpenAudioLite: Boolean) {
        MMKV.mmkvWithID(mmapIDApp).encode("isAllowAboveApp", isOpenAudioLite)
    }

    fun getIsAllowAboveApp(): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).decodeBool("isAllowAboveApp", false)
    }

    /**
     * When nothing has been saved, this reads 0.
     */
    val phoneCodeTime: Long
        get() = MMKV.mmkvWithID(mmapIDApp).decodeLong("phoneCodeTime")

    fun setPhoneCodeTime(time: Long) {
        MMKV.mmkvWithID(mmapIDApp).encode("phoneCodeTime", time)
    }

    val isLogin: Boolean
        get() {
            val token = MMKV.mmkvWithID(mmapIDApp).decodeString("token", "")
            // An empty token means logged out, so clearing the token in logout makes this false.
            return !token.isEmpty()
        }

    fun getLastPayType(): String {
        return MMKV.mmkvWithID(mmapIDApp).decodeString("payType", "alipay")
    }

    fun setLastPayType(payType: String) {
        MMKV.mmkvWithID(mmapIDApp).encode("payType", payType)
    }

    fun getToken(): String {
        return MMKV.mmkvWithID(mmapIDApp).decodeString("token", "")
    }

    fun setToken(token: String) {
        MMKV.mmkvWithID(mmapIDApp).encode("token", token)
    }

    fun isInvite(): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).decodeBool("invite", false)
    }

    fun setIsInvite(isBindInvite: Boolean) {
        // This uses the literal store ID "app", which matches mmapIDApp only while that field
        // keeps its starting value.
        MMKV.mmkvWithID("app").encode("invite", isBindInvite)
    }

    /**
     * This defaults to true when unset, so a fresh install reads as a first launch until
     * setFirst(false) is called.
     */
    val isFirst: Boolean
        get() = MMKV.mmkvWithID(mmapIDApp).decodeBool("first", true)

    fun setFirst(first: Boolean): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("first", first)
    }

    val isNeedTop: Boolean
        get() = MMKV.mmkvWithID(mmapIDApp).decodeBool("top", true)

    fun setIsNeedTop(isNeedTop: Boolean): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("top", isNeedTop)
    }

    var homeData: String
        get() = MMKV.mmkvWithID(mmapIDApp).decodeString("homedata", "")
        set(homeData) {
            MMKV.mmkvWithID(mmapIDApp).encode("homedata", homeData)
        }

    var user: UserInfoEntity?
        get() {
            val user: String? = MMKV.mmkvWithID(mmapIDApp).decodeString("user")
            // A missing or empty string means no user is stored, and the getter returns null.
            return if (TextUtils.isEmpty(user)) {
                null
            } else Gson().fromJson(user, UserInfoEntity::class.java)
        }
        set(userInfoEntity) {
            // A null user is cleared by storing an empty string, which the getter then reads back
            // as null.
            if (null == userInfoEntity) {
                MMKV.mmkvWithID(mmapIDApp).encode("user", "")
            } else {
                MMKV.mmkvWithID(mmapIDApp).encode("user", Gson().toJson(userInfoEntity))
            }
            // This runs after both branches, so the view model refreshes whether the user is
            // cleared or updated. The application instance and its view model provider must exist
            // here, because !! throws if either is null.
            App.getInstance()!!.getAppViewModelProvider()!!.get(
                AppViewModel::class.java
            ).upUserInfo()
        }

    val searchHistoryData: ArrayList<String>
        get() {
            val searchResponseStr: String? =
                MMKV.mmkvWithID(mmapIDCache).decodeString("history")
            // Missing history gives a new empty list. Otherwise the stored JSON array is parsed,
            // and the TypeToken keeps String as the element type.
            return if (!TextUtils.isEmpty(searchResponseStr)) {
                Gson().fromJson(
                    searchResponseStr,
                    object : TypeToken<ArrayList<String>>() {}.type
                )
            } else ArrayList()
        }

    /**
     * The caller passes the JSON itself. It must be an array of strings, or searchHistoryData
     * cannot parse it.
     */
    fun setSearchHistoryData(searchResponseStr: String) {
        MMKV.mmkvWithID(mmapIDCache).encode("history", searchResponseStr)
    }

    fun logout() {
        // Clearing the user notifies the view model before the token is removed, so isLogin still
        // reads true during that refresh.
        user = null
        setToken("")
        setIsInvite(false)
    }

    /**
     * The teacher flags default to true when unset, and each setter returns the result of MMKV's
     * encode.
     */
    val isTeacherVideo: Boolean
        get() = MMKV.mmkvWithID(mmapIDApp).decodeBool("teacherVideo", true)

    fun setIsTeacherVideo(isTeacher: Boolean): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("teacherVideo", isTeacher)
    }

    val isTeacherAudio: Boolean
        get() = MMKV.mmkvWithID(mmapIDApp).decodeBool("teacherAudio", true)

    fun setIsTeacherAudio(isTeacher: Boolean): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("teacherAudio", isTeacher)
    }

    val isTeacherTree: Boolean
        get() = MMKV.mmkvWithID(mmapIDApp).decodeBool("teacherTree", true)

    fun setIsTeacherTree(isTeacher: Boolean): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("teacherTree", isTeacher)
    }

    val isTeacherGift: Boolean
        get() = MMKV.mmkvWithID(mmapIDApp).decodeBool("teacherGift", true)

    fun setIsTeacherGift(isTeacher: Boolean): Boolean {
        return MMKV.mmkvWithID(mmapIDApp).encode("teacherGift", isTeacher)
    }
}
