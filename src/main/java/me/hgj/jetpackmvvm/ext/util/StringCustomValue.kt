/*
 * Holds compile-time string constants: each JS_TYPE_ value is a short action key, and the three
 * _URL values are page addresses on one host that differ only in the route after the hash sign.
 */
package me.hgj.jetpackmvvm.ext.util

object StringCustomValue {
    const val JS_TYPE_PRIZE_LIST = "myPrizeList"//我的奖品列表

    const val JS_TYPE_CASH_GIFT = "cashGift"//提交奖品

    const val JS_TYPE_CLOSE = "close"//关闭webview界望

    const val JS_TYPE_WITHDRAW = "withdraw"//提现

    const val JS_TYPE_QUICKLIST = "quickList"//作品排行榜

    const val JS_TYPE_BROWSE_VIDEO = "browseTheVideo"//播放视频

    const val JS_TYPE_BROWSE_AUDIO = "browseTheAudio"//播放音频

    const val JS_TYPE_BROWSE_BUY_COURSE = "buyCourse"//购买课程

    const val JS_TYPE_MY_MBI = "myMbi"//我的奖章

    const val JS_TYPE_MENTOR_RANK = "mentorRank"//排行榜

    const val JS_TYPE_PLANT_TREES = "plantTrees"//种树

    const val JS_TYPE_SHARE = "share"//分享

    /**
     * The part after # is a fragment, so all three URLs fetch the same document and only the
     * client-side route differs.
     */
    const val MY_COUPON_URL = "https://prizes.example/#/my-prize"//我的奖品

    const val MY_RANK_URL = "https://prizes.example/#/rank-list"//排行榜

    const val DRAW_COUPON_URL = "https://prizes.example/#/lottery"//抽奖

}
