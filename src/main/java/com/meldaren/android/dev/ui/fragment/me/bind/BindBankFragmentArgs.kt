/*
 * Carries the single required changeId navigation argument. It converts that argument to and from
 * a Bundle under the "changeId" key.
 */
package com.meldaren.android.dev.ui.fragment.me.bind

import android.os.Bundle
import androidx.navigation.NavArgs

data class BindBankFragmentArgs(
    val changeId: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("changeId", this.changeId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindBankFragmentArgs {
            // Sets the class loader before the bundle is read.
            bundle.classLoader = BindBankFragmentArgs::class.java.classLoader
            val __changeId: String
            // A missing key and a null value both throw IllegalArgumentException, so a successful
            // result always holds a non-null changeId.
            if (bundle.containsKey("changeId")) {
                __changeId = bundle.getString("changeId") ?: throw IllegalArgumentException("Argument \"changeId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"changeId\" is missing and does not have an android:defaultValue")
            }
            return BindBankFragmentArgs(
                __changeId
            )
        }
    }
}
