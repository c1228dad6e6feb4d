/*
 * Sends WeChat share requests for an image, a webpage link or a mini program card, and opens the
 * app's share dialog. Each builder wraps its payload in a WXMediaMessage inside a
 * SendMessageToWX.Req. The URL-based variants first download a bitmap through
 * BitmapUtils.rxDownUrlToBmpZIP and build the request only in the success callback; their error
 * callbacks are empty, so a failed download sends nothing. The scene comes from matching the
 * shareType string against ShareType values, and any unmatched string falls back to a chat
 * session. Image and webpage requests go out through WXEntryActivity.weChatShare, while mini
 * program requests go straight to the App instance's wxApi.
 */
package com.meldaren.android.dev.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import cn.elsazo.mall.dev.util.app.BitmapUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.http.response.ShareInfoResponse
import com.meldaren.android.dev.data.model.enums.ShareType
import com.meldaren.android.dev.ui.dialog.DialogShare
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.wxapi.WXEntryActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * describe：分享工具类。
 */
object ShareUtils {
    /**
     * Shares an already decoded bitmap at full size with no thumbnail, so the request is built on
     * the calling thread without any download.
     */
    fun shareImage(bitmap: Bitmap, shareType: String) {
        val imageObject = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        val req = SendMessageToWX.Req()
        req.message = msg
        // Only SHARE_CIRCLE's type string picks the timeline; SHARE_WECHAT's string and any other
        // value, including an empty one, pick a session.
        when (shareType) {
            ShareType.SHARE_CIRCLE.getType() -> {
                req.scene = SendMessageToWX.Req.WXSceneTimeline //朋友圈
            }
            ShareType.SHARE_WECHAT.getType() -> {
                req.scene = SendMessageToWX.Req.WXSceneSession //会话
            }
            else -> {
                req.scene = SendMessageToWX.Req.WXSceneSession //会话
            }
        }
        WXEntryActivity.weChatShare(req)
    }

    /**
     * 图片分享
     */
    fun shareImage(context: Context, imgUrl: String, shareType: String) { //图片
        // The request is built only once the download emits a bitmap, and the returned Disposable
        // stays local, so nothing outside this method can cancel the download.
        val disposable = BitmapUtils.rxDownUrlToBmpZIP(context, imgUrl)
            .subscribeOn(AndroidSchedulers.mainThread()) //指定被观察者的线程, 要注意的是, 如果多次调用此方法, 只有第一次有效, 也就是说只能调用一次
            .subscribe({ bitmap ->
                val imageObject = WXImageObject(bitmap)
                val msg = WXMediaMessage()
                msg.mediaObject = imageObject
                val req = SendMessageToWX.Req()
                req.message = msg
                when (shareType) {
                    ShareType.SHARE_CIRCLE.getType() -> {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline //朋友圈
                    }
                    ShareType.SHARE_WECHAT.getType() -> {
                        req.scene = SendMessageToWX.Req.WXSceneSession //会话
                    }
                    else -> {
                        req.scene = SendMessageToWX.Req.WXSceneSession //会话
                    }
                }
                WXEntryActivity.weChatShare(req)
            }, { })
    }

    /**
     * Shares a link card: logo is downloaded and becomes the thumbnail, title and content become
     * the card text, and shareUrl is the page the card points to.
     */
    fun shareUrl(
        context: Context, title: String, content: String,
        shareUrl: String, logo: String, shareType: String
    ) {
        val disposable = BitmapUtils.rxDownUrlToBmpZIP(context, logo)
            .subscribeOn(Schedulers.io())
            .subscribe({ bitmap ->
                System.out.print("")
                val webpage = WXWebpageObject()
                webpage.webpageUrl = shareUrl
                val msg = WXMediaMessage(webpage)

                msg.title = title
                msg.description = content
                msg.thumbData = BitmapUtils.compressBitmapToByte(bitmap, 32)

                val req = SendMessageToWX.Req()
                // Every webpage share uses this same fixed transaction string, unlike shareMini,
                // which stamps the current time.
                req.transaction = "webpage"
                req.message = msg
                when (shareType) {
                    ShareType.SHARE_CIRCLE.getType() -> {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline //朋友圈
                    }
                    ShareType.SHARE_WECHAT.getType() -> {
                        req.scene = SendMessageToWX.Req.WXSceneSession //会话
                    }
                    else -> {
                        req.scene = SendMessageToWX.Req.WXSceneSession //会话
                    }
                }
                WXEntryActivity.weChatShare(req)
            }, { })
    }


    ///通过url 下载图片
    fun shareMiniByUrl(
        context: Context, webpageurl: String,
        title: String, desc: String, miniIDName: String,
        path: String, bitmapUrl: String
    ) {
        // Downloads the cover on an IO scheduler and hands it to shareMini; when the download
        // fails, nothing is shared.
        val disposable = BitmapUtils.rxDownUrlToBmpZIP(context, bitmapUrl)
            .subscribeOn(Schedulers.io())
            .subscribe({ bitmap ->
                shareMini(webpageurl,title,desc,miniIDName,path,bitmap)
            }, { })
    }

    //微信分享小程序
    ///webpageurl： 小程序消息的网页链接
    ///userName: 小程序username(小程序原始ID)
    ///path：小程序页面路径
    ///desc：为小程序消息描述
    fun shareMini(
        webpageurl: String, title: String, desc: String, miniIDName: String,
        path: String, bmp: Bitmap?
    ) {
        val miniProgram = WXMiniProgramObject()
        // Only currentUrl equal to 1 targets the released mini program; any other value, such as 0
        // or 2, targets the preview build.
        if (AppInfoUtil.currentUrl == 1) {
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE //普通上线版
        } else {
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW //体验版
        }
        miniProgram.webpageUrl = webpageurl
        miniProgram.userName = miniIDName //小程序原始id
        miniProgram.path = path //小程序路径
        val msg = WXMediaMessage(miniProgram)
        msg.mediaObject = miniProgram
        //小程序消息title
        msg.title = title
        //小程序消息desc
        msg.description = if (TextUtils.isEmpty(desc)) "听说只有长得好看的人才能看到这条分享哦~" else desc

        //小程序消息封面图片，小于128k
        msg.thumbData = BitmapUtils.compressBitmapToByte(bmp, 128)
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString() //transaction字段用于唯一标识一个请求
        req.message = msg
        // Mini program cards have no shareType parameter and cannot be sent to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession //会话
        // Unlike the other shares, this calls wxApi.sendReq directly; the !! throws
        // NullPointerException if App.getInstance() returns null.
        App.getInstance()!!.wxApi.sendReq(req)
    }

    /**
     * Opens the share dialog for a fetched share response; nothing opens without an activity.
     */
    fun showShare(activity: Activity?, res: ShareInfoResponse) {
        // The elvis return leaves before res is read, so a null activity shows nothing.
        DialogShare.show(activity ?: return, res.share, res.userShare)
    }
}
