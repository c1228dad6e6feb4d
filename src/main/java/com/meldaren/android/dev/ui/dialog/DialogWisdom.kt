/*
 * Shows a bottom sheet with a blurred cover image, an optional time note, a message and its
 * author, plus close and obtain buttons. The static show() stores the WisdomInfo and note text in
 * the companion object before building the dialog, and initView() reads them back when the popup's
 * onCreate runs, so show() must run before any instance is created. Clicks dismiss the sheet and
 * then notify the optional DialogWisdomClick listener.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.model.bean.WisdomInfo
import me.bzcoder.easyglide.EasyGlide
import me.bzcoder.easyglide.config.GlideConfigImpl
import me.bzcoder.easyglide.transformation.BlurTransformation

class DialogWisdom(context: Context) : BottomPopupView(context), View.OnClickListener {
    /**
     * Public and nullable, so it can be set directly or through setDialogClickListener; a null
     * listener only means clicks dismiss without notifying anyone.
     */
    var mListener: DialogWisdomClick? = null

    interface DialogWisdomClick {
        fun close()
        fun obtain()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Reads the companion's wisdomInfo and fromDesc rather than instance fields. The cover is
     * center-cropped and then blurred, with the placeholder also used on error.
     */
    fun initView() {
        //cover
        EasyGlide.loadImage(
            context,
            GlideConfigImpl.builder()
                .url(wisdomInfo.img)
                .transformation(CenterCrop(),
                    BlurTransformation(App.instance.applicationContext,25,3 )
                )
                .isCrossFade(true)
                .errorPic(EasyGlide.getPlaceHolderImageView())
                .placeholder(EasyGlide.getPlaceHolderImageView())
                .imageView(findViewById<ImageView>(R.id.imgCover))
                .build()
        )
        //tips
        if (fromDesc.isNotEmpty()) {
            findViewById<TextView>(R.id.tvTimeDesc).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTimeDesc).text = fromDesc
        } else {
            // INVISIBLE rather than GONE, so the empty note still keeps its space in the layout.
            findViewById<TextView>(R.id.tvTimeDesc).visibility = View.INVISIBLE
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)
        findViewById<TextView>(R.id.tvObtain).setOnClickListener(this)

        findViewById<TextView>(R.id.tvContent).text = wisdomInfo.message
        findViewById<TextView>(R.id.tvAu).text = "- ${wisdomInfo.author} -"
    }


    fun setDialogClickListener(listener: DialogWisdomClick) {
        mListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Each handled button dismisses before calling the listener, and the trailing dismiss() runs
     * for every click routed here, even one whose id matches neither branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgClose -> {
                dismiss()
                if (mListener != null) {
                    mListener!!.close()
                }
            }
            R.id.tvObtain -> {
                dismiss()
                if (mListener != null) {
                    mListener!!.obtain()
                }
            }
        }
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wisdom
    }

    companion object {
        lateinit var wisdomInfo: WisdomInfo
        var fromDesc = ""
        fun show(
            context: Context,
            isShow: Boolean,
            wisdomInfo: WisdomInfo,
            fromDesc: String
        ): DialogWisdom? {
            // Assigned before the isShow check, so even a call that shows nothing replaces the
            // note used by the next dialog that is shown.
            this.fromDesc = fromDesc
            if (isShow) {
                // Starts loading the cover early so that initView's load of the same URL can find
                // it already fetched.
                EasyGlide.preloadImage(context, wisdomInfo.img)
                this.wisdomInfo = wisdomInfo
                val dialog = DialogWisdom(context)
                XPopup.Builder(context)
                    .enableDrag(true)
                    .dismissOnTouchOutside(false)
                    .moveUpToKeyboard(true)
                    .asCustom(dialog)
                    .show()
                // Returns the dialog so the caller can attach a listener. When isShow is false it
                // returns null and leaves wisdomInfo untouched.
                return dialog
            }
            return null
        }
    }
}
