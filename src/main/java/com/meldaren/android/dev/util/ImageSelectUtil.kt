/*
 * Opens PictureSelector's gallery from a fragment for three uses. All three pick a single item and
 * return as soon as it is chosen. They differ in media type, in camera access, and in compression
 * and cropping. selectImage and toGetVideo hand the result to a callback listener, while
 * selectAvatar returns its result through onActivityResult. Every thumbnail and preview in the
 * picker is loaded by the private GlideEngine.
 */
package com.meldaren.android.dev.util

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * 用 PictureSelector 从相册选图片/视频
 */
object ImageSelectUtil {

    /**
     * 选一张图片（带压缩，结果里 isCompressed 为 true、compressPath 是压缩后的文件）
     */
    fun selectImage(fragment: Fragment, listener: OnResultCallbackListener<LocalMedia>) {
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isCamera(true)
            .isCompress(true)
            .forResult(listener)
    }

    /**
     * 选一段视频，结果里 realPath 是视频文件路径
     */
    fun toGetVideo(fragment: Fragment, listener: OnResultCallbackListener<LocalMedia>) {
        // The camera is off and no compression is set, so only existing videos are offered and
        // they are returned as-is.
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideEngine)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isCamera(false)
            .forResult(listener)
    }

    /**
     * 选头像：一张图片，按 1:1 圆形裁剪并压缩。结果通过 fragment 的
     * onActivityResult 返回，requestCode 为 PictureConfig.CHOOSE_REQUEST。
     */
    fun selectAvatar(fragment: Fragment) {
        // The crop shows a round dimmed mask over a 1:1 frame, with no frame lines or grid.
        // Compression runs on the cropped image.
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isCamera(true)
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .circleDimmedLayer(true)
            .showCropFrame(false)
            .showCropGrid(false)
            .isCompress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /** 选择器里的缩略图和预览图用 Glide 加载 */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * This overload loads into imageView the same way as the three-argument version, and does
         * nothing with longImageView or callback.
         */
        override fun loadImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView?,
            callback: OnImageCompleteCallback?
        ) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * centerCrop fills the folder cover cell and trims the edges. The full-size loads above
         * keep Glide's default fitting.
         */
        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        /**
         * Grid cells also use centerCrop, so each thumbnail fills its cell.
         */
        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }
    }
}
