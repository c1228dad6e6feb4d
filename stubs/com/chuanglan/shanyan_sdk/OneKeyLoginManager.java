// Stand-in for the Shanyan one-key login SDK (not served by the Maven registry here): only what this app calls.
// Carrier one-key login is a hosted service that is not available here: every request answers
// NOT_AVAILABLE (never 1000, the success code), on the main thread, so the app stays on
// phone + SMS code login. The auth page is never opened and no token is ever issued.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    /** Error code of this stand-in: one-key login is not available. */
    public static final int NOT_AVAILABLE = 1023;

    private static final String NOT_AVAILABLE_MSG = "one-key login is not available";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        handler.post(() -> listener.getPhoneInfoStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** The page cannot be opened: only the open listener hears about it; the login listener stays silent. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(() -> openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG));
    }

    public void finishAuthActivity() {
    }

    public void clearScripCache(Context context) {
    }
}
