/*
 * Each intent carries an entity and an optional downStatus. With no stored row for the download
 * id, the row is saved and an SDK start is fetched. With a stored row, downStatus chooses delete,
 * pause or pause-all, and a missing downStatus resumes the download. Starting goes through
 * VodInfoFetcher, DownloadStartCallback and OfflineDownloadListener, while onDownloadStatusChanged
 * turns SDK state codes into row updates. Every broadcast here sends the same JSON of type, uuid
 * and status on the video-status action.
 */
package com.zenvetia.course.service;

import app.util.AccountUtils;
import app.util.AppInfo;
import app.util.ProblemBackApi;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenvetia.core.bean.DownloadStatus;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.melsanor.melsanor_live_sdk.offline.DownloadInfoMode;
import com.melsanor.melsanor_live_sdk.offline.OfflineManager;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;

import app.download.VodDownloadRepository;
import vodinfo.VodInfoFetcher;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载由离线SDK完成，该服务负责更新数据库并广播下载状态
 */
public class VideoDownloadService extends IntentService {

    private String token;
    private long progressCount = 0;
    /**
     * Repository built on this service's context; every row read and write in this class goes
     * through it.
     */
    private VodDownloadRepository vodDao = new VodDownloadRepository(this);

    public VideoDownloadService() {
        super("VideoDownloadService");
    }

