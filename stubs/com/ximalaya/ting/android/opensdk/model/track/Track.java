// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;

/**
 * Keeps a track's metadata in plain fields on top of PlayableModel's dataId and kind. Its toString
 * shows only the dataId, the title and the duration.
 */
public class Track extends PlayableModel {
    private String trackTitle;
    private String trackIntro;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private Announcer announcer;
    private int playCount;
    /** Length in seconds; 0 when unknown. */
    private int duration;
    private boolean isPaid;
    private boolean isFree;

    public String getTrackTitle() { return trackTitle; }
    public void setTrackTitle(String trackTitle) { this.trackTitle = trackTitle; }
    public String getTrackIntro() { return trackIntro; }
    public void setTrackIntro(String trackIntro) { this.trackIntro = trackIntro; }
    public String getCoverUrlSmall() { return coverUrlSmall; }
    public void setCoverUrlSmall(String coverUrlSmall) { this.coverUrlSmall = coverUrlSmall; }
    public String getCoverUrlMiddle() { return coverUrlMiddle; }
    public void setCoverUrlMiddle(String coverUrlMiddle) { this.coverUrlMiddle = coverUrlMiddle; }
    public String getCoverUrlLarge() { return coverUrlLarge; }
    public void setCoverUrlLarge(String coverUrlLarge) { this.coverUrlLarge = coverUrlLarge; }
    public Announcer getAnnouncer() { return announcer; }
    public void setAnnouncer(Announcer announcer) { this.announcer = announcer; }
    public int getPlayCount() { return playCount; }
    public void setPlayCount(int playCount) { this.playCount = playCount; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public boolean isPaid() { return isPaid; }
    public void setPaid(boolean paid) { isPaid = paid; }
    public boolean isFree() { return isFree; }
    public void setFree(boolean free) { isFree = free; }

    @Override
    public String toString() {
        return "Track{dataId=" + getDataId() + ", trackTitle='" + trackTitle + "', duration=" + duration + "}";
    }
}
