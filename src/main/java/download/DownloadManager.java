package download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.greendao.dao.DownloadCoursewareDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.DownloadIndexDaoUtil;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;
import com.zenvetia.core.service.courseService.CourseDownloadService;
import com.zenvetia.core.utils.DensityUtils;
import com.zenvetia.dailystudy.usercenter.course_data_download.ChatFileDownloadActivity;

import app.util.ToastUtils;

/**
 * The download of the course-data file screen: keeps the file's rows (one in the download index,
 * one among the downloaded courseware), hands the file to the download service
 * ("/course/downloadservice") and, while the screen is open, reports each change of the file's
 * row to it (refreshStatus), as the service broadcasts them.
 */
public class DownloadManager {
    private static final String ACTION_PROGRESS = "com.zenvetia.app.service.downloadservice.intent_progress_change";
    private static final String ACTION_STATUS = "com.zenvetia.app.service.downloadservice.intent_status_change";

    private final ChatFileDownloadActivity activity;
    private final DownloadIndexDaoUtil indexDao;
    private final DownloadCoursewareDaoUtil coursewareDao;
    /** The file the screen shows, and the state last reported to it. */
    private String filePath;
    private String reported;

    public DownloadManager(ChatFileDownloadActivity activity) {
        this.activity = activity;
        indexDao = new DownloadIndexDaoUtil(activity);
        coursewareDao = new DownloadCoursewareDaoUtil(activity);
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_PROGRESS);
        filter.addAction(ACTION_STATUS);
        activity.registerReceiver(receiver, filter);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                activity.unregisterReceiver(receiver);
            }
        });
    }

    /** Stores the file's row, unless the file was asked for before (its row keeps its progress). */
    public void insertDownloadIndex(DownloadIndexEntity entity) {
        filePath = entity.getFilePath();
        if (indexDao.getEntity(filePath) == null) {
            indexDao.addEntity(entity);
        }
    }

    /** Lists the file among the downloaded courseware, once. */
    public void insertCourseware(DownloadCoursewareEntity entity) {
        if (coursewareDao.getEntity(entity.getFilePath()) == null) {
            coursewareDao.addEntity(entity);
        }
    }

    /** Starts (or resumes) the download; a file already downloaded is reported as it is. */
    public void startDownload(DownloadIndexEntity entity) {
        DownloadIndexEntity stored = indexDao.getEntity(entity.getFilePath());
        if (stored != null && stored.getStatus() != null && stored.getStatus() == 4) {
            refresh();
            return;
        }
        service().startDownload(activity, entity);
    }

    /** Pauses a running or waiting download (stored as paused at once); resumes any other. */
    public void toggleDownload(DownloadIndexEntity entity) {
        boolean stop = entity.getStatus() != null && (entity.getStatus() == 3 || entity.getStatus() == 1);
        service().changeDownloadState(activity, entity, stop);
        if (stop) {
            DownloadIndexEntity stored = indexDao.getEntity(entity.getFilePath());
            stored.setStatus(2);
            indexDao.updateEntity(stored);
            refresh();
        }
    }

    /** Opens the downloaded file with an app that shows its type. */
    public void openFile(DownloadIndexEntity entity) {
        Intent intent = DensityUtils.getOpenFileIntent(activity, entity.getDir());
        if (intent == null) {
            ToastUtils.showText(activity, "文件不存在,请删除后重新下载");
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showText(activity, "无对应可用应用");
        }
    }

    private CourseDownloadService service() {
        return (CourseDownloadService) ARouter.getInstance().build("/course/downloadservice").navigation(activity);
    }

    /** Reports the file's row to the screen when its status or progress changed. */
    private void refresh() {
        DownloadIndexEntity stored = filePath == null ? null : indexDao.getEntity(filePath);
        if (stored == null) {
            return;
        }
        String state = stored.getStatus() + "/" + stored.getEndPos();
        if (!state.equals(reported)) {
            reported = state;
            activity.refreshStatus(stored);
        }
    }
}
