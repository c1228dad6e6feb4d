// Stand-in for the JPush SDK (not served by the Maven registry here): only what this app calls.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
