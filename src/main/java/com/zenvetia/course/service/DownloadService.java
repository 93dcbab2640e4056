/*
 * Runs courseware downloads as an intent-driven service whose bookkeeping lives in an index table.
 * Each start intent reloads the stored row by file path, marks it status 1, fills in a save path
 * if none is set, clears the file's stop flag and hands the row to a three-thread pool. There a
 * task passes the row to the range downloader, and DownloadResponseCallback does the writing. A
 * stop intent raises the flag for that file name, which the running callback reads between chunks.
 * The static helpers at the end give the callback access to this service's daos, flags and
 * broadcasts.
 */
package com.zenvetia.course.service;

import app.util.AccountUtils;
import app.util.AppPaths;
import app.util.ProblemBackApi;
import app.util.ToastUtils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.net.RangeDownloader;
import com.zenvetia.core.service.courseService.CourseDownloadService;
import com.zenvetia.core.utils.DensityUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Route(path = "/course/downloadservice")
public class DownloadService extends IntentService implements CourseDownloadService {
    /**
     * Byte counters on the service instance, updated by whichever pool task is writing, so
     * concurrent downloads add to the same totalRead.
     */
    int totalRead = 0, lastRead = 0;
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private DownloadIndexDaoUtil indexDao = new DownloadIndexDaoUtil(this);
    private DownloadCoursewareDaoUtil coursewareDao = new DownloadCoursewareDaoUtil(this);

    public DownloadService() {
        super("DownloadService");
    }

