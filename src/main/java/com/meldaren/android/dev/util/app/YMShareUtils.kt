/*
 * Shares a web link through the Umeng share board, limited to WeChat Moments and WeChat chat.
 * shareWeb first downloads the share image, then compresses it into a thumbnail. Next it builds a
 * UMWeb with the title and an optional description, configures the board and opens it. Only a
 * successful share reaches the caller's optional ShareResult listener.
 */
package com.meldaren.android.dev.util.app

import android.app.Activity
import android.text.TextUtils
import androidx.core.content.ContextCompat
import cn.elsazo.mall.dev.util.app.BitmapUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.ShareInfoEntity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Description:分享工具类
 */
object YMShareUtils {

    /**
     * 分享 Web
     */
    fun shareWeb(context: Activity, shareInfo: ShareInfoEntity, listener: ShareResult?) {
        // Every later step waits for the image download; if it fails, the empty error handler
        // swallows the error, so no board opens and the listener is never called.
        BitmapUtils.rxDownUrlToBmp_NoZIP(context, shareInfo.image)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                val web = UMWeb(shareInfo.url)
                web.title = shareInfo.title // 标题
                //缩略图压缩到32k以内
                web.setThumb(UMImage(context, BitmapUtils.compressBitmapToByte(bitmap, 32L)))
                // A null or empty desc leaves the description unset.
                if (!TextUtils.isEmpty(shareInfo.desc)) {
                    //描述
                    web.description = shareInfo.desc
                }
                val config = ShareBoardConfig()
                config.setTitleText("玩赚学习，快去分享给小伙伴吧")
                config.setCancelButtonText("取消")
                config.setShareboardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                config.setIndicatorVisibility(false)
                ShareAction(context)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                    .setCallback(object : UMShareListener {
                        // Only onResult is forwarded; cancel, error and start are ignored, so the
                        // caller hears nothing in those cases.
                        override fun onResult(shareMedia: SHARE_MEDIA?) {
                            listener?.onShareResult(shareMedia)
                        }

                        override fun onCancel(shareMedia: SHARE_MEDIA?) {}

                        override fun onError(shareMedia: SHARE_MEDIA?, error: Throwable?) {}

                        override fun onStart(shareMedia: SHARE_MEDIA?) {}
                    })
                    .open(config)
            }, { })
    }

    interface ShareResult {
        fun onShareResult(shareMedia: SHARE_MEDIA?)
    }
}
