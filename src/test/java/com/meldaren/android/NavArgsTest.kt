/*
 * Checks that generated navigation-argument classes reject a bundle missing a required key and
 * fill in defaults, and that Parcelable arguments and beans come back equal after a Parcel round
 * trip. The tests run under Robolectric with a plain Application, so the app's own Application
 * class does not start.
 */
package com.meldaren.android

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import com.meldaren.android.dev.data.http.response.MyBalanceResponse
import com.meldaren.android.dev.data.model.bean.PayResultEntity
import com.meldaren.android.dev.ui.fragment.base.PayResultFragmentArgs
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The navigation arguments and Parcelable beans that screens hand to each other. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavArgsTest {

    /**
     * Writes the bundle into a Parcel and reads it back. This forces the Parcelable values through
     * their actual write and read code.
     */
    private fun throughParcel(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            // Rewinds to the start. Reading from the write position would find no data.
            parcel.setDataPosition(0)
            // Reads with the test's class loader, so the app's Parcelable classes can be found.
            return parcel.readBundle(javaClass.classLoader)!!
        } finally {
            // Recycles the parcel on both success and failure.
            parcel.recycle()
        }
    }

    @Test
    fun argsRejectABundleWithoutTheirRequiredArgument() {
        assertThrows(IllegalArgumentException::class.java) {
            // A bundle with a title but no url is rejected.
            WebFragmentArgs.fromBundle(Bundle().apply { putString("title", "t") })
        }
        val args = WebFragmentArgs.fromBundle(Bundle().apply {
            putString("title", "t"); putString("url", "u")
        })
        // The third value, true, is a default that was not present in the bundle.
        assertEquals(WebFragmentArgs("t", "u", true), args)
    }

    @Test
    fun parcelableArgumentsSurviveAParcelRoundTrip() {
        val payResult = PayResultEntity(true, "CoursePay", "paid")
        val bundle = throughParcel(PayResultFragmentArgs(payResult).toBundle())
        assertEquals(payResult, PayResultFragmentArgs.fromBundle(bundle).payResult)

        val balance = MyBalanceResponse(aliId = "7", aliNumber = "a@b.c")
        val copy = throughParcel(Bundle().apply { putParcelable("b", balance) })
        assertEquals(balance, copy.getParcelable<MyBalanceResponse>("b"))
    }
}
