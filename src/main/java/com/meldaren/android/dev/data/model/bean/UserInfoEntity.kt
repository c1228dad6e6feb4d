/*
 * Holds a user's profile, membership, payout-account and notification data, filled by Gson, which
 * maps snake_case JSON keys through @SerializedName, and passed between Android components as a
 * Parcelable. The Parcel constructor reads values in exactly the order writeToParcel writes them.
 * Each nullable nested entity is preceded by an int flag telling the reader whether its data
 * follows.
 */
package com.meldaren.android.dev.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// 用户数据类
data class UserInfoEntity(
    var id: String = "",
    var code: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var type: Int = 0,
    var type_text: String = "",
    var exp: String = "",
    var password: String = "",
    var phone: String = "",
    /**
     * 会员是否到期`true`已到期
     */
    @SerializedName("is_expire")
    var isExpire: Boolean = false,
    /**
     * 是否实名认证
     */
    @SerializedName("is_verified")
    var isVerified: Boolean = false,
    /**
     * 用户的等级
     */
    var ex_level: LevelEntity? = null,
    /**
     * 是否绑定会籍号
     */
    @SerializedName("is_bind_code")
    var isBindCode: Boolean = false,
    /**
     * 会员到期时间
     */
    @SerializedName("teacher_expire_date")
    var teacherExpireDate: String = "",
    /**
     * 绑定的银行账号
     */
    @SerializedName("band_account_number")
    var bandAccountNumber: String = "",
    /**
     * 绑定的支付宝账号
     */
    @SerializedName("alipay_account_number")
    var alipayAccountNumber: String = "",
    /**
     * 消息条数
     */
    @SerializedName("notification_count")
    var notificationCount: Int = 0,
    var account: AccountEntity? = null,
    var totalMB: String = ""
) : Parcelable {

    /**
     * Every read must line up with the matching write below; adding or reordering a field on only
     * one side shifts all later values. A string that was written as null comes back as an empty
     * string here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // A flag of 1 means the level entity's own fields come next in the parcel, read by its
            // CREATOR.
            LevelEntity.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readInt() != 0,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            AccountEntity.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        parcel.readString() ?: ""
    )

    /**
     * Booleans travel as ints and are decoded with != 0, so isExpire true is written as 1 and read
     * back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeInt(type)
        parcel.writeString(type_text)
        parcel.writeString(exp)
        parcel.writeString(password)
        parcel.writeString(phone)
        parcel.writeInt(if (isExpire) 1 else 0)
        parcel.writeInt(if (isVerified) 1 else 0)
        // Copying the mutable property into a local lets the null check smart-cast it.
        val level = ex_level
        if (level != null) {
            parcel.writeInt(1)
            // The nested entity is written inline, so its data sits between isVerified and
            // isBindCode.
            level.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isBindCode) 1 else 0)
        parcel.writeString(teacherExpireDate)
        parcel.writeString(bandAccountNumber)
        parcel.writeString(alipayAccountNumber)
        parcel.writeInt(notificationCount)
        val accountEntity = account
        if (accountEntity != null) {
            parcel.writeInt(1)
            accountEntity.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(totalMB)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoEntity> = object : Parcelable.Creator<UserInfoEntity> {
            override fun createFromParcel(parcel: Parcel): UserInfoEntity = UserInfoEntity(parcel)
            override fun newArray(size: Int): Array<UserInfoEntity?> = arrayOfNulls(size)
        }
    }
}
