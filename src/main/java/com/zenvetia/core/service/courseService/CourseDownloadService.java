package com.zenvetia.core.service.courseService;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

/**
 * The course-data file download, served through ARouter ("/course/downloadservice"): each call
 * hands the file's stored row to the download service.
 */
public interface CourseDownloadService extends IProvider {
    void startDownload(Context context, DownloadIndexEntity entity);

    /** stop true pauses the running download of the file; false starts it again. */
    void changeDownloadState(Context context, DownloadIndexEntity entity, boolean stop);
}
