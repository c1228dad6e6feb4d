/*
 * Reads the phone's contacts once READ_CONTACTS is granted, keeps them in the view model's
 * phonelist, and then asks the server which numbers are already bound. That answer sets each row's
 * status and the SMS text. Tapping a row's lock sends that one contact to be bound with "1", and
 * the bind result marks the row at dealPostion as locked. The adapter and the view model share
 * phonelist, so every change is made in place and followed by an adapter notification.
 */
package com.meldaren.android.dev.ui.fragment.me.invite

import android.content.Intent
import android.icu.text.Transliterator
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.data.http.request.RequestBindPhone
import com.meldaren.android.dev.data.model.bean.PhoneUserEntity
import com.meldaren.android.dev.data.viewmodel.state.QuickInviteViewModel
import com.meldaren.android.dev.ui.adapter.PhoneInviteAdapter
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 通讯录邀请: the phone's contacts, grouped by first letter; a row can be locked (invited) and a
 * locked row can be told by SMS.
 */
class InviteListFragment : BaseNewFragment<QuickInviteViewModel>() {

    /**
     * Request view model scoped to this fragment; createObserver watches its getResult and
     * bindResult.
     */
    private val request: RequestBindPhone by viewModels()

    // The adapter indexes mViewModel.phonelist itself, so the list is changed in place.
    private val mAdapter: PhoneInviteAdapter by lazy { PhoneInviteAdapter(mViewModel.phonelist) }

    override fun layoutId() = R.layout.fragment_invite_list

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("通讯录邀请") {
            nav().popBackStack()
        }
        requireView().findViewById<RecyclerView>(R.id.listInvite)
            .init(LinearLayoutManager(context), mAdapter)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mViewModel.phonelist[position]
            when (view.id) {
                R.id.tvLockStatus -> {
                    // Only an unlocked contact can be locked.
                    if (item.status == 0) {
                        // Remembered so the bind observer knows which row to mark once the server
                        // answers.
                        mViewModel.dealPostion = position
                        request.bindPhone(arrayListOf(item), "1")
                    }
                }
                R.id.tvSmsNotify -> {
                    // A smsto: URI with the number opens a new message to that contact; sms_body
                    // fills in the text taken from the last bound-phone answer.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item.phone))
                    intent.putExtra("sms_body", mViewModel.smsInfo)
                    startActivity(intent)
                }
            }
        }
    }

    override fun lazyLoadData() {
        // The view model outlives the view, so the contacts are read only once.
        if (mViewModel.phonelist.isNotEmpty()) {
            return
        }
        XXPermissions.with(myContext).permission("android.permission.READ_CONTACTS")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The bound-phone request is sent only after the contacts are in the list,
                    // because its answer is matched against them by number.
                    mViewModel.phonelist.addAll(readContacts())
                    mAdapter.notifyDataSetChanged()
                    request.getBindPhone()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // The list stays empty on denial, so the early return above does not stop a
                    // later load from asking again.
                    ToastWXUtils.showCommonToast("请允许读取通讯录")
                }
            })
    }

    override fun createObserver() {
        request.getResult.observe(viewLifecycleOwner, Observer {
            parseState(it, { result ->
                val status = result.list.associate { bind -> bind.phone to bind.status }
                mViewModel.phonelist.forEach { user -> user.status = status[user.phone] ?: 0 }
                mViewModel.smsInfo = result.sms
                mAdapter.notifyDataSetChanged()
            }, { message ->
                dealErrorRequest(myContext, message)
            })
        })
        request.bindResult.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                // dealPostion was set just before the bind request, so this marks the row that was
                // tapped.
                mViewModel.phonelist[mViewModel.dealPostion].status = 1
                mAdapter.notifyItemChanged(mViewModel.dealPostion)
                ToastWXUtils.showCommonToast("锁定成功")
            }, { message ->
                dealErrorRequest(myContext, message)
            })
        })
    }

    /**
     * Contacts with a number, one row per distinct number, sorted by letter with "#" last.
     */
    private fun readContacts(): List<PhoneUserEntity> {
        val list = arrayListOf<PhoneUserEntity>()
        // Asks only for the name and number columns; a null cursor yields an empty list.
        val cursor = myContext.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ), null, null, null
        ) ?: return list
        cursor.use {
            while (it.moveToNext()) {
                val name = it.getString(0) ?: ""
                // Every non-digit is removed, so "(010) 1234-5" becomes "01012345"; a number
                // written with and without a country code still counts as two numbers.
                val phone = (it.getString(1) ?: "").replace(Regex("[^0-9]"), "")
                // The duplicate check scans the rows kept so far, so the first name seen for a
                // number wins.
                if (phone.isNotEmpty() && list.none { user -> user.phone == phone }) {
                    list.add(PhoneUserEntity(name, phone, firstLetter(name)))
                }
            }
        }
        // false sorts before true, so the letter groups come first in A to Z order and "#" follows
        // them; names order the rows inside each group.
        return list.sortedWith(compareBy<PhoneUserEntity>({ it.zimu == "#" }, { it.zimu }, { it.name }))
    }

    private fun firstLetter(name: String): String {
        var latin = name
        // Transliterator is only available from API 29; below that the raw name is used, so a name
        // starting with a Chinese character lands in "#".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Turns Chinese characters into pinyin and then strips accents to plain ASCII, so the
            // first letter of the pinyin becomes the group.
            latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name)
        }
        // A blank name gives "#", and so does a first character that is a digit or a symbol.
        val letter = latin.trim().firstOrNull()?.uppercaseChar() ?: return "#"
        return if (letter in 'A'..'Z') letter.toString() else "#"
    }
}
