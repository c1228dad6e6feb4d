/*
 * Holds a user's linked bank account details as Gson maps them from JSON, with non-null defaults
 * of empty strings and 0. equals and hashCode are spelled out over the same five fields, so equal
 * values hash alike.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class AccountInfoEntity(@SerializedName("account_number")
                             val accountNumber: String = "",
                             @SerializedName("band_name")
                             val bandName: String = "",
                             @SerializedName("id")
                             val id: Int = 0,
                             @SerializedName("image")
                             val image: String = "",
                             @SerializedName("realname")
                             val realname: String = "") {
  
  /**
   * Checks fields one by one and returns false at the first difference, so accountNumber is
   * compared before the others.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    
    if (other !is AccountInfoEntity) return false
    
    if (accountNumber != other.accountNumber) return false
    if (bandName != other.bandName) return false
    if (id != other.id) return false
    if (image != other.image) return false
    if (realname != other.realname) return false
    
    return true
  }
  
  /**
   * The Int id is added as its own value; each String adds its hashCode, and an empty string
   * contributes 0.
   */
  override fun hashCode(): Int {
    var result = accountNumber.hashCode()
    result = 31 * result + bandName.hashCode()
    result = 31 * result + id
    result = 31 * result + image.hashCode()
    result = 31 * result + realname.hashCode()
    return result
  }
  
}
