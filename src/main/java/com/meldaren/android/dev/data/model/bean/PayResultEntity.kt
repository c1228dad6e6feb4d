/*
 * Carries a payment outcome as a hand-written Parcelable; writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.meldaren.android.dev.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 支付结果实体类
 */
data class PayResultEntity(
    val isSuccess: Boolean,
    val payFrom: String,
    val payDesc: String
): Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The Boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(payFrom)
        parcel.writeString(payDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PayResultEntity> {
        override fun createFromParcel(parcel: Parcel): PayResultEntity {
            // The non-null properties mean writeString never writes null, so the !! reads succeed
            // when both sides keep the same order.
            return PayResultEntity(
                isSuccess = parcel.readInt() != 0,
                payFrom = parcel.readString()!!,
                payDesc = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PayResultEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PayResultEntity> = Creator()
    }
}
