/*
 * Converts the required payResult argument between a navigation Bundle and a typed
 * PayResultEntity. Both directions choose the storage form by checking at runtime whether
 * PayResultEntity implements Parcelable or Serializable. Both throw UnsupportedOperationException
 * when it implements neither.
 */
package com.meldaren.android.dev.ui.fragment.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meldaren.android.dev.data.model.bean.PayResultEntity
import java.io.Serializable

data class PayResultFragmentArgs(
        val payResult: PayResultEntity
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so an entity implementing both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(PayResultEntity::class.java)) {
            result.putParcelable("payResult", this.payResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PayResultEntity::class.java)) {
            result.putSerializable("payResult", this.payResult as Serializable)
        } else {
            throw UnsupportedOperationException(PayResultEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayResultFragmentArgs {
            bundle.classLoader = PayResultFragmentArgs::class.java.classLoader
            val __payResult : PayResultEntity?
            if (bundle.containsKey("payResult")) {
                if (Parcelable::class.java.isAssignableFrom(PayResultEntity::class.java) ||
                            Serializable::class.java.isAssignableFrom(PayResultEntity::class.java)) {
                    // bundle.get returns the value however it was put, so one cast covers both the
                    // Parcelable and Serializable cases; the class loader set above is the one
                    // used to load the entity's class when the Bundle is unparcelled.
                    __payResult = bundle.get("payResult") as PayResultEntity?
                } else {
                    throw UnsupportedOperationException(PayResultEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key stored with a null value is rejected here, as a missing key is below, so
                // the constructor never receives null.
                if (__payResult == null) {
                    throw IllegalArgumentException("Argument \"payResult\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payResult\" is missing and does not have an android:defaultValue")
            }
            return PayResultFragmentArgs(__payResult)
        }
    }
}
