/*
 * Each intent is handled on the IntentService worker thread: it reloads the stored entity by file
 * path, then either marks it paused or queues it, while the byte copy runs on a three-thread pool.
 * Two static collections keyed by file path, guarded by the class lock, share stop requests and
 * active downloads between the handler and the pool threads, so one file is not queued twice.
 * Every chunk written advances the saved endPos, which is where a later start resumes.
 */
package com.zenvetia.course.service;

import app.util.AppPaths;

import android.app.IntentService;
import android.content.Intent;

import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.net.RangeDownloader;
import com.zenvetia.core.utils.DensityUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

/**
 * Downloads a lesson's courseware, audio or package file (intent extra "DownloadCoursewareEntity")
 * into the download folder, resuming from the saved endPos; "stop" = true pauses it. Status: 1
 * waiting, 2 paused, 3 downloading, 4 done, 5 failed; each change is saved and broadcast.
 */
public class DownloadCoursewareService extends IntentService {
    /**
     * Sent after each chunk with no extras; the numbers live in the saved entity.
     */
    private static final String ACTION_PROGRESS = "com.zenvetia.app.service.downloadservice.intent_progress_change";
    /**
     * Sent on each status change, carrying the entity's bundleId (0 when null).
     */
    private static final String ACTION_STATUS = "com.zenvetia.app.service.downloadservice.intent_status_change";

    /** Keyed by file path, shared by every service instance. */
    private static final HashMap<String, Boolean> stopFlags = new HashMap<>();

    /** File paths with a queued or running download, shared by every service instance. */
    private static final HashSet<String> activeDownloads = new HashSet<>();

    /**
     * At most three files copy at once; further submissions wait in the pool's queue.
     */
    private final ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private DownloadCoursewareDaoUtil coursewareDao;

    public DownloadCoursewareService() {
        super("DownloadCoursewareService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        coursewareDao = new DownloadCoursewareDaoUtil(this);
    }

    @Override
    public void onDestroy() {
        threadPool.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        DownloadCoursewareEntity entity = (DownloadCoursewareEntity) intent.getSerializableExtra("DownloadCoursewareEntity");
        if (entity == null || entity.getFilePath() == null) return;
        // Work is done on the stored row found by file path; a file with no row is ignored.
        DownloadCoursewareEntity stored = coursewareDao.getEntity(entity.getFilePath());
        if (stored == null) return;
        if (intent.getBooleanExtra("stop", false)) {
            // The copy loop checks this flag before each chunk; status 2 is saved at once, before
            // the loop notices.
            setStopRequested(stored.getFilePath(), true);
            stored.setStatus(2);
            coursewareDao.updateEntity(stored);
            sendStatus(stored);
            return;
        }
        // A finished file (status 4) is not downloaded again.
        if (stored.getStatus() != null && stored.getStatus() == 4) return;
        if (stored.getDir() == null || stored.getDir().length() < 1) {
            // The save path is chosen once and kept on the entity through the update below.
            stored.setDir(buildSavePath(stored));
        }
        // Clearing the stop flag and claiming the path share one lock; add returns false when the
        // path is already queued or running, and that intent then does nothing more.
        synchronized (DownloadCoursewareService.class) {
            setStopRequested(stored.getFilePath(), false);
            if (!activeDownloads.add(stored.getFilePath())) return;
            stored.setStatus(1);
            coursewareDao.updateEntity(stored);
        }
        // The handler returns right away, so the IntentService can take the next intent while the
        // copy runs on a pool thread.
        threadPool.submit(() -> download(stored));
    }

    private void download(DownloadCoursewareEntity entity) {
        // Resume offset: for example, an endPos of 5000 fetches from byte 5000 and writes at
        // offset 5000 of the file.
        long start = entity.getEndPos() == null ? 0 : entity.getEndPos();
        RangeDownloader downloader = new RangeDownloader();
        try {
            ResponseBody body = downloader.fetchStream(entity.getFilePath(), start, null);
            synchronized (DownloadCoursewareService.class) {
                // A stop requested while the response was opening is honoured here, before any
                // status 3 is saved.
                if (stopIfRequested(entity.getFilePath())) {
                    body.close();
                    return;
                }
                entity.setStatus(3);
                if (entity.getSize() == null || entity.getSize() == 0) {
                    // The total is set only when unknown: the start plus the remaining length,
                    // e.g. 5000 + 15000 = 20000.
                    entity.setSize(start + body.contentLength());
                }
                coursewareDao.updateEntity(entity);
            }
            sendStatus(entity);
            try (InputStream in = body.byteStream(); RandomAccessFile raf = new RandomAccessFile(entity.getDir(), "rw")) {
                // Mode rw opens or creates the file without truncating it, so earlier bytes stay
                // and writing continues at start.
                raf.seek(start);
                byte[] buf = new byte[1024 * 10];
                int read;
                while ((read = in.read(buf)) > 0) {
                    if (stopIfRequested(entity.getFilePath())) {
                        // Returning here skips the final update and broadcast, leaving the status
                        // 2 that the stop handler saved.
                        return;
                    }
                    raf.write(buf, 0, read);
                    // endPos grows by each chunk of up to 10 KB and is saved every time, so a
                    // later start resumes from the last saved byte.
                    entity.setEndPos((entity.getEndPos() == null ? 0 : entity.getEndPos()) + read);
                    coursewareDao.updateEntity(entity);
                    sendBroadcast(new Intent(ACTION_PROGRESS));
                }
            }
            entity.setStatus(4);
            // On completion, the size becomes the bytes actually received.
            entity.setSize(entity.getEndPos());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends as status 5; endPos keeps what was written, so a retry resumes from
            // there.
            entity.setStatus(5);
        }
        coursewareDao.updateEntity(entity);
        // Frees the path so a later start can queue it again.
        setInactive(entity.getFilePath());
        sendStatus(entity);
    }

    /**
     * The download folder under the storage root, the file named after the courseware (".mp3" for
     * audio).
     */
    private String buildSavePath(DownloadCoursewareEntity entity) {
        File folder = new File(DensityUtils.getRootPath() + AppPaths.INSTANCE.getDownloadDir());
        if (!folder.exists()) folder.mkdirs();
        // Slashes would create subfolders, so they become underscores; without a file name, the
        // bundleId is used.
        String name = entity.getFileName() == null ? String.valueOf(entity.getBundleId()) : entity.getFileName().replace('/', '_');
        if ("audio".equals(entity.getCourseType()) && !name.endsWith(".mp3")) name = name + ".mp3";
        return folder.getPath() + File.separator + name;
    }

    private void sendStatus(DownloadCoursewareEntity entity) {
        Intent intent = new Intent(ACTION_STATUS);
        intent.putExtra("bundleId", entity.getBundleId() == null ? 0 : entity.getBundleId());
        sendBroadcast(intent);
    }

    /**
     * Static synchronized methods lock the class object, the same lock the synchronized blocks
     * above take.
     */
    private static synchronized void setStopRequested(String key, boolean stop) {
        stopFlags.put(key, stop);
    }

    private static synchronized boolean isStopRequested(String key) {
        Boolean stop = stopFlags.get(key);
        return stop != null && stop;
    }

    /**
     * The check and the removal from the active set happen in one locked step, so a stopped file
     * can be started again.
     */
    private static synchronized boolean stopIfRequested(String key) {
        if (!isStopRequested(key)) return false;
        activeDownloads.remove(key);
        return true;
    }

    private static synchronized void setInactive(String key) {
        activeDownloads.remove(key);
    }
}
