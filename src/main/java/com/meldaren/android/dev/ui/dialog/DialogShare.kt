/*
 * Shows a bottom sheet that renders a share poster from the companion's static shareInfo and
 * sharePosterEntity, and lets the user save or share it. show() stores both entities before
 * building the popup, because onCreate reads them and they must be set by then. For saving and
 * image sharing, the poster view (viewposter) is captured to a bitmap. The mini-program share
 * passes entity fields through instead. The QR download subscription is kept in qrDisposable and
 * disposed when the view detaches.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.provider.MediaStore
import android.view.View

import cn.elsazo.mall.dev.util.app.BitmapUtils

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.ShareInfoEntity
import com.meldaren.android.dev.data.model.bean.SharePosterEntity
import com.meldaren.android.dev.data.model.enums.ShareType
import com.meldaren.android.dev.util.ShareUtils
import com.meldaren.android.dev.util.ToastWXUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.dialog_share.view.*

import me.bzcoder.easyglide.EasyGlide

class DialogShare(context: Context) : BottomPopupView(context), View.OnClickListener {
    /**
     * Holds the QR-code download subscription so onDetachedFromWindow can dispose it; it stays
     * null until initView runs.
     */
    private var qrDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // All seven buttons route to onClick below, which dispatches by view id.
        tvSavePoster.setOnClickListener(this)
        tvShareCirclePoster.setOnClickListener(this)
        tvShareWechatPoster.setOnClickListener(this)
        tvShareWechat.setOnClickListener(this)
        tvShareCircle.setOnClickListener(this)
        tvSharePoster.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        //下载二维码
        qrDisposable = BitmapUtils.rxDownUrlToBmpZIP(context, sharePosterEntity!!.qrcode)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Sets the downloaded bitmap into imgCode when the download emits.
                imgCode.setImageBitmap(it)
            }, {
            })
        //头像加载
        EasyGlide.loadCircleImage(
            imgAvatar, context,
            sharePosterEntity!!.avatar, R.drawable.ic_default_circle_avatar
        )
        //详情
        tvPosterDesc.text = sharePosterEntity!!.description
        tvName.text = sharePosterEntity!!.nickname
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {
                dismiss()
            }
            // Switches from the first button row to the poster row without dismissing. INVISIBLE
            // keeps viewShareOne's layout space.
            R.id.tvSharePoster -> {
                viewShareOne.visibility = View.INVISIBLE
                viewShareTwo.visibility = View.VISIBLE
            }
            R.id.tvSavePoster -> {
                // Renders the current poster view to a bitmap and inserts it into the device image
                // store. insertImage returns the new item's URI, or null on failure, which picks
                // the toast text.
                val savedUri = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    BitmapUtils.createBitmapFromView(viewposter),
                    "poster",
                    "示例海报"
                )
                ToastWXUtils.showCommonToast(if (savedUri != null) "保存成功" else "保存失败")
                dismiss()
            }
            R.id.tvShareWechat -> {
                // Sends a mini-program share built from the poster entity's URLs and ghId plus
                // shareInfo's title and desc, so both companion fields must be non-null here.
                ShareUtils.shareMiniByUrl(
                    context,
                    sharePosterEntity!!.webpageUrl,
                    shareInfo!!.title,
                    shareInfo!!.desc,
                    sharePosterEntity!!.ghId,
                    sharePosterEntity!!.url,
                    sharePosterEntity!!.bgUrl
                )
                dismiss()
            }
            R.id.tvShareCircle -> {
                // Does the same as tvShareCirclePoster: it captures viewposter and shares it to
                // the circle target.
                ShareUtils.shareImage(
                    BitmapUtils.createBitmapFromView(viewposter),
                    ShareType.SHARE_CIRCLE.type
                )
                dismiss()
            }
            R.id.tvShareCirclePoster -> {
                ShareUtils.shareImage(
                    BitmapUtils.createBitmapFromView(viewposter),
                    ShareType.SHARE_CIRCLE.type
                )
                dismiss()
            }
            R.id.tvShareWechatPoster -> {
                // Shares the captured poster with the SHARE_WECHAT type rather than SHARE_CIRCLE.
                ShareUtils.shareImage(
                    BitmapUtils.createBitmapFromView(viewposter),
                    ShareType.SHARE_WECHAT.type
                )
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing stops the QR download's callback from reaching imgCode after the view
        // detaches.
        qrDisposable?.dispose()
    }

    companion object {
        /**
         * These are static, so each show() call replaces the values that any dialog created
         * afterwards reads in initView and onClick.
         */
        var shareInfo: ShareInfoEntity? = null
        var sharePosterEntity: SharePosterEntity? = null

        fun show(
            context: Context,
            shareInfo: ShareInfoEntity,
            sharePosterEntity: SharePosterEntity
        ): DialogShare {
            // Assigned before constructing the dialog because initView reads these fields with !!
            // when the popup is created.
            this.shareInfo = shareInfo
            this.sharePosterEntity = sharePosterEntity
            val dialog = DialogShare(context)
            // Dragging is disabled and a tap outside dismisses. The same instance is returned so
            // callers can dismiss it.
            XPopup.Builder(dialog.context)
                .enableDrag(false)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }


}
