// Stand-in for the Tencent Cloud VOD UGC upload SDK (TXUGCPublish, not served by any registry here): only what this
// app calls. The upload goes to the app's backend stand-in instead of Tencent VOD (see TXUGCPublish).
package com.meldaren.android.dev.ui.fragment.update.videouploader;

public class TXUGCPublishTypeDef {

    /** What to upload. */
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
        public String fileName;
    }

    /** retCode 0 = uploaded (videoURL is the address), otherwise descMsg says why it failed. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg = "";
        public String videoURL = "";
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
