// Stand-in for the Umeng share SDK (not served by the Maven registry here): only what this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