    public DownloadService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // shutdown stops new submissions but lets tasks already on the pool run to completion.
        threadPool.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DownloadIndexEntity entity = (DownloadIndexEntity) intent.getSerializableExtra("DownloadIndexEntity");
        // Rows already at status 4 are ignored, as is an intent without an entity.
        if (entity != null && (entity.getStatus() == null || entity.getStatus() != 4)) {///filter Finish
            boolean stop = intent.getBooleanExtra("stop", false);

            if (stop) {
                DownloadIndexEntity currentEntity = entity;
                // The flag is keyed by file name; the writing loop sees it on its next chunk and
                // breaks.
                setStopRequested(currentEntity.getFileName(), stop);
                currentEntity.setStatus(2);
                return;
            }
            String filePath = entity.getFilePath();
            // Only the file path of the intent's entity is used here; the stored row is what gets
            // updated and downloaded, and an unknown path ends the request.
            DownloadIndexEntity currentEntity = indexDao.getEntity(filePath);
            if (currentEntity == null) return;
            currentEntity.setStatus(1);

            currentEntity.setHasOpen(false);
            if (currentEntity.getAddTime() == null)
                currentEntity.setAddTime(System.currentTimeMillis());
            if (currentEntity.getDir() == null || currentEntity.getDir().length() < 1) {
                currentEntity.setDir(buildSavePath(currentEntity));
            }
            indexDao.updateEntity(currentEntity);
            // The flag is cleared before the task is submitted; otherwise a stop left over from an
            // earlier pause would end the new download at its first chunk.
            setStopRequested(currentEntity.getFileName(), false);
            startDownloadTask(currentEntity);
        }
    }

    //通知服务暂停或继续下载
    @Override
    public void changeDownloadState(Context context, DownloadIndexEntity entity, boolean stop) {
        // This method and startDownload only send an explicit intent to this service class through
        // the caller's context; the work happens later in onHandleIntent.
        Intent intent = new Intent();
        intent.setClass(context, getClass());
        intent.putExtra("DownloadIndexEntity", entity);
        intent.putExtra("stop", stop);
        context.startService(intent);
    }

    //存储状态至磁盘
    @Override
    public void startDownload(Context context, DownloadIndexEntity entity) {
        Intent intent = new Intent();
        intent.setClass(context, getClass());
        intent.putExtra("DownloadIndexEntity", entity);
        context.startService(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 构建
     */
    private String buildSavePath(DownloadIndexEntity currentEntity) {
        // mkdir creates only the last directory level, so the root path must already exist. The
        // returned path ends with the download suffix, which restoreDirName removes once the file
        // is complete.
        File file = new File(DensityUtils.getRootPath() + AppPaths.INSTANCE.getDownloadDir());
        if (!file.exists()) file.mkdir();
        return DensityUtils.getRootPath() + AppPaths.INSTANCE.getDownloadDir() + currentEntity.getFileName() + AppPaths.INSTANCE.getFileSuffix();
    }

    /**
     * Links the pool to DownloadResponseCallback, which receives this task to reach both the
     * service and the entity.
     */
    static class DownloadTask implements Runnable {
        final DownloadService service;
        final DownloadIndexEntity entity;

        public DownloadTask(DownloadService service, DownloadIndexEntity entity) {
            this.service = service;
            this.entity = entity;
        }

        @Override
        public void run() {
            inspect();
        }

        // 从已下载的位置请求文件，由回调写入本地
        private void inspect() {
            RangeDownloader client;
            client = new RangeDownloader(new DownloadResponseCallback(this));
            client.get(entity.getFilePath(), entity.getEndPos(), entity.getSize());
        }
    }

    private void startDownloadTask(DownloadIndexEntity currentEntity) {
        threadPool.submit(new DownloadTask(this, currentEntity));
    }

    /**
     * The map is static, so its flags are shared by every instance of the service; the map lock,
     * not the method lock, orders access across instances.
     */
    private static HashMap<String, Boolean> stopFlags = new HashMap<>();

    private synchronized void setStopRequested(String key, boolean stopRequested) {
        synchronized (stopFlags) {
            stopFlags.put(key, stopRequested);
        }
    }

    private synchronized boolean isStopRequested(String key) {
        synchronized (stopFlags) {
            // The stored Boolean is unboxed, so the key must have been set first; onHandleIntent
            // stores false for a file name before its task starts.
            return stopFlags.get(key);
        }
    }

    /**
     * Runs only when dir ends with the download suffix (buildSavePath's) and that file exists. The
     * suffix is dropped, the file renamed and the new path saved, e.g. "a/b.pdf.demoapp" becomes
     * "a/b.pdf".
     */
    private void restoreDirName(final DownloadIndexEntity entity) {
        String dir = entity.getDir();
        String suffix = AppPaths.INSTANCE.getFileSuffix();
        if (dir.endsWith(suffix)) {
            File file = new File(entity.getDir());
            if (file.exists()) {
                entity.setDir(entity.getDir().substring(0, entity.getDir().length() - suffix.length()));
                file.renameTo(new File(entity.getDir()));
                indexDao.updateEntity(entity);
            }
        }
    }

    @Override
    public void init(Context context) {

    }

    private void showCoursewareError() {
        // Callbacks run on pool threads, so the toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showText(DownloadService.this, "此课件有问题，技术人员正在火速排查中！");
            }
        });
    }

    private void sendProgressBroadcast() {
        // The progress broadcast carries no extras, unlike the status broadcast below, which names
        // the bundle id.
        Intent intent = new Intent();
        intent.setAction("com.zenvetia.app.service.downloadservice.intent_progress_change");
        sendBroadcast(intent);
    }

    private void sendStatusBroadcast(int bundleId) {
        Intent intent = new Intent();
        intent.setAction("com.zenvetia.app.service.downloadservice.intent_status_change");
        intent.putExtra("bundleId", bundleId);
        sendBroadcast(intent);
    }

    public void showDownloadFailNotification(int bundleId, String subject, String fileName) {
        // Files problem feedback for a failed download with the bundle id, name and path passed
        // in.
        ProblemBackApi.submitProblemFeedback(DownloadService.this, AccountUtils.getUserLevel(DownloadService.this), 3, bundleId, "Android下载文件失败", "文件下载失败", subject, fileName, 1);
    }

    /**
     * Package-level static accessors let DownloadResponseCallback reach this service's private
     * daos, flags and helpers.
     */
    static DownloadCoursewareDaoUtil getCoursewareDao(DownloadService service) {
        return service.coursewareDao;
    }

    static DownloadIndexDaoUtil getIndexDao(DownloadService service) {
        return service.indexDao;
    }

    static boolean stopRequested(DownloadService service, String key) {
        return service.isStopRequested(key);
    }

    static void restoreDir(DownloadService service, DownloadIndexEntity entity) {
        service.restoreDirName(entity);
    }

    static void postCoursewareError(DownloadService service) {
        service.showCoursewareError();
    }

    static void notifyProgress(DownloadService service) {
        service.sendProgressBroadcast();
    }

    static void notifyStatus(DownloadService service, int bundleId) {
        service.sendStatusBroadcast(bundleId);
    }
}
