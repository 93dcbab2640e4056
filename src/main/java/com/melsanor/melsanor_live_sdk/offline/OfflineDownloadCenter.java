/*
 * Downloads a course for offline use. It first checks what is already saved for the course. It
 * then asks the server either for the full course message or only for the media URLs, using OkHttp
 * calls that run off the main thread. The full path saves course info JSON, slide images, the chat
 * record and the video list handed to DownloadManager. The class is a lazily created singleton,
 * and init must run before the download, state and delete methods, because they use the
 * collaborators it creates without checks. Listener and callback notifications are posted to the
 * main thread through one shared Handler. Each course's files live under baseDir/courseId, and a
 * slide-completion flag is kept in CacheUtils under the course id.
 */
package com.melsanor.melsanor_live_sdk.offline;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.melsanor.melsanor_live_sdk.AuthManager;
import com.melsanor.melsanor_live_sdk.ImClient;
import com.melsanor.melsanor_live_sdk.offline.entity.AudioInfo;
import com.melsanor.melsanor_live_sdk.offline.entity.MediaOfflineEntity;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineFullMessageReq;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineFullMsgPlatformReq;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineGetMediaPlatformReq;
import com.melsanor.melsanor_live_sdk.offline.entity.OfflineVideo;
import com.melsanor.melsanor_live_sdk.offline.entity.VideoFullMessageEntity;
import com.melsanor.melsanor_live_sdk.offline.listener.AudioCallback;
import com.melsanor.melsanor_live_sdk.offline.listener.DownLoadObserver;
import com.melsanor.melsanor_live_sdk.offline.listener.OfflineListener;
import com.melsanor.melsanor_live_sdk.utils.JsonParser;
import com.melsanor.melsanor_live_sdk.utils.LiveLog;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.utils.OfflineUtils;
import com.melsanor.melsanor_live_sdk.utils.SimpleImageLoader;
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.CacheUtils;
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.FileIOUtils;
import com.melsanor.melsanor_live_sdk.utils.blankjUtils.FileUtils;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SharedPlaybackUrlInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Acts as ImClient's ChatRecordListener: init passes this instance to the ImClient it creates, so
 * the chat fetch started in saveCourse reports back through saveChatRecord or
 * onVideoMsgRecordFetchFailed.
 */
public class OfflineDownloadCenter implements ImClient.ChatRecordListener {

    public static final String TAG = "b";

    /**
     * volatile is what lets the unsynchronized first check in getInstance see a fully built
     * instance created by another thread.
     */
    private static volatile OfflineDownloadCenter INSTANCE;
    private static final String ROOT_DIR_NAME = "/melsanor_live";
    /**
     * Index of the single slot in the array from checkDownloadState; a value of 0 there means
     * fetch the full course message, and 1 means fetch only media URLs.
     */
    private static final int KIND_COURSE = 0;
    private static final int KIND_PLATFORM = 1;
    private static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Gson reads course_info with this captured generic type in loadFullMessage.
     */
    private static final Type VIDEO_ENTITY_TYPE = new TypeToken<VideoFullMessageEntity>() {
    }.getType();

