/*
 * Supplies a new TeacherBuyListAdapter on each call, built with an empty list and a fresh
 * SparseArray of CountDownTimers.
 */
package com.meldaren.android.dev.ui.fragment.pay

import android.os.CountDownTimer
import android.util.SparseArray
import com.meldaren.android.dev.ui.adapter.TeacherBuyListAdapter

object TeacherBuyAdapterProvider : () -> TeacherBuyListAdapter {
    override fun invoke(): TeacherBuyListAdapter {
        return TeacherBuyListAdapter(ArrayList(), SparseArray<CountDownTimer>())
    }
}
