// Stand-in for the live SDK's offline-download core (not in the tree, not served; its servers can't be reached here).
package com.melsanor.melsanor_live_sdk.offline;

/**
 * One download's state as the SDK reports it: state 0 none, 1 waiting, 4 downloading, 8 paused,
 * 16 failed, 32 finished; finish and totalSize in bytes, duration of the recording.
 */
public class DownloadInfoMode {
    private final String courseId;
    private final int state;
    private long finish;
    private long totalSize;
    private long duration;

    public DownloadInfoMode(String courseId, int state) {
        this.courseId = courseId;
        this.state = state;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getState() {
        return state;
    }

    public long getFinish() {
        return finish;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDuration() {
        return duration;
    }
}