    /**
     * These stay null until init, and most methods below use them without null checks.
     */
    private OkHttpClient httpClient;
    /**
     * Set by initBaseDir or setBaseDir; the chat, course_info and ppt paths for every course are
     * built from it.
     */
    private String baseDir;
    private DownloadManager downloadManager;
    private AuthManager authManager;
    //获取聊天数据
    private ImClient liveClient;
    //运行在主线程
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keeps DownloadManager's base directory the same as this one, so video files and the other
     * course files share one root; downloadManager must already exist.
     */
    void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
        downloadManager.setBaseDir(baseDir);
    }

    /**
     * The second check inside the lock stops two racing threads from each creating an instance;
     * the outer check skips locking once the instance exists.
     */
    public static OfflineDownloadCenter getInstance() {
        if (INSTANCE == null) {
            synchronized (OfflineDownloadCenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OfflineDownloadCenter();
                }
            }
        }
        return INSTANCE;
    }

    void release() {
        downloadManager.release();
    }

    void pauseAll() {
        downloadManager.pauseAll();
    }

    public void initDefault(Context context) {
        // Uses a pool size of 3 for DownloadManager.
        init(context, 3);
    }

    /**
     * Each collaborator is created only when null, so later calls keep the first DownloadManager
     * and its pool size. baseDir is recomputed on each call.
     */
    public void init(Context context, int poolSize) {
        initBaseDir(context);
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance(context, poolSize);
            downloadManager.setBaseDir(baseDir);
        }
        if (authManager == null) {
            authManager = new AuthManager();
        }
        if (liveClient == null) {
            liveClient = new ImClient(this);
        }
    }

    // 创建base路径
    @SuppressWarnings("ConstantConditions")
    private void initBaseDir(Context context) {
        // getExternalFilesDir returns null when the app's external storage is unavailable; in that
        // case the shared external storage root is used instead.
        File ownFilesDir = context.getExternalFilesDir(null);
        File storeFileDir = Environment.getExternalStorageDirectory();
        if (ownFilesDir != null) {
            // For example, ".../files" becomes ".../files/melsanor_live".
            baseDir = ownFilesDir.getPath() + ROOT_DIR_NAME;
        } else {
            baseDir = storeFileDir.getPath() + ROOT_DIR_NAME;
        }
    }

    /**
     * The saved state is read before any network work; a null result from checkDownloadState ends
     * the call with no request and no listener callback. On successful auth, the liveInfo string
     * becomes the request body for either endpoint.
     */
    void authAndLoadCourse(final String isvCode, final String openId, final String courseId, final OfflineListener listener) {
        final DownloadInfoMode downloadInfo = getDownloadInfo(courseId);
        final int[] needDownContent = checkDownloadState(courseId, downloadInfo);
        if (needDownContent == null) {
            return;
        }
        authManager.auth(false, true, isvCode, openId, courseId, new AuthManager.AuthCallback() {
            @Override
            public void onAuthSuccess(String id, String liveInfo) {
                // A slot value of 0 means the course files are incomplete, so the full message is
                // fetched and saveCourse rewrites everything. Otherwise only fresh media URLs are
                // requested to queue the videos again.
                if (needDownContent[KIND_COURSE] == 0) {
                    requestCourseFullMessage(courseId, liveInfo, listener);
                } else {
                    requestCourseMedia(courseId, liveInfo, listener);
                }
            }

            @Override
            public void onAuthFailed(String message, Exception exception, int errorCode) {
                notifyFailure(message, exception, listener);
            }
        });
    }

    /**
     * The platform path skips auth. The live id, as a string, serves as the course id for the
     * state lookup and for the request tags.
     */
    void startPlatformDownload(PlatformInitParam platformInitParam, OfflineListener offlineListener) {
        String courseId = String.valueOf(platformInitParam.getLiveId());
        final int[] needDownContent = checkDownloadState(courseId, getDownloadInfo(courseId));
        if (needDownContent == null) {
            return;
        }
        if (needDownContent[KIND_COURSE] == 0) {
            requestPlatformFullMessage(platformInitParam, offlineListener);
        } else {
            requestPlatformMedia(platformInitParam, offlineListener);
        }
    }

    // 返回 null 时不再请求；0 表示获取完整课程信息，1 表示只获取媒体地址
    private int[] checkDownloadState(String courseid, DownloadInfoMode downloadInfo) {
        int[] needDownContent = {0};
        if (downloadInfo != null && isDownloadComplete(courseid)) {
            int state = downloadInfo.getState();
            if (state == 4 || state == 1) {
                return null;
            } else if (state == 8) {
                if (downloadManager.canRestart(courseid)) {
                    downloadManager.restartDownload(courseid);
                    return null;
                }
            }
            needDownContent[KIND_COURSE] = 1;
        }
        return needDownContent;
    }

    @NonNull
    public String getPptDir(String courseId) {
        // Layout per course is baseDir/courseId/{ppt, chat, course_info}. For example, courseId
        // "123" gives ".../melsanor_live/123/ppt".
        return baseDir + "/" + courseId + "/ppt";
    }

    /**
     * Needs all three: the course_info file, the chat file, and the CacheUtils flag that
     * saveCourse's image callback stores. Boolean.valueOf gives false for a missing entry or any
     * text other than "true", so slides that are unfinished or failed count as incomplete.
     */
    private boolean isDownloadComplete(String courseId) {
        boolean hasMedia = FileUtils.isFileExists(getChatPath(courseId));
        boolean hasPPt = Boolean.valueOf(CacheUtils.getInstance().getString(courseId));
        return hasCourseInfo(courseId) && hasMedia && hasPPt;
    }

    private boolean hasCourseInfo(String courseId) {
        return FileUtils.isFileExists(getCourseInfoPath(courseId));
    }

    /**
     * 课程视频数据是否已下载完成
     */
    public boolean isFullyDownloaded(String courseId) {
        if (downloadManager == null) {
            return false;
        }

        boolean fullyDown = true;
        DownloadInfoMode downloadInfo = getDownloadInfo(courseId);
        List<String> urls;
        if (downloadInfo != null && (urls = downloadInfo.urls) != null && urls.size() > 0) {
            for (String url : urls) {
                File file = getMediaFile(courseId, url);
                if (!FileUtils.isFileExists(file)) {
                    fullyDown = false;
                }
            }
        }
        //全部视频文件存在&&下载状态为32&&课程信息存在
        return fullyDown && (getDownloadState(courseId) == 32) && hasCourseInfo(courseId);
    }

    DownloadInfoMode getDownloadInfo(String courseId) {
        return downloadManager.getDownloadInfo(courseId);
    }

    int getDownloadState(String courseId) {
        return downloadManager.getDownloadState(courseId);
    }

    void pauseDownload(String courseId) {
        downloadManager.pauseDownload(courseId);
    }

    void resumeDownload(String courseId) {
        downloadManager.resumeDownload(courseId);
    }

    /**
     * 获取离线聊天记录
     */
    public List<PullVideoMsgRecord.MessageRecord> getChatMessages(String courseId) {
        // Reads the saved chat file and parses it; null comes back when the parser yields no
        // object.
        PullVideoMsgRecord messages = JsonParser.parseJsonObject(FileIOUtils.readFile2String(getChatPath(courseId)), PullVideoMsgRecord.class);
        if (messages != null) {
            return messages.getMessage_list();
        }
        return null;
    }

    @NonNull
    private String getChatPath(String courseId) {
        return baseDir + "/" + courseId + "/chat";
    }

    @NonNull
    private String getCourseInfoPath(String courseId) {
        return baseDir + "/" + courseId + "/course_info";
    }

    /**
     * 获取本地存储的课程信息
     */
    public VideoFullMessageEntity loadFullMessage(String courseId) {
        String path = getCourseInfoPath(courseId);
        if (!FileUtils.isFileExists(path)) {
            return null;
        }
        JsonReader reader = null;
        try {
            reader = new JsonReader(new FileReader(path));
        } catch (FileNotFoundException e) {
            LiveLog.error(new Object[]{"OfflineDownloadCenter: " + e.getMessage()});
        }
        if (reader == null) {
            return null;
        }
        VideoFullMessageEntity courseInfo;
        // The reader is closed in finally even when Gson throws; a parse exception still
        // propagates to the caller, because only close errors are caught.
        try {
            courseInfo = new Gson().fromJson(reader, VIDEO_ENTITY_TYPE);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                LiveLog.error(new Object[]{"OfflineDownloadCenter: " + e.getMessage()});
            }
        }
        if (courseInfo == null) {
            return null;
        }
        // 替换全部地址为本地地址
        for (PlaybackUrlInfo urlInfo : courseInfo.getVideoPlayUrls()) {
            File videoFile = getMediaFile(courseId, urlInfo.getPlayUrl());
            if (FileUtils.isFileExists(videoFile)) {
                urlInfo.setPlayUrl(videoFile.getAbsolutePath());
            }
            SharedPlaybackUrlInfo[] temps = urlInfo.getSharedPlaybackUrlInfos();
            if (temps != null && temps.length != 0) {
                for (SharedPlaybackUrlInfo sharedInfo : temps) {
                    videoFile = getMediaFile(courseId, sharedInfo.getPlayUrl());
                    if (FileUtils.isFileExists(videoFile)) {
                        sharedInfo.setPlayUrl(videoFile.getAbsolutePath());
                    }
                }
            }
        }
        return courseInfo;
    }

    /**
     * Returns null for an empty URL. Otherwise it looks in DownloadManager's course directory
     * under OfflineUtils.getFileName, and if that file is absent it returns the fallback-name file
     * without checking it exists, so callers must test existence themselves.
     */
    private File getMediaFile(String courseId, String urlInfo) {
        if (TextUtils.isEmpty(urlInfo)) {
            return null;
        }
        String courseDir = downloadManager.getCourseDir(courseId);
        File videoFile = FileUtils.getFileByPath(courseDir + "/" + OfflineUtils.getFileName(urlInfo));
        if (FileUtils.isFileExists(videoFile)) {
            return videoFile;
        }
        return FileUtils.getFileByPath(courseDir + "/" + OfflineUtils.getFallbackFileName(urlInfo));
    }

    private void saveCourseVideos(String courseId, List<OfflineVideo> videos) {
        // Queuing is delegated to DownloadManager; the size log dereferences the list, so videos
        // must not be null.
        LiveLog.info(TAG, new Object[]{"课程视频数： " + videos.size()});
        downloadManager.downloadVideos(courseId, videos);
    }

    /**
     * The courseId tag is what deleteCourse passes along with this client to
     * OfflineUtils.cancelCalls.
     */
    private void requestCourseFullMessage(String courseId, String liveInfo, final OfflineListener listener) {
        String url = LiveNetEnv.getBaseUrl() + "/video/getfullmsg";
        Request request = new Request.Builder()
                .url(url)
                .tag(courseId)
                .post(RequestBody.create(JSON_MEDIA_TYPE, JsonParser.toJson(new OfflineFullMessageReq(liveInfo))))
                .build();
        httpClient.newCall(request).enqueue(fullMessageCallback(listener));
    }


    /**
     * Shared by the course and platform full-message requests and run on an OkHttp worker thread.
     * A response reaches saveCourse only if it parses to an object, carries no nonzero error code,
     * and includes room info. Any exception, including a missing body, is reported through
     * notifyFailure with its message appended.
     */
    @NonNull
    private Callback fullMessageCallback(final OfflineListener listener) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure("课程信息获取异常", e, listener);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    VideoFullMessageEntity callbackEntity = JsonParser.parseJsonObject(response.body().string(), VideoFullMessageEntity.class);
                    if (callbackEntity == null) {
                        notifyFailure("数据获取失败", new Exception("数据获取失败"), listener);
                    } else {
                        com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error errorEntity = callbackEntity.getErr();
                        // The failure text joins the server message and code; for example, sError
                        // "x" with iCode 5 gives "x ErrorCode: 5".
                        if (errorEntity != null && errorEntity.getiCode() != 0) {
                            notifyFailure(errorEntity.getsError() + " ErrorCode: " + errorEntity.getiCode(), new Exception(errorEntity.getsError()), listener);
                            return;
                        }
                        if (callbackEntity.getRoomInfo() == null) {
                            notifyFailure("数据获取失败", new Exception("数据获取失败"), listener);
                            return;
                        }
                        saveCourse(callbackEntity, listener);
                    }
                } catch (Exception e) {
                    notifyFailure("数据获取异常" + e.getMessage(), e, listener);
                }
            }
        };
    }

    /**
     * Sends the same liveInfo body as the full-message request, but to the media endpoint, and its
     * response goes to mediaCallback.
     */
    private void requestCourseMedia(String courseId, String liveInfo, final OfflineListener listener) {
        String url = LiveNetEnv.getBaseUrl() + "/video/getmedia";
        Request request = new Request.Builder()
                .url(url)
                .tag(courseId)
                .post(RequestBody.create(JSON_MEDIA_TYPE, JsonParser.toJson(new OfflineFullMessageReq(liveInfo))))
                .build();
        httpClient.newCall(request).enqueue(mediaCallback(courseId, listener));
    }

    private void requestPlatformFullMessage(PlatformInitParam platformInitParam, final OfflineListener listener) {
        String url = LiveNetEnv.getBaseUrl() + "/video/thirdGetFullMsg";
        Request request = new Request.Builder()
                .url(url)
                .tag(platformInitParam.getLiveId())
                .post(RequestBody.create(JSON_MEDIA_TYPE, JsonParser.toJson(new OfflineFullMsgPlatformReq(platformInitParam))))
                .build();
        httpClient.newCall(request).enqueue(fullMessageCallback(listener));
    }

    private void requestPlatformMedia(PlatformInitParam platformInitParam, final OfflineListener listener) {
        String courseId = String.valueOf(platformInitParam.getLiveId());
        String url = LiveNetEnv.getBaseUrl() + "/video/thirdGetMedia";
        Request request = new Request.Builder()
                .url(url)
                .tag(courseId)
                .post(RequestBody.create(JSON_MEDIA_TYPE, JsonParser.toJson(new OfflineGetMediaPlatformReq(platformInitParam))))
                .build();
        httpClient.newCall(request).enqueue(mediaCallback(courseId, listener));
    }

    /**
     * Succeeds only when the response has at least one media URL. listener.success is posted
     * before the videos are handed to DownloadManager, so success means the URLs were obtained,
     * not that the videos are downloaded. Any parse error is reported with a generic message.
     */
    @NonNull
    private Callback mediaCallback(final String courseId, final OfflineListener listener) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure("课程信息获取异常", e, listener);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    MediaOfflineEntity mediaOfflineEntity = JsonParser.parseJsonObject(response.body().string(), MediaOfflineEntity.class);
                    if (mediaOfflineEntity != null && mediaOfflineEntity.getMediaPlayUrls() != null && mediaOfflineEntity.getMediaPlayUrls().length > 0) {
                        List<OfflineVideo> videos = OfflineUtils.toOfflineVideos(mediaOfflineEntity.getMediaPlayUrls());
                        if (listener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.success();
                                }
                            });
                        }
                        saveCourseVideos(courseId, videos);
                    } else {
                        notifyFailure("数据获取失败", new Exception("数据获取失败"), listener);
                    }
                } catch (Exception e) {
                    notifyFailure("数据获取失败", new Exception("数据获取失败"), listener);
                }
            }
        };
    }

    /**
     * The second value from auth success is sent as the media request body. On auth failure, the
     * first value is what the callback receives as its failure text.
     */
    void downloadAudio(final String isvCode, String openId, final String courseId, final AudioCallback callback) {
        authManager.auth(false, true, isvCode, openId, courseId, new AuthManager.AuthCallback() {
            @Override
            public void onAuthSuccess(String channelId, String liveId) {
                String url = LiveNetEnv.getBaseUrl() + "/video/getmedia";
                Request request = new Request.Builder()
                        .url(url)
                        .post(RequestBody.create(JSON_MEDIA_TYPE, JsonParser.toJson(new OfflineFullMessageReq(liveId))))
                        .build();
                httpClient.newCall(request).enqueue(audioCallback(callback));
            }

            @Override
            public void onAuthFailed(final String channelId, Exception e, int i) {
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAudioCallbackFailed(channelId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Scans media URLs in order and posts only the first non-null entry whose media type is 2 as
     * an AudioInfo of its URL and file size. For example, types [1, 2, 2] report only the second
     * entry. An empty or missing list, or no match, posts one failure message.
     */
    @NonNull
    private Callback audioCallback(final AudioCallback callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAudioCallbackFailed(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    MediaOfflineEntity mediaOfflineEntity = JsonParser.parseJsonObject(response.body().string(), MediaOfflineEntity.class);
                    if (mediaOfflineEntity != null && mediaOfflineEntity.getMediaPlayUrls() != null && mediaOfflineEntity.getMediaPlayUrls().length > 0) {
                        for (final PlaybackUrlInfo info : mediaOfflineEntity.getMediaPlayUrls()) {
                            if (callback != null && info != null && info.geteMediaType() == 2) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onAudioCallback(new AudioInfo(info.getsUrl(), info.getlFileSize()));
                                    }
                                });
                                // Returning here stops the loop and skips the failure post below,
                                // so the callback hears exactly one outcome.
                                return;
                            }
                        }
                    }
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAudioCallbackFailed("没有音频下载数据");
                            }
                        });
                    }
                } catch (final Exception e) {
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onAudioCallbackFailed(e.getMessage());
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * The platform variant sends no auth and uses the platform media endpoint, with the same
     * response handling as downloadAudio.
     */
    void requestPlatformAudio(PlatformInitParam platformInitParam, final AudioCallback callback) {
        String url = LiveNetEnv.getBaseUrl() + "/video/thirdGetMedia";
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON_MEDIA_TYPE, JsonParser.toJson(new OfflineGetMediaPlatformReq(platformInitParam))))
                .build();
        httpClient.newCall(request).enqueue(audioCallback(callback));
    }

    @SuppressWarnings("ConstantConditions")
    private void saveCourse(final VideoFullMessageEntity fullMessageEntity, final OfflineListener listener) {
        try {
            // The course id comes from the returned room id, and every path below is built from
            // it.
            String courseId = String.valueOf(fullMessageEntity.getRoomInfo().getiRoomId());
//            下载课件图片
            Map sequence = fullMessageEntity.getSequenceMap();
            boolean hasPPT = sequence != null && sequence.size() > 0;
            Set timerMinute = null;
            if (hasPPT) {
                timerMinute = OfflineUtils.toImageSet(sequence);
            }
            SimpleImageLoader.getInstance().loadImages(Long.valueOf(courseId), timerMinute, getPptDir(courseId), new SimpleImageLoader.ImageLoadCallback() {
                @Override
                public void onComplete(long roomId, int total) {
                    // The flag is stored as the text "true" under the room id, which is the key
                    // and format isDownloadComplete reads back.
                    CacheUtils.getInstance().put(String.valueOf(roomId), String.valueOf(true));
                    LiveLog.info(TAG, new Object[]{"离线课件下载完成：" + roomId + " | 课件数：" + total});
                }

                @Override
                public void onFailed(long roomId, Exception e) {
                    CacheUtils.getInstance().put(String.valueOf(roomId), String.valueOf(false));
                    notifyFailure("离线图片下载失败", e, listener);
                }
            });

//            保存课程信息
            boolean saveSuccess = FileIOUtils.writeFileFromBytesByStream(getCourseInfoPath(courseId), new Gson().toJson(fullMessageEntity).getBytes());
            // A failed write stops before success, chat and videos; image loading that has already
            // started keeps running.
            if (!saveSuccess) {
                notifyFailure("课程数据保存失败", new Exception("课程数据保存失败"), listener);
                return;
            }
            LiveLog.info(TAG, new Object[]{"课程数据保存成功，大小： " + FileUtils.getFileSize(getCourseInfoPath(courseId))});
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.success();
                    }
                });
            }

