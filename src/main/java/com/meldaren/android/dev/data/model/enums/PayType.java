package com.meldaren.android.dev.data.model.enums;

/**
 * 支付方式，type 作为 pay_type 发给 api/pay。
 * Java 枚举：Kotlin 里既可写 PayType.AliPay.type，也可写 PayType.AliPay.getType()。
 */
public enum PayType {
    MBPay("MB"),
    AliPay("alipay"),
    WeChatPay("wechat");

    private final String type;

    PayType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
