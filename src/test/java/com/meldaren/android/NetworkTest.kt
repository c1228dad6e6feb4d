/*
 * Runs request view models against the test backend and reads their ResultState through
 * parseState, the same callback path screens use. Each test starts by connecting the backend. The
 * success test asks for an SMS code, logs in with it, stores the returned token and then fetches
 * the user info. The failure test uses a wrong code and an empty token and checks the error
 * messages that come back.
 */
package com.meldaren.android

import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.http.request.RequestLogin
import com.meldaren.android.dev.data.http.request.RequestUserInfo
import com.meldaren.android.dev.data.http.request.RequestGetPhoneCode
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Request view models against the backend stand-in: envelope, errors and the login token. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val phone = "13800000002"
    private lateinit var server: com.meldaren.backend.BackendServer

    @Before
    fun setUp() {
        server = TestBackend.connect(RuntimeEnvironment.getApplication() as App)
    }

    /** What parseState hands to success and to error. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parsed(state: ResultState<T>): Pair<T?, String?> {
        var data: T? = null
        var error: String? = null
        // The cast to ResultState<T?> lets the callback write into the nullable data variable.
        Fragment().parseState(state as ResultState<T?>, { data = it }, { error = it.errorMsg })
        return data to error
    }

    @Test
    fun successReachesParseStateWithDataAndTheTokenIsSentAfterLogin() {
        RequestGetPhoneCode().getPhoneCode(phone)
        // The backend records the SMS code it issued, and the login step reads it from there.
        idleUntil { server.smsCode(phone) != null }
        val login = RequestLogin()
        login.loginReq(phone, server.smsCode(phone)!!)
        val (entity, error) = parsed(login.loginResult.await { it is ResultState.Loading })
        assertEquals(null, error)
        assertEquals(phone, entity!!.user.phone)

        // The stored token is what the next request has to carry for user info to succeed.
        AppInfoUtil.setToken(entity.token)
        val info = RequestUserInfo()
        info.getUserInfo()
        val (user, _) = parsed(info.resultUserInfo.await { it is ResultState.Loading })
        assertEquals(phone, user!!.phone)
    }

    @Test
    fun nonSuccessAnswersReachTheErrorWithTheServersMessage() {
        val login = RequestLogin()
        // Six zeros are used as a wrong code, and the server's error message reaches the error
        // callback.
        login.loginReq(phone, "000000")
        val (_, error) = parsed(login.loginResult.await { it is ResultState.Loading })
        assertEquals("验证码错误", error)

        // With an empty token, user info fails, and the error side gets a non-empty message.
        AppInfoUtil.setToken("")
        val info = RequestUserInfo()
        info.getUserInfo()
        val (user, notLoggedIn) = parsed(info.resultUserInfo.await { it is ResultState.Loading })
        assertEquals(null, user)
        assertTrue(notLoggedIn!!.isNotEmpty())
    }
}
