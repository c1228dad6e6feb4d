/*
 * Supplies a new TeacherRightListAdapter backed by an empty list on every call.
 */
package com.meldaren.android.dev.ui.fragment.pay

import com.meldaren.android.dev.ui.adapter.TeacherRightListAdapter

object TeacherRightAdapterProvider : () -> TeacherRightListAdapter {
    override fun invoke(): TeacherRightListAdapter {
        return TeacherRightListAdapter(ArrayList())
    }
}
