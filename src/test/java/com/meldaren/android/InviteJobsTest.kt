package com.meldaren.android

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.EditText
import android.widget.TextView
import com.meldaren.android.wxapi.WXEntryActivity
import com.meldaren.backend.PhoneInvite
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import java.io.ByteArrayOutputStream

/** Share the invite, quick invite by phone, invite from contacts, copy the invite code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class InviteJobsTest : JobScreens() {
    /**
     * Runs after every test, passed or failed. It deletes invites by any inviter for exactly the
     * phone numbers these tests use, and leaves all other invites alone.
     */
    @After
    fun forgetInvites() {
        // Takes the lock on server.state, as every other write to it here does.
        synchronized(server.state) { server.state.phoneInvites.removeIf { it.phone in listOf("13900001111", "13911112222", "13900004444", "13900005555") } }
    }

    /** No WeChat app here, so the share says so; the poster can still be saved to the gallery. */
    @Test
    fun theInvitePosterShowsTheUserAndWithoutWeChatTheShareSaysSo() {
        val main = launchMain()
        openMine(main, "分享邀请")
        // Waits for the share sheet, which shows the server's share description.
        idleUntil { "Moments" in main.shownTexts() }
        assertTrue(server.state.share.get("desc").asString in main.shownTexts())
        // Robolectric has no WeChat installed, so this choice can only end in the toast.
        main.click(R.id.tvShareCircle)
        assertEquals("您还没有安装微信", toast())
        openMine(main, "分享邀请")
        main.click(R.id.tvSharePoster)
        val gallery = ByteArrayOutputStream()
        // Writes to this media URI land in `gallery`, so a non-empty stream proves the poster's
        // bitmap was written.
        shadowOf(main.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), gallery)
        main.click(R.id.tvSavePoster)
        assertEquals("保存成功", toast())
        assertTrue(gallery.size() > 0)
    }

    /** WeChat's answer to a share brings the day's quote as a reward. */
    @Test
    fun wechatsAnswerToAShareBringsTheQuoteReward() {
        val main = launchMain()
        // Lets the home screen's quote request finish before this user's quotes are cleared, so
        // the only reward checked is the one from the share.
        awaitHomeQuote(main)
        synchronized(server.state) { server.state.wisdomsGot.removeIf { it.userId == "1" } }
        // Calls the callback directly with a default response, standing in for WeChat's reply.
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get().onResp(SendMessageToWX.Resp())
        idleUntil { "分享成功，恭喜你获得" in main.shownTexts() }
        assertTrue(server.state.wisdomsGot.any { it.userId == "1" })
    }

    private fun openPhoneInput(): android.app.Activity {
        val main = launchMain()
        openMine(main, "快速邀请")
        main.click(R.id.imgInviteOne)
        // Fails at once if the tap did not open the phone input form.
        assertEquals(R.id.phoneInviteInputFragment, dest(main))
        return main
    }

    @Test
    fun aNameAndPhoneTypedInAreSentAsAnInvite() {
        val main = openPhoneInput()
        main.findViewById<EditText>(R.id.edtName).setText("张三")
        main.findViewById<EditText>(R.id.edtPhone).setText("13900001111")
        main.click(R.id.tvSureLock)
        // User "1" is the account of the login that JobScreens saves.
        idleUntil { toast() == "绑定成功" }
        assertTrue(server.state.phoneInvites.any { it.userId == "1" && it.name == "张三" && it.phone == "13900001111" })
    }

    /** The button waits for a valid phone and a two-letter name; the server refuses one's own phone. */
    @Test
    fun theInviteNeedsAValidPhoneAndNameAndNotOnesOwnPhone() {
        val main = openPhoneInput()
        val sure = main.findViewById<TextView>(R.id.tvSureLock)
        // A one-character name keeps the button disabled even though the phone has 11 digits.
        main.findViewById<EditText>(R.id.edtName).setText("张")
        main.findViewById<EditText>(R.id.edtPhone).setText("13800000001")
        assertFalse(sure.isEnabled)
        main.findViewById<EditText>(R.id.edtName).setText("张三")
        // With a ten-digit phone the button stays disabled.
        main.findViewById<EditText>(R.id.edtPhone).setText("1380000000")
        assertFalse(sure.isEnabled)
        main.findViewById<EditText>(R.id.edtPhone).setText("13800000001")
        // Here the button is enabled, and the refusal can only come from the server's answer.
        main.click(R.id.tvSureLock)
        idleUntil { toast() == "不能邀请自己" }
    }

    private fun openContactList(): android.app.Activity {
        // Registers the fake provider under the contacts authority, so the app's contacts query
        // gets its rows.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, Contacts())
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS")
        val main = launchMain()
        openMine(main, "快速邀请")
        main.click(R.id.imgInviteList)
        return main
    }

    @Test
    fun aContactIsLockedFromTheContactList() {
        val main = openContactList()
        // The list is sorted by name, although the provider returns its rows in another order.
        idleUntil { main.listTexts(R.id.listInvite, R.id.tvName) == listOf("Li Lei", "Wang Fang", "Xu Ming", "Yang Bo", "Zhou Jie") }
        // Clicks the first row's lock button.
        main.click(R.id.tvLockStatus)
        idleUntil { toast() == "锁定成功" }
        assertEquals("锁定中", main.listTexts(R.id.listInvite, R.id.tvLockStatus)[0])
        // The stored phone has digits only, although that contact's number is written with dashes.
        assertTrue(server.state.phoneInvites.any { it.userId == "1" && it.phone == "13911112222" })
    }

    /** The list shows whom I locked, whom another user locked and who has signed up; the SMS carries my invite. */
    @Test
    fun theContactListShowsWhatTheServerKnows() {
        synchronized(server.state) {
            // One invite is by this user and one by user "2", which gives the third and fourth
            // rows their statuses.
            server.state.phoneInvites.add(PhoneInvite(server.state.newRecordId(), "1", "Xu Ming", "13900004444", server.state.now()))
            server.state.phoneInvites.add(PhoneInvite(server.state.newRecordId(), "2", "Yang Bo", "13900005555", server.state.now()))
        }
        val main = openContactList()
        // The last contact's number belongs to a registered account, so that row shows the
        // registered status.
        idleUntil { main.listTexts(R.id.listInvite, R.id.tvLockStatus) == listOf("未锁定", "未锁定", "锁定中", "无法锁定", "已注册") }
        // The first shown SMS button belongs to the row this user locked, as the smsto address
        // below confirms.
        main.click(R.id.tvSmsNotify)
        // Robolectric records the SMS intent instead of starting it, so its address and body can
        // be read here.
        val sms = shadowOf(main).nextStartedActivity
        assertEquals("smsto:13900004444", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.endsWith("/invite?code=MELD2024"))
    }

    /** Without the contacts permission the list asks for it. */
    @Test
    fun withoutThePermissionTheContactListAsksForIt() {
        // Neither the permission nor the provider is set up here.
        val main = launchMain()
        openMine(main, "快速邀请")
        main.click(R.id.imgInviteList)
        assertEquals("请允许读取通讯录", toast())
    }

    @Test
    fun theInviteCodeIsCopied() {
        val main = launchMain()
        // Tapping the entry whose text holds the invite code copies that code.
        openMine(main, "邀请码: MELD2024")
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("MELD2024", clip.getItemAt(0).text.toString())
        assertEquals("邀请码复制成功", toast())
    }

    /** The phone's contacts, as the contacts provider answers them. */
    private class Contacts : ContentProvider() {
        /**
         * Ignores the uri, selection, arguments and sort order, and returns the same five rows
         * every time. Column names come from the caller's projection, so each row fills the first
         * two requested columns in order. MatrixCursor.addRow rejects a row whose length differs
         * from the column count. The numbers come with spaces, with dashes and bare.
         */
        override fun query(uri: Uri, projection: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(projection).apply {
                addRow(arrayOf("Wang Fang", "139 0000 3333"))
                addRow(arrayOf("Li Lei", "139-1111-2222"))
                addRow(arrayOf("Xu Ming", "13900004444"))
                addRow(arrayOf("Yang Bo", "13900005555"))
                addRow(arrayOf("Zhou Jie", "13800000002"))
            }

        /**
         * A read-only stub: it reports successful creation, inserts nothing, and changes 0 rows on
         * delete or update.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
