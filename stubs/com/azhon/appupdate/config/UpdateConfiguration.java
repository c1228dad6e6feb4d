// Stand-in for the AppUpdate library (not served by the Maven registry here): only what this app calls.
// The update dialog and notification are not shown here, so these settings are only accepted.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    public UpdateConfiguration setEnableLog(boolean enable) { return this; }
    public UpdateConfiguration setJumpInstallPage(boolean jump) { return this; }
    public UpdateConfiguration setDialogButtonColor(int color) { return this; }
    public UpdateConfiguration setDialogProgressBarColor(int color) { return this; }
    public UpdateConfiguration setDialogButtonTextColor(int color) { return this; }
    public UpdateConfiguration setShowNotification(boolean show) { return this; }
    public UpdateConfiguration setShowBgdToast(boolean show) { return this; }
    public UpdateConfiguration setUsePlatform(boolean use) { return this; }
    public UpdateConfiguration setForcedUpgrade(boolean forced) { return this; }
}
