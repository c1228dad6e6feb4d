/*
 * Success callback for ShareInfoObserver: it opens DialogShare in the fragment's context with the
 * response's share and userShare data.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import com.meldaren.android.dev.data.http.response.ShareInfoResponse
import com.meldaren.android.dev.ui.dialog.DialogShare

/**
 * 弹出分享对话框
 */
class ShareInfoSuccessHandler(private val observer: ShareInfoObserver) :
    (ShareInfoResponse) -> Unit {
    override fun invoke(response: ShareInfoResponse) {
        DialogShare.show(observer.fragment.myContext, response.share, response.userShare)
    }
}
