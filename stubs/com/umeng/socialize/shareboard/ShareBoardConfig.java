// Stand-in for the Umeng share SDK (not served by the Maven registry here): only what this app calls.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public ShareBoardConfig setTitleText(String title) {
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }
}
