/*
 * Supplies a new TeacherUserRankAdapter with an empty list each time it is invoked.
 */
package com.meldaren.android.dev.ui.fragment.pay

import com.meldaren.android.dev.ui.adapter.TeacherUserRankAdapter

object TeacherUserRankAdapterProvider : () -> TeacherUserRankAdapter {
    override fun invoke(): TeacherUserRankAdapter {
        return TeacherUserRankAdapter(ArrayList())
    }
}
