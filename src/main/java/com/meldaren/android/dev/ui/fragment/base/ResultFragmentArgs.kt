/*
 * Holds the result screen's five navigation arguments and converts them to and from a Bundle under
 * fixed string keys. toBundle writes every field. fromBundle reads each key back, uses the
 * property default when a key is absent, and throws when a string key is present but holds null.
 */
package com.meldaren.android.dev.ui.fragment.base

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * These defaults match the fallbacks in fromBundle, so an instance passed through toBundle and
 * then fromBundle comes back equal.
 */
data class ResultFragmentArgs(
    val title: String = "",
    val isSuccess: Boolean = true,
    val content: String = "",
    val subContent: String = "",
    val backTimeCount: Int = 0
) : NavArgs {
    /**
     * Keys must match those read in fromBundle; renaming a key on one side only silently resets
     * that argument to its default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putBoolean("isSuccess", this.isSuccess)
        result.putString("content", this.content)
        result.putString("subContent", this.subContent)
        result.putInt("backTimeCount", this.backTimeCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultFragmentArgs {
            // The class loader is set before any read so the bundle unparcels with this app's
            // classes.
            bundle.classLoader = ResultFragmentArgs::class.java.classLoader
            val __title : String
            if (bundle.containsKey("title")) {
                // A key stored with a null value is not the same as a missing key: a missing key
                // gives "", while a present null throws IllegalArgumentException.
                __title = bundle.getString("title") ?:
                        throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                __title = ""
            }
            val __isSuccess : Boolean
            if (bundle.containsKey("isSuccess")) {
                // The containsKey check is needed because getBoolean returns false for an absent
                // key, while this argument's default is true.
                __isSuccess = bundle.getBoolean("isSuccess")
            } else {
                __isSuccess = true
            }
            val __content : String
            if (bundle.containsKey("content")) {
                __content = bundle.getString("content") ?:
                        throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
            } else {
                __content = ""
            }
            val __subContent : String
            if (bundle.containsKey("subContent")) {
                __subContent = bundle.getString("subContent") ?:
                        throw IllegalArgumentException("Argument \"subContent\" is marked as non-null but was passed a null value.")
            } else {
                __subContent = ""
            }
            val __backTimeCount : Int
            if (bundle.containsKey("backTimeCount")) {
                // A missing key yields 0, which leaves the countdown in ResultFragment switched
                // off.
                __backTimeCount = bundle.getInt("backTimeCount")
            } else {
                __backTimeCount = 0
            }
            return ResultFragmentArgs(__title, __isSuccess, __content, __subContent, __backTimeCount)
        }
    }
}
