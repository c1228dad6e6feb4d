// Stand-in for the EasyGlide library (not served by the Maven registry here): only what this app calls, on the real Glide 4.12.
package me.bzcoder.easyglide.config

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class GlideConfigImpl private constructor(builder: Builder) {
    val url: Any? = builder.url
    val imageView: ImageView? = builder.imageView
    val transformations: Array<out BitmapTransformation> = builder.transformations
    val isCrossFade: Boolean = builder.crossFade
    val errorPic: Int = builder.errorPic
    val placeholder: Int = builder.placeholder

    class Builder internal constructor() {
        internal var url: Any? = null
        internal var imageView: ImageView? = null
        internal var transformations: Array<out BitmapTransformation> = emptyArray()
        internal var crossFade = false
        internal var errorPic = 0
        internal var placeholder = 0

        fun url(url: Any?) = apply { this.url = url }
        fun imageView(imageView: ImageView) = apply { this.imageView = imageView }
        fun transformation(vararg transformations: BitmapTransformation) = apply { this.transformations = transformations }
        fun isCrossFade(crossFade: Boolean) = apply { this.crossFade = crossFade }
        fun errorPic(errorPic: Int) = apply { this.errorPic = errorPic }
        fun placeholder(placeholder: Int) = apply { this.placeholder = placeholder }
        fun build() = GlideConfigImpl(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
