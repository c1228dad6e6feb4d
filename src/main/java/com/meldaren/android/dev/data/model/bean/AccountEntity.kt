/*
 * Holds a user's balances and status, read from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must handle the five fields in the
 * same order: gift, mBi, money, status, userId. equals and hashCode cover those same five fields.
 */
package com.meldaren.android.dev.data.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountEntity(@SerializedName("gift")
                         var gift: Double = 0.0,
                         @SerializedName("m_bi")
                         var mBi: Double = 0.0,
                         @SerializedName("money")
                         var money: Double = 0.0,
                         @SerializedName("status")
                         var status: Int = 0,
                         @SerializedName("user_id")
                         val userId: Int = 0) : Parcelable {
  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  override fun describeContents(): Int = 0
  
  /**
   * The order here is a contract: createFromParcel reads positionally, so reordering or adding a
   * write without changing the reads would swap values.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeDouble(gift)
      writeDouble(mBi)
      writeDouble(money)
      writeInt(status)
      writeInt(userId)
    }
  }
  
  override fun equals(other: Any?): Boolean = when {
    this === other -> true
    // Doubles are compared with compareTo's total order, so NaN equals NaN and 0.0 differs from
    // -0.0, which agrees with Double.hashCode below.
    other is AccountEntity -> (this.gift.compareTo(other.gift) == 0)
        && (this.mBi.compareTo(other.mBi) == 0)
        && (this.money.compareTo(other.money) == 0)
        && (this.status == other.status)
        && (this.userId == other.userId)
    else -> false
  }
  
  override fun hashCode(): Int {
    var result = gift.hashCode()
    result = 31 * result + mBi.hashCode()
    result = 31 * result + money.hashCode()
    result = 31 * result + status
    result = 31 * result + userId
    return result
  }
  
  class Creator : Parcelable.Creator<AccountEntity> {
    /**
     * Reads in write order; the constructor's parameter order matches, so three doubles then two
     * ints land in gift, mBi, money, status, userId.
     */
    override fun createFromParcel(source: Parcel): AccountEntity = AccountEntity(source.readDouble(), source.readDouble(), source.readDouble(),
        source.readInt(), source.readInt())
    
    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<AccountEntity?> {
      return arrayOfNulls(size)
    }
  }
  
  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is where the Android Parcelable machinery
     * looks for it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<AccountEntity> = Creator()
  }
  
}