    public VideoDownloadService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Every start also starts DownLoadingChangeNetService.
        Intent serviceIntent = new Intent(this, DownLoadingChangeNetService.class);
        startService(serviceIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //下载
    @Override
    protected void onHandleIntent(Intent intent) {

        // The SDK is initialized and its environment set on every intent, before any lookup or
        // call on it.
        OfflineManager.getInstance().init(getApplicationContext(), 3);
        if (AppInfo.getInstance().isDebug()) {
            OfflineManager.getInstance().setEnvironment(LiveNetEnv.Env.RELEASE);
        } else {
            OfflineManager.getInstance().setEnvironment(LiveNetEnv.Env.RELEASE);
        }

        VodDownLoadMyEntity entity = (VodDownLoadMyEntity) intent.getSerializableExtra("VodDownLoadMyEntity");
        String downingStatus = intent.getStringExtra("downStatus");

        // An intent without an entity or download id does nothing; the id is the key for both the
        // table and the SDK.
        if (null == entity
                || entity.getDownLoadId() == null) {
            return;
        }
        VodDownLoadMyEntity myEntity = vodDao.getByDownloadId(entity.getDownLoadId());



        // New download: the fetch only starts an asynchronous request, and the row is saved with
        // status 1 right after.
        if (myEntity == null) {
            entity.setNStatus(1);
            fetchDownloadInfo(entity);
            vodDao.saveOrUpdate(entity);
        } else {


            Log.e("zhangsan","downingStatus" + downingStatus);

            if (downingStatus != null) {
                // Values other than delete, stop and stopAll fall through with no change.
                switch (downingStatus) {
                    case "delete":
                        //清除当前下载对象
                        resetDownload(myEntity);
                        break;
                    case "stop":
                        //暂停
                        if (TextUtils.isEmpty(myEntity.getDownLoadId())) {
                            return;
                        }
                        // Either way the row gets status 2, but only the branch without the SDK
                        // saves it here, because pauseDownload writes nothing to the table.
                        if (OfflineManager.getInstance() != null) {
                            myEntity.setNStatus(2);
                            pauseDownload(myEntity);
                        } else {
                            myEntity.setNStatus(2);
                            vodDao.saveOrUpdate(myEntity);
                        }
                        break;
                    case "stopAll":
                        //全部暂停
                        pauseAllDownloads();
                        break;
                }

            } else {
                // A missing downStatus means resume: a fresh SDK start is fetched for the intent's
                // entity and the stored row is marked status 1.
                if (TextUtils.isEmpty(myEntity.getDownLoadId())) {
                    return;
                }
                fetchDownloadInfo(entity);
                myEntity.setNStatus(1);
                vodDao.updateEntity(myEntity);
            }


        }
    }

    //启动SDK下载
    private void fetchDownloadInfo(final VodDownLoadMyEntity entity) {
        // The callback receives this service and the entity, so results from the fetch and from
        // the SDK land back on this service.
        String downLoadId = entity.getDownLoadId();
        VodInfoFetcher.fetchInfo(getApplicationContext(), downLoadId, new DownloadStartCallback(this, entity));

    }

    /**
     * 删除下载，并通知可重新下载
     */
    public void resetDownload(VodDownLoadMyEntity entity) {

        // The SDK copy is deleted only when the SDK knows the id; the table row is removed and
        // CAN_DOWNLOAD is broadcast in all cases.
        if (entity.getDownLoadId() != null && OfflineManager.getInstance() != null) {
            if (OfflineManager.getInstance().getDownLoadInfo(entity.getDownLoadId()) != null) {
                OfflineManager.getInstance().deleteDownload(entity.getDownLoadId());
            }
        }
        vodDao.removeDownload(entity);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", "video");
            jsonObject.put("uuid", entity.getSubjectId() + entity.getCourseId() + entity.getDownLoadId());
            jsonObject.put("status", DownloadStatus.CAN_DOWNLOAD.ordinal());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送广播通知下载的状态
        Intent intent = new Intent("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS");
        intent.putExtra("bundleData", jsonObject.toString());
        sendBroadcast(intent);
    }

    /**
     * SDK下载回调
     */
    public void onDownloadStatusChanged(final DownloadInfoMode info, VodDownLoadMyEntity entity) {
        // Maps the SDK state to a DownloadStatus ordinal for the broadcast and to the row's
        // nStatus and nPercent. A state not matched below keeps CAN_DOWNLOAD, saves nothing and is
        // still broadcast.
        int status = DownloadStatus.CAN_DOWNLOAD.ordinal();//返回的状态
        switch (info.getState()) {
            case 0:
                status = DownloadStatus.CAN_DOWNLOAD.ordinal();
                if (info.getFinish() == 0) {
                    entity.setNPercent(0);
                } else if (info.getFinish() >= info.getTotalSize()) {
                    entity.setNPercent(100);
                } else {
                    // Percent is finish over total times 100, truncated: 250 of 1000 bytes gives
                    // 25. Finish 0 gives 0 and finish at or over the total gives 100 before any
                    // division, which also keeps a total of 0 out of the division.
                    entity.setNPercent((int) (((float) info.getFinish() / (float) info.getTotalSize()) * 1.0f * 100.0f));
                }
                vodDao.updateEntity(entity);
                break;
            case 1:
                //等待下载
                status = DownloadStatus.WAIT_DOWN.ordinal();
                entity.setNStatus(1);
                vodDao.updateEntity(entity);
                break;
            case 4:
                //下载中
                status = DownloadStatus.ON_DOWN.ordinal();
                entity.setNPercent((int) info.getFinish());
                entity.setNStatus(3);
                entity.setNLength(info.getTotalSize());
                if (info.getFinish() == 0) {
                    entity.setNPercent(0);
                } else if (info.getFinish() >= info.getTotalSize()) {
                    entity.setNPercent(100);
                } else {
                    entity.setNPercent((int) (((float) info.getFinish() / (float) info.getTotalSize()) * 1.0f * 100.0f));
                }
                vodDao.updateEntity(entity);
                break;
            case 8:
                //暂停
                status = DownloadStatus.PAUSE_DOWN.ordinal();
                //下载状态
                entity.setNStatus(2);
                if (info.getFinish() == 0) {
                    entity.setNPercent(0);
                } else if (info.getFinish() >= info.getTotalSize()) {
                    entity.setNPercent(100);
                } else {
                    entity.setNPercent((int) (((float) info.getFinish() / (float) info.getTotalSize()) * 1.0f * 100.0f));
                }
                vodDao.updateEntity(entity);
                break;
            case 16:
                status = DownloadStatus.DOWN_ERROR.ordinal();
                // The course id must parse as an int here; the feedback is filed before the row is
                // marked status 5.
                showDownloadErrorNotification(Integer.parseInt(entity.getCourseId()), entity.getVodSubject(), "Talk-fun 下载失败");
                //错误
                entity.setNStatus(5);
                vodDao.updateEntity(entity);
                break;
            case 32:
                //下载结束
                status = DownloadStatus.FINISH_DOWN.ordinal();
                entity.setNStatus(4);
                entity.setNPercent(100);
                entity.setNLength(info.getTotalSize());
                entity.setTotalTime(info.getDuration());
                vodDao.updateEntity(entity);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "video");
                    jsonObject.put("uuid", entity.getSubjectId() + entity.getCourseId() + entity.getDownLoadId());
                    jsonObject.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent endIntent = new Intent("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS");
                endIntent.putExtra("bundleData", jsonObject.toString());
                sendBroadcast(endIntent);
                OfflineManager.getInstance().removeObserver(entity.getDownLoadId());
                return;
        }
        // Shared broadcast for every other state, carrying the status chosen above.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "video");
            jsonObject.put("uuid", entity.getSubjectId() + entity.getCourseId() + entity.getDownLoadId());
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发送广播通知下载的状态
        Intent intent = new Intent("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS");
        intent.putExtra("bundleData", jsonObject.toString());
        sendBroadcast(intent);
    }

