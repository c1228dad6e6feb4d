/*
 * Shows a feedback form where the user types text, may attach one picture and then submits both
 * through FeedBackViewModel. A customer-service button fetches a WeChat id and shows it in a
 * dialog. The text watcher and the image-upload callback write the two fields feedContent and
 * uploadImageUrl, and the commit click reads them. So a picture is sent only if its upload has
 * already returned a URL when the user taps commit; otherwise an empty URL is sent.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestCustomerService
import com.meldaren.android.dev.data.http.request.RequestUpImage
import com.meldaren.android.dev.data.viewmodel.state.FeedBackViewModel
import com.meldaren.android.dev.ui.dialog.DialogCustomerService
import com.meldaren.android.dev.util.ImageSelectUtil
import com.meldaren.android.dev.util.ToastWXUtils
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 描述　: 意见反馈
 */
class FeedBackFragment : BaseNewFragment<FeedBackViewModel>(), View.OnClickListener {


    //请求图库的类
    internal val requestUpImage: RequestUpImage by viewModels()
    /**
     * Scoped to this fragment; getWechatNo is triggered from onClick and its result arrives
     * through resultWechatNo, which is observed in createObserver.
     */
    private val requestCustomerService: RequestCustomerService by viewModels()

    //图片地址
    private var uploadImageUrl = ""

    //反馈内容
    private var feedContent = ""

    override fun layoutId() = R.layout.fragment_feedback

    /**
     * Wires the back action, the three click targets and the content watcher; tvCommit's enabled
     * state is changed only by checkString after that.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitle("意见反馈"){
            nav().popBackStack()
        }
        requireView().findViewById<LinearLayout>(R.id.viewImage).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvCommit).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvCustomerService).setOnClickListener(this)
        // Only afterTextChanged does work, so each edit (typing, deleting, pasting) runs
        // checkString once with the full current text.
        requireView().findViewById<EditText>(R.id.edtFeedContent).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                checkString(editable.toString())
            }

        })
    }

    /**
     * Enables commit only for non-empty text. feedContent is updated only on non-empty input, so
     * clearing the box keeps the old value, but the button is disabled then.
     */
    private fun checkString(content: String) {
        if(!TextUtils.isEmpty(content)){
            feedContent = content
            requireView().findViewById<TextView>(R.id.tvCommit).isEnabled = true
        }else{
            requireView().findViewById<TextView>(R.id.tvCommit).isEnabled = false
        }
        // Shows the current length against 999, e.g. 12 characters gives "12/999"; this line only
        // displays the limit and does not enforce it.
        requireView().findViewById<TextView>(R.id.tvTextCount).text = "${content.length}/999"
    }

    override fun createObserver() {
        super.createObserver()
        // On success it shows a toast and leaves the screen; on failure it shows the error message
        // and keeps the form for a retry.
        mViewModel.feedResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                ToastWXUtils.showCommonToast("反馈成功")
                nav().popBackStack()
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        }
        // Only a success handler is given, which opens the dialog with the returned wechatId.
        requestCustomerService.resultWechatNo.observe(viewLifecycleOwner) { result ->
            parseState(result, { weixin ->
                DialogCustomerService.show(myContext,weixin.result.wechatId)
            })
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvCommit -> {
                // Sends the latest stored content and the uploaded URL, which is an empty string
                // if no upload has finished.
                mViewModel.feedBack(feedContent,uploadImageUrl)
            }
            R.id.tvCustomerService -> {
                requestCustomerService.getWechatNo()
            }
            R.id.viewImage -> {
                // Uses only the first picked item, and only when it is compressed, uploading its
                // compressPath; an empty result or an uncompressed item leaves the current state
                // unchanged.
                ImageSelectUtil.selectImage(this@FeedBackFragment, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        if (result.size > 0) {
                            if (result[0].isCompressed) {
                                //先把图片上传图库
                                requestUpImage.uploadImage(result[0].compressPath, object :
                                    RequestUpImage.ImageUploadResult {
                                    override fun upResult(imageUrl: String) {
                                        // An empty URL brings the picker placeholder back and
                                        // hides the preview; a non-empty one swaps them. Either
                                        // way the preview is loaded with that URL.
                                        uploadImageUrl = imageUrl
                                        if(uploadImageUrl.isEmpty()){
                                            requireView().findViewById<LinearLayout>(R.id.viewImage).visibility = View.VISIBLE
                                            requireView().findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
                                        }else{
                                            requireView().findViewById<LinearLayout>(R.id.viewImage).visibility = View.GONE
                                            requireView().findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
                                        }
                                        EasyGlide.run {
                                            requireView().findViewById<ImageView>(R.id.imgSelect).loadImage(myContext, uploadImageUrl)
                                        }
                                    }
                                })
                            }
                        }
                    }

                    // Cancelling keeps any previously uploaded URL.
                    override fun onCancel() {
                    }
                })
            }
        }
    }
}
