/*
 * Supplies a new TeacherUserTreeAdapter with an empty list each time it is invoked.
 */
package com.meldaren.android.dev.ui.fragment.pay

import com.meldaren.android.dev.ui.adapter.TeacherUserTreeAdapter

object TeacherUserTreeAdapterProvider : () -> TeacherUserTreeAdapter {
    override fun invoke(): TeacherUserTreeAdapter {
        return TeacherUserTreeAdapter(ArrayList())
    }
}
