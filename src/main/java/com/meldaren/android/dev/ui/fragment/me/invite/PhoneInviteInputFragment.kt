/*
 * Lets the user enter one name and phone number and submit them as a bind request through the view
 * model. Every edit to either field reruns checkInfo, which sets whether the confirm button is
 * enabled. A click wraps the pair in a list and calls bindPhone. createObserver watches bindResult
 * and reports success or failure. Views are looked up from the root view by id on each use.
 */
package com.meldaren.android.dev.ui.fragment.me.invite

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.data.http.request.RequestBindPhone
import com.meldaren.android.dev.data.model.bean.PhoneUserEntity
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.isEmpty

class PhoneInviteInputFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    /**
     * The viewModels delegate scopes this view model to the fragment, so it outlives configuration
     * changes. It is separate from the BaseViewModel type parameter.
     */
    val request: RequestBindPhone by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // The title bar's back action pops this fragment off the navigation stack.
        initTitle("手动输入手机号"){
            nav().popBackStack()
        }
        // Only afterTextChanged does work, so checkInfo reads the text after each edit has been
        // applied.
        requireView().findViewById<EditText>(R.id.edtPhone).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkInfo()
            }
        })
        requireView().findViewById<EditText>(R.id.edtName).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkInfo()
            }
        })
        // The button keeps the enabled state set in the layout until the first edit triggers
        // checkInfo.
        requireView().findViewById<Button>(R.id.tvSureLock).setOnClickListener(this)
    }

    // The confirm button is enabled only for a valid phone number and a name of at least two characters
    private fun checkInfo() {
        // The empty checks come first, so isPhoneNumber only sees non-empty text. Length counts
        // chars, so a name "Al" passes and "A" fails.
        requireView().findViewById<Button>(R.id.tvSureLock).isEnabled = (!requireView().findViewById<EditText>(R.id.edtPhone).isEmpty() && !requireView().findViewById<EditText>(R.id.edtName).isEmpty() && StrUtils.isPhoneNumber(requireView().findViewById<EditText>(R.id.edtPhone).text.toString()) && requireView().findViewById<EditText>(R.id.edtName).text.length >=2)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvSureLock) {
            // bindPhone takes a list, so the single entry becomes a one-element list holding a
            // PhoneUserEntity built from name, then phone.
            var list = arrayListOf<PhoneUserEntity>()
            list.add(PhoneUserEntity(requireView().findViewById<EditText>(R.id.edtName).text.toString(), requireView().findViewById<EditText>(R.id.edtPhone).text.toString()))
            request.bindPhone(list,"1")
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner stops callbacks once this fragment's view is
        // destroyed.
        request.bindResult.observe(viewLifecycleOwner, Observer {
            // parseState sends a success to the toast and passes a failure's message to
            // dealErrorRequest.
            parseState(it,{
                ToastWXUtils.showCommonToast("绑定成功")
            },{message ->
                dealErrorRequest(myContext,message)
            })
        })
    }

    override fun layoutId()  = R.layout.fragment_phone_invite_input
}
