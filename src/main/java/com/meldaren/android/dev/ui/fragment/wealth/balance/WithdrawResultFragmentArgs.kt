/*
 * Holds the one required withdrawResult value and converts it to and from a Bundle under the key
 * "withdrawResult".
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import androidx.navigation.NavArgs

data class WithdrawResultFragmentArgs(
    val withdrawResult: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("withdrawResult", this@WithdrawResultFragmentArgs.withdrawResult) }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WithdrawResultFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its contents.
            bundle.setClassLoader(WithdrawResultFragmentArgs::class.java.classLoader)
            return WithdrawResultFragmentArgs(
                if (bundle.containsKey("withdrawResult")) {
                    bundle.getString("withdrawResult") ?: throw IllegalArgumentException("Argument \"withdrawResult\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"withdrawResult\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