    /**
     * usage:暂停单个视频的下载
     */
    public void pauseDownload(VodDownLoadMyEntity entity) {
        // An empty id skips both the SDK pause and the broadcast; the row is left for the caller
        // to save.
        if (!TextUtils.isEmpty(entity.getDownLoadId())) {
            OfflineManager.getInstance().pauseDownload(entity.getDownLoadId());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "video");
                jsonObject.put("uuid", entity.getSubjectId() + entity.getCourseId() + entity.getDownLoadId());
                jsonObject.put("status", DownloadStatus.PAUSE_DOWN.ordinal());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //发送广播通知下载的状态
            Intent intent = new Intent("com.freestudy.app.ACTION_VIDEO_DOWN_STATUS");
            intent.putExtra("bundleData", jsonObject.toString());
            sendBroadcast(intent);
        }


    }

    /**
     * 暂停所有的下载
     */
    public void pauseAllDownloads() {
        // Rows with an empty id are skipped. Only provider "melsanor" is paused, but every
        // remaining row is saved again.
        List<VodDownLoadMyEntity> myEntities = vodDao.loadExceptStatus();

        if (myEntities == null) {
            return;
        }

        VodDownLoadMyEntity myEntity;
        for (int i = 0; i < myEntities.size(); i++) {
            myEntity = myEntities.get(i);
            if (myEntity == null || TextUtils.isEmpty(myEntity.getDownLoadId())) {
                continue;
            }
            String liveProvider = myEntity.getLiveProvider();
            // The switch on a String needs a non-null provider.
            switch (liveProvider) {
                case "melsanor":
                    pauseDownload(myEntity);
                    break;
            }
            vodDao.saveOrUpdate(myEntity);
        }
    }

    public void showDownloadErrorNotification(int courseId, String subject, String errorMsg) {
        // Files problem feedback with the course id, subject and message; the file field is left
        // empty.
        ProblemBackApi.submitProblemFeedback(VideoDownloadService.this, AccountUtils.getUserLevel(VideoDownloadService.this), 3, courseId, "Android视频下载失败", errorMsg, subject, "", 1);
    }

    /**
     * Package accessors that let the callback and listener classes in this package reach this
     * service's private fields.
     */
    static long getProgressCount(VideoDownloadService service) {
        return service.progressCount;
    }

    static String getToken(VideoDownloadService service) {
        return service.token;
    }

    static VodDownloadRepository getVodDao(VideoDownloadService service) {
        return service.vodDao;
    }

    static void setProgressCount(VideoDownloadService service, long progressCount) {
        service.progressCount = progressCount;
    }
}
