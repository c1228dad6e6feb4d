/*
 * Displays one image, loaded by Glide from the imageUrl navigation argument, under a title bar
 * whose back action pops the back stack. initView reads the arguments first and pops back at once
 * if there are none. Tapping the image also pops back, so both the title bar and the image close
 * the screen.
 */
package com.meldaren.android.dev.ui.fragment.base

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import kotlinx.android.synthetic.main.fragment_image_show.*
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

/**
 *    desc   : 图片查看
 */
class ImageShowFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    //通过safeArgs传递过来的参数
    var args: ImageShowFragmentArgs? = null

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("图片"){
            nav().popBackStack()
        }
        // fromBundle throws when imageUrl is absent or null, so args is null here only when the
        // fragment received no arguments Bundle at all.
        args = arguments?.let { ImageShowFragmentArgs.fromBundle(it) }
        if (args!=null){

            // The decoded image is cached on disk but kept out of the memory cache, and the same
            // placeholder drawable is shown while loading and on failure.
            Glide.with(myContext)
                .load(args!!.imageUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .placeholder(
                        EasyGlide.getPlaceHolderImageView())
                    .error(EasyGlide.getPlaceHolderImageView())
                    .fitCenter())
                .into(imgShow)
            imgShow.setOnClickListener(this)
        }else{
            nav().popBackStack()
        }
    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.imgShow -> {
                nav().popBackStack()
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_image_show

}
