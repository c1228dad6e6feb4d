/*
 * Collects a user's real name, ID-card number and front and back ID photos, then submits them for
 * real-name verification. initView routes the three tappable views to onClick. Each photo tap
 * opens an image picker, uploads the compressed image through requestUpImage, stores the returned
 * URL on mViewModel and shows the image in the tapped view. Commit checks the fields in order,
 * asks for confirmation, then calls requestRealName.addRealName. createObserver handles the result
 * by marking the cached user verified and navigating, or by showing the error; commit refuses
 * until both URLs are set.
 */
package com.meldaren.android.dev.ui.fragment.me.bind

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestRealName
import com.meldaren.android.dev.data.http.request.RequestUpImage
import com.meldaren.android.dev.data.viewmodel.state.RealNameViewModel
import com.meldaren.android.dev.ui.dialog.DialogSelect
import com.meldaren.android.dev.ui.fragment.me.account.RealNameFragmentArgs
import com.meldaren.android.dev.util.ImageSelectUtil
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.bzcoder.easyglide.EasyGlide.loadImage
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 绑定真实姓名
 */
class BindRealNameFragment : BaseNewFragment<RealNameViewModel>(), View.OnClickListener {
    /**
     * requestRealName and requestUpImage are fragment-scoped view models from viewModels(),
     * separate from mViewModel, which holds the uploaded image URLs.
     */
    private val requestRealName: RequestRealName by viewModels()
    val requestUpImage: RequestUpImage by viewModels()
    override fun layoutId() = R.layout.fragment_bind_real_name

    override fun initView(savedInstanceState: Bundle?) {
        //设置头部标题
        initTitle("实名认证") {
            nav().popBackStack()
        }
        // All three views share this fragment's onClick, which branches on the view id.
        requireView().findViewById<ImageView>(R.id.imgFont).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvCommit).setOnClickListener(this)
    }

    override fun createObserver() {
        // Observing with viewLifecycleOwner ties this subscription to the fragment's view rather
        // than to the fragment itself.
        requestRealName.addRealNameResult.observe(viewLifecycleOwner, Observer {
            parseState(it, { response ->
                ToastWXUtils.showCommonToast("实名认证成功")
                // The !! throws if no user is cached; otherwise the user is flagged verified and
                // assigned back to AppInfoUtil.user before leaving the screen.
                val user1 = AppInfoUtil.user!!
                user1.isVerified = true
                AppInfoUtil.user = user1
                // Moves to the result screen and passes response.isGiveEncourage as its argument.
                nav().navigateAction(
                    R.id.action_toRealNameFragment_to_realNameFragment,
                    RealNameFragmentArgs(response.isGiveEncourage).toBundle()
                )
            }, { error ->
                ToastWXUtils.showCommonToast(error.errorMsg)
            })
        })

    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvCommit -> {
                val tvReal = requireView().findViewById<EditText>(R.id.edtRealName)
                // Names shorter than two characters are rejected, so "A" fails and a two-character
                // name passes. The checks run in this order and return at the first failure, so
                // only one toast is shown.
                if (tvReal.text.toString().length < 2) {
                    ToastWXUtils.showCommonToast("请输入真实姓名")
                    return
                }
                val edtIDNumber = requireView().findViewById<EditText>(R.id.edtIDNumber)
                // Judging the ID number's format is left entirely to StrUtils.isIDCard, applied to
                // the raw text.
                if (!StrUtils.isIDCard(edtIDNumber.text.toString())) {
                    ToastWXUtils.showCommonToast("身份证格式不正确")
                    return
                }
                // An empty URL means no upload has finished for that side yet.
                if (mViewModel.isFontImageUrl.isEmpty()) {
                    ToastWXUtils.showCommonToast("缺少身份证正面图像")
                    return
                }
                if (mViewModel.isBackImageUrl.isEmpty()) {
                    ToastWXUtils.showCommonToast("缺少身份证背面图像")
                    return
                }
                // Submission happens only from the dialog's positive button. The other button does
                // nothing and leaves the form as it is.
                DialogSelect.show(
                    myContext,
                    "身份证一旦绑定，不可修改。 且提现账户必须与认证身份证信息一致。",
                    "确认",
                    "去修改"
                )
                    .setDialogClickListener(object : DialogSelect.DialogClickListener {
                        override fun positiveClick() {
                            // The fields are read again at confirm time instead of reusing the
                            // values checked above.
                            val tvReal = requireView().findViewById<EditText>(R.id.edtRealName)
                            val edtIDNumber =
                                requireView().findViewById<EditText>(R.id.edtIDNumber)
                            requestRealName.addRealName(
                                tvReal.text.toString(),
                                edtIDNumber.text.toString(),
                                mViewModel.isFontImageUrl,
                                mViewModel.isBackImageUrl
                            )
                        }

                        override fun passtiveClick() {

                        }
                    })
            }
            R.id.imgFont -> {
                //身份证正面照
                ImageSelectUtil.selectImage(this, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        // Only the first picked item is used, and only when it has a compressed
                        // file; any other result is ignored without a message.
                        if (result.size > 0 && result[0].isCompressed) {
                            requestUpImage.uploadImage(
                                result[0].compressPath,
                                object : RequestUpImage.ImageUploadResult {
                                    override fun upResult(imageUrl: String) {
                                        // This stored URL is what commit checks and submits. A
                                        // later upload for the same side replaces it.
                                        mViewModel.isFontImageUrl = imageUrl
                                        requireView().findViewById<ImageView>(R.id.imgFont)
                                            .loadImage(myContext, imageUrl)
                                    }
                                })
                        }
                    }

                    // Cancelling the picker keeps any earlier URL and image.
                    override fun onCancel() {

                    }

                })
            }
            R.id.imgBack -> {
                //身份证反面照
                ImageSelectUtil.selectImage(this, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        // Works like the front-photo branch but writes isBackImageUrl and updates
                        // imgBack.
                        if (result.size > 0 && result[0].isCompressed) {
                            requestUpImage.uploadImage(
                                result[0].compressPath,
                                object : RequestUpImage.ImageUploadResult {
                                    override fun upResult(imageUrl: String) {
                                        mViewModel.isBackImageUrl = imageUrl
                                        requireView().findViewById<ImageView>(R.id.imgBack)
                                            .loadImage(myContext, imageUrl)
                                    }

                                })
                        }
                    }

                    override fun onCancel() {

                    }

                })

            }

        }
    }


}
