// Stand-in for the Shanyan one-key login SDK (not served by the Maven registry here): only what this app calls.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
