package com.zenvetia.core.greendao.dao;

import android.content.Context;

import com.zenvetia.app.DownloadIndexEntityDao;

import java.util.List;

/**
 * The course-data files of the download screen in the local database, one row a file address.
 */
public class DownloadIndexDaoUtil {
    private final Context context;

    public DownloadIndexDaoUtil(Context context) {
        // The session is opened on first use: a service builds this before it has its context.
        this.context = context;
    }

    private DownloadIndexEntityDao dao() {
        return DaoUtil.getDaoSession(context).getDownloadIndexEntityDao();
    }

    public void addEntity(DownloadIndexEntity entity) {
        dao().insert(entity);
    }

    public void updateEntity(DownloadIndexEntity entity) {
        dao().update(entity);
    }

    /**
     * The download of the file at filePath; null when there is none.
     */
    public DownloadIndexEntity getEntity(String filePath) {
        List<DownloadIndexEntity> list = dao().queryBuilder()
                .where(DownloadIndexEntityDao.Properties.FilePath.eq(filePath)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
