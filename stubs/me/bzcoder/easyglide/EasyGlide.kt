// Stand-in for the EasyGlide library (not served by the Maven registry here): only what this app calls, on the real Glide 4.12.
package me.bzcoder.easyglide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import me.bzcoder.easyglide.config.GlideConfigImpl
import me.bzcoder.easyglide.transformation.RoundedCornersTransformation

/**
 * Each loader exists twice: as an ImageView extension (call it inside with(EasyGlide) or after
 * importing it) and as a plain function taking the ImageView first. Round corner radii are in dp.
 */
object EasyGlide {

    /** Placeholder and error image used when the caller gives none (a grey color resource). */
    @get:JvmName("placeHolderImageViewRes")
    val placeHolderImageView: Int = android.R.color.darker_gray

    fun getPlaceHolderImageView(): Int = placeHolderImageView

    fun ImageView.loadImage(context: Context, url: Any?, placeHolder: Int = placeHolderImageView) {
        Glide.with(context).load(url).placeholder(placeHolder).error(placeHolder).into(this)
    }

    @JvmName("loadImageInto")
    fun loadImage(imageView: ImageView, context: Context, url: Any?, placeHolder: Int = placeHolderImageView) {
        imageView.loadImage(context, url, placeHolder)
    }

    fun loadImage(context: Context, config: GlideConfigImpl) {
        var options = RequestOptions()
        if (config.placeholder != 0) options = options.placeholder(config.placeholder)
        if (config.errorPic != 0) options = options.error(config.errorPic)
        if (config.transformations.isNotEmpty()) options = options.transform(*config.transformations)
        var request = Glide.with(context).load(config.url).apply(options)
        if (config.isCrossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        config.imageView?.let { request.into(it) }
    }

    fun ImageView.loadCircleImage(context: Context, url: Any?, placeHolder: Int = placeHolderImageView) {
        Glide.with(context).load(url).placeholder(placeHolder).error(placeHolder).circleCrop().into(this)
    }

    @JvmName("loadCircleImageInto")
    fun loadCircleImage(imageView: ImageView, context: Context, url: Any?, placeHolder: Int = placeHolderImageView) {
        imageView.loadCircleImage(context, url, placeHolder)
    }

    fun ImageView.loadRoundCornerImage(
        context: Context,
        url: Any?,
        radius: Int = 5,
        margin: Int = 0,
        placeHolder: Int = placeHolderImageView
    ) {
        val density = context.resources.displayMetrics.density
        Glide.with(context).load(url).placeholder(placeHolder).error(placeHolder)
            .transform(CenterCrop(), RoundedCornersTransformation((radius * density).toInt(), (margin * density).toInt()))
            .into(this)
    }

    @JvmName("loadRoundCornerImageInto")
    fun loadRoundCornerImage(
        imageView: ImageView,
        context: Context,
        url: Any?,
        radius: Int = 5,
        margin: Int = 0,
        placeHolder: Int = placeHolderImageView
    ) {
        imageView.loadRoundCornerImage(context, url, radius, margin, placeHolder)
    }

    /** Loads into Glide's caches only, so a later load shows at once. */
    fun preloadImage(context: Context, url: Any?) {
        Glide.with(context).load(url).preload()
    }
}
