/*
 * Shows the signed-in user's avatar and nickname and lets the user change either one. initView
 * fills the views from AppInfoUtil.user and copies the same values into the view model's
 * changeName and changeAvatarUrl. Tapping the avatar row opens the image picker, and the chosen
 * image comes back through onActivityResult. That image is uploaded, and on success its URL is
 * sent together with the current name as a user-info update. The update result is observed in
 * createObserver, which saves the values locally and refreshes the app-wide user state.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestUpImage
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import com.meldaren.android.dev.util.ImageSelectUtil
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.viewmodel.state.PersonViewModel
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class PersonFragment : BaseNewFragment<PersonViewModel>(), View.OnClickListener {

    /**
     * Upload view model scoped to this fragment; its upList result drives the avatar half of the
     * update flow.
     */
    private val requestUpImage by viewModels<RequestUpImage>()

    override fun layoutId(): Int {
        return R.layout.fragment_person
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("个人资料") {
            nav().popBackStack()
        }
        val user: UserInfoEntity? = AppInfoUtil.user
        EasyGlide.loadCircleImage(
                requireView().findViewById(R.id.imgAvatar),
                myContext,
                user?.avatar ?: "",
                R.drawable.ic_default_circle_avatar
        )

        requireView().findViewById<TextView>(R.id.tvNickName).text =
                user?.nickname ?: "昵称设置"

        // Every update sends both the name and the avatar, so seeding both fields here makes an
        // avatar-only change resend the current nickname instead of a blank one.
        mViewModel.changeAvatarUrl = user?.avatar ?: ""
        mViewModel.changeName = user?.nickname ?: ""

        setListener()
    }

    private fun setListener() {
        requireView().findViewById<LinearLayout>(R.id.itemName).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.itemAvatar).setOnClickListener(this)
    }

    override fun createObserver() {
        // 修改用户信息
        mViewModel.resultStateAny.observe(viewLifecycleOwner, Observer {
            // Runs for both nickname and avatar updates, because they share resultStateAny and the
            // same two change fields.
            parseState(it, {
                // 持久化保存用户信息
                AppInfoUtil.upDataUserInfo(mViewModel.changeName, mViewModel.changeAvatarUrl)
                // 更新全局用户信息相关数据
                appViewModel.upUserInfo()

                // Only the nickname text is set here, because the avatar image is already reloaded
                // in the upload observer before the update is sent.
                requireView().findViewById<TextView>(R.id.tvNickName).text =
                        mViewModel.changeName
                ToastWXUtils.showCommonToast("修改成功")
            }, {
                ToastWXUtils.showCommonToast( it.errorMsg)
            })
        })
        // 图片上传
        requestUpImage.upList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { imgUrl ->
                EasyGlide.loadCircleImage(
                    requireView().findViewById(R.id.imgAvatar),
                    myContext, imgUrl[0]
                )
                // Only the first returned URL is kept. It must be stored before the update call
                // below, which reads it back from the view model.
                mViewModel.changeAvatarUrl = imgUrl[0]
                // 上传图片后修改用户信息
                mViewModel.upDataUserInfo(mViewModel.changeName, mViewModel.changeAvatarUrl)
            }, {
                ToastWXUtils.showCommonToast( it.errorMsg)
            })
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.itemAvatar -> {
                ImageSelectUtil.selectAvatar(this)
            }

            R.id.itemName -> {
                mViewModel.changeNickName(requireActivity())
            }
        }
    }
    

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results for other request codes fall through without any effect.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                val media = selectList[0]
                // Only a compressed image is uploaded; for any other pick nothing is sent and the
                // avatar stays unchanged.
                if (media.isCompressed) {
                    mViewModel.localAvatarUrl = selectList[0].getCompressPath()
                    requestUpImage.uploadImage(mViewModel.localAvatarUrl)
                }
            }
        }
    }
}