//            下载离线聊天记录
            liveClient.fetchChatRecord(Long.valueOf(courseId));
//            下载课程视频
            List<OfflineVideo> videos = OfflineUtils.getOfflineVideos(fullMessageEntity);
            saveCourseVideos(String.valueOf(courseId), videos);
        } catch (Exception e) {
            notifyFailure("数据获取异常" + e.getMessage(), e, listener);
        }

    }

    /**
     * Drops errors whose message is "Socket closed" or "Canceled", the messages OkHttp reports for
     * closed or cancelled calls, so these end with no listener call and no log. e must be non-null
     * because its message is read first. Other failures are logged even when the listener is null.
     */
    private void notifyFailure(final String message, final Exception e, final OfflineListener listener) {
        if ("Socket closed".equals(e.getMessage()) || "Canceled".equals(e.getMessage())) {
            return;
        }
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.fail(message, e);
                }
            });
        }
        LiveLog.error(TAG, new Object[]{message + " | " + e.getMessage()});
    }

    void setDownloadObserver(String courseId, DownLoadObserver observer) {
        downloadManager.setDownloadObserver(courseId, observer);
    }

    /**
     * Network work for the course is stopped first, then the slides, course info, cache flag and
     * download tasks are cleared. Long.valueOf throws for a non-numeric id. The return value
     * combines only the slide, course_info and video results. The whole course directory is
     * deleted later on the main thread, and that result is only logged.
     */
    boolean deleteCourse(final String courseId) {
        OfflineUtils.cancelCalls(httpClient, courseId);
        liveClient.removeRoom(courseId);
//        删除离线PPT
        boolean pptDeleted = SimpleImageLoader.getInstance().deleteImages(Long.valueOf(courseId), getPptDir(courseId));
//        删除课程信息
        boolean courseInfoDeleted = FileUtils.deleteFile(getCourseInfoPath(courseId));
//        删除缓存信息
        CacheUtils.getInstance().remove(courseId);
//        删除下载任务
        final boolean videoDeleted = downloadManager.deleteCourse(courseId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String dir = baseDir + "/" + courseId;
                String result = FileUtils.deleteDir(dir) ? "清理成功" : "清理失败";
                LiveLog.info(TAG, new Object[]{result + " 目录：" + dir});
            }
        });
        return pptDeleted && courseInfoDeleted && videoDeleted;
    }

    @Override
    public void onVideoMsgRecordFetchFailed(String reason) {
        LiveLog.error(TAG, new Object[]{"聊天数据下载失败 error: " + reason});
    }

    @Override
    public void saveChatRecord(String chatData, long roomId) {
        boolean saveSuccess = FileIOUtils.writeFileFromBytesByStream(getChatPath(String.valueOf(roomId)), chatData.getBytes());
        if (saveSuccess) {
            LiveLog.info(TAG, new Object[]{roomId + " | 聊天数据下载成功"});
        }
    }
}
