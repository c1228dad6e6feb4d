/*
 * Carries the five arguments the pay-course screen needs and converts them to and from an Android
 * Bundle. toBundle writes each property under a fixed string key, and fromBundle reads the same
 * keys back, so the two key sets must stay identical or a round trip fails. fromBundle accepts
 * only a complete bundle: it throws IllegalArgumentException for any missing key, and for any of
 * the three String arguments stored as null.
 */
package com.meldaren.android.dev.ui.fragment.pay

import android.os.Bundle
import androidx.navigation.NavArgs

data class PayCourseFragmentArgs(
    val albumId: Long,
    val imgCover: String,
    val title: String,
    val courseId: Long,
    val price: String
) : NavArgs {
    /**
     * Every property is written, so fromBundle on this result rebuilds an equal data class
     * instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("albumId", this.albumId)
        result.putString("imgCover", this.imgCover)
        result.putString("title", this.title)
        result.putLong("courseId", this.courseId)
        result.putString("price", this.price)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayCourseFragmentArgs {
            // The class loader is set before any read so that the bundle unparcels its contents
            // with this class's loader.
            bundle.setClassLoader(PayCourseFragmentArgs::class.java.classLoader)
            val __albumId : Long
            // The containsKey check matters because getLong returns 0 for an absent key, so a
            // missing id would otherwise pass silently as 0.
            if (bundle.containsKey("albumId")) {
                __albumId = bundle.getLong("albumId")
            } else {
                throw IllegalArgumentException("Required argument \"albumId\" is missing and does not have an android:defaultValue")
            }
            val __imgCover : String?
            if (bundle.containsKey("imgCover")) {
                __imgCover = bundle.getString("imgCover")
                // The key is present here, so a null means a null was stored explicitly, and it is
                // rejected because the property type is a non-null String.
                if (__imgCover == null) {
                    throw IllegalArgumentException("Argument \"imgCover\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imgCover\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __courseId : Long
            if (bundle.containsKey("courseId")) {
                __courseId = bundle.getLong("courseId")
            } else {
                throw IllegalArgumentException("Required argument \"courseId\" is missing and does not have an android:defaultValue")
            }
            val __price : String?
            if (bundle.containsKey("price")) {
                __price = bundle.getString("price")
                if (__price == null) {
                    throw IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"price\" is missing and does not have an android:defaultValue")
            }
            // Each branch either assigns its local or throws, so every value is set here and the
            // String locals are smart-cast to non-null.
            return PayCourseFragmentArgs(__albumId, __imgCover, __title, __courseId, __price)
        }
    }
}
