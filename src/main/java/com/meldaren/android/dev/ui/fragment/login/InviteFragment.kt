/*
 * Collects an invite code, looks up its inviter once eight characters are entered, and binds the
 * code after the user confirms, or lets the user skip. The text watcher drives the lookup, and the
 * observers show either the inviter or an error tip. Both binding and skipping set the invite flag
 * and the shared user info before opening MainActivity.
 */
package com.meldaren.android.dev.ui.fragment.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.data.http.request.RequestInvite
import com.meldaren.android.dev.data.viewmodel.state.InviteViewModel
import com.meldaren.android.dev.ui.activity.MainActivity
import com.meldaren.android.dev.ui.dialog.DialogSelect
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import kotlinx.android.synthetic.main.fragment_invite.*
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 填写并绑定邀请码
 */
class InviteFragment : BaseNewFragment<InviteViewModel>(), View.OnClickListener {

    /**
     * Fragment-scoped view model, separate from the base class type, whose lookup and bind results
     * the observers in createObserver consume.
     */
    private val requestInviteViewModel: RequestInvite by viewModels()

    override fun layoutId(): Int = R.layout.fragment_invite

    override fun initView(savedInstanceState: Bundle?) {
        tvByInvite.setOnClickListener(this@InviteFragment)
        edtInviteCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Exactly eight characters enables binding and sends a lookup on each edit that lands
            // on that length; typing a ninth character or deleting back to seven disables the
            // button again.
            override fun afterTextChanged(editable: Editable) {
                // 邀请码满 8 位时查询邀请人
                if (edtInviteCode.text.toString().length == 8) {
                    tvByInvite.isEnabled = true
                    requestInviteViewModel.getUserByInvite(edtInviteCode.text.toString())
                } else {
                    tvByInvite.isEnabled = false
                }
            }
        })
        tvJump.setOnClickListener(this@InviteFragment)
    }

    override fun createObserver() {
        requestInviteViewModel.resultStateAny.observe(viewLifecycleOwner) {
            parseState(it, {
                AppInfoUtil.setIsInvite(true)
                // The !! means userinfo must already hold a value, or this throws.
                appViewModel.userinfo.value!!.isBindCode = true
                MainActivity.start(requireActivity())
            }, {
                dealErrorRequest(myContext, it)
            })
        }
        requestInviteViewModel.resultUserInfo.observe(viewLifecycleOwner) {
            parseState(it, {
                // An id of "0" means the code has no inviter, so the tip shows and the avatar and
                // name hide; INVISIBLE keeps their layout space.
                if (it.id == "0") {
                    tvInviteTip.visibility = View.VISIBLE
                    imgInviteHead.visibility = View.INVISIBLE
                    imgInviteName.visibility = View.INVISIBLE
                } else {
                    tvInviteTip.visibility = View.INVISIBLE
                    EasyGlide.loadCircleImage(
                        imgInviteHead,
                        myContext,
                        it.avatar,
                        R.drawable.ic_default_circle_avatar
                    )
                    imgInviteName.text = it.nickname
                    imgInviteHead.visibility = View.VISIBLE
                    imgInviteName.visibility = View.VISIBLE
                }

            }, {
                // A failed lookup shows the same no-inviter state as id "0", plus a toast with the
                // error message.
                tvInviteTip.visibility = View.VISIBLE
                imgInviteHead.visibility = View.INVISIBLE
                imgInviteName.visibility = View.INVISIBLE
                ToastWXUtils.showCommonToast(it!!.errorMsg)
            })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvByInvite -> {
                // Binding starts only from the confirm choice; the other choice refocuses the code
                // field for editing.
                DialogSelect
                    .show(myContext, "请确认绑定该邀请码", "确认", "去修改")
                    .setDialogClickListener(object : DialogSelect.DialogClickListener {
                        override fun positiveClick() {
                            requestInviteViewModel.bindInvite(edtInviteCode.text.toString())
                        }

                        override fun passtiveClick() {
                            edtInviteCode.requestFocus()
                        }
                    })
            }
            R.id.tvJump -> {
                // Skipping stores false in both the saved flag and the in-memory user info before
                // proceeding.
                AppInfoUtil.setIsInvite(false)
                appViewModel.userinfo.value!!.isBindCode = false
                MainActivity.start(requireActivity())
            }
        }

    }

}
