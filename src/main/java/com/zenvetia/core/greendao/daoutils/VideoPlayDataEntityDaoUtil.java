package com.zenvetia.core.greendao.daoutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvetia.core.greendao.entity.VideoPlayDataEntity;

/**
 * The watched position of each downloaded video, kept per download id ("<id>.position" and
 * "<id>.total", in milliseconds).
 */
public class VideoPlayDataEntityDaoUtil {
    private static final String PREFS = "video_play_data";

    private final SharedPreferences prefs;

    public VideoPlayDataEntityDaoUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The record of this download; null when the video was never played.
     */
    public VideoPlayDataEntity getEntity(String downLoadId) {
        if (downLoadId == null || !prefs.contains(downLoadId + ".position")) {
            return null;
        }
        VideoPlayDataEntity entity = new VideoPlayDataEntity();
        entity.setDownLoadId(downLoadId);
        entity.setPlayPosition(prefs.getLong(downLoadId + ".position", 0L));
        entity.setTotalTime(prefs.contains(downLoadId + ".total") ? prefs.getLong(downLoadId + ".total", 0L) : null);
        return entity;
    }
}
