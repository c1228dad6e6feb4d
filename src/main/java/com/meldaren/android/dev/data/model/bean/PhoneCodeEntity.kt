/*
 * Holds one mutable code string with a non-empty default value.
 */
package com.meldaren.android.dev.data.model.bean

data class PhoneCodeEntity(
    var code: String = "code",
)
