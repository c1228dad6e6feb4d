/*
 * Java enum holding one fixed string per share target, set in the constructor and read through
 * getType.
 */
package com.meldaren.android.dev.data.model.enums;

/**
 * 微信分享的去处：会话或朋友圈。
 * Java 枚举：Kotlin 里既可写 ShareType.SHARE_WECHAT.type，也可写 ShareType.SHARE_WECHAT.getType()。
 */
public enum ShareType {
    SHARE_WECHAT("wechat"),
    SHARE_CIRCLE("circle");

    /**
     * Final, so a constant's string never changes after the enum is loaded.
     */
    private final String type;

    ShareType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
