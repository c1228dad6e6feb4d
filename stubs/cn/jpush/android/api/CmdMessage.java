// Stand-in for the JPush SDK (not served by the Maven registry here): only what this app calls.
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;
}
