// Stand-in for the JPush SDK (not served by the Maven registry here): only what this app calls.
// Push is a hosted service: nothing is registered and nothing is ever delivered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
