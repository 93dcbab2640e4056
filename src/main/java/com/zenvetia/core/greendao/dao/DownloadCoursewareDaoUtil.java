package com.zenvetia.core.greendao.dao;

import android.content.Context;

import com.zenvetia.app.DownloadCoursewareEntityDao;

import java.util.List;

/**
 * The downloaded courseware and audio files in the local database. A download whose status is
 * 4 is finished.
 */
public class DownloadCoursewareDaoUtil {
    private static final int STATUS_DONE = 4;

    private final DownloadCoursewareEntityDao dao;

    public DownloadCoursewareDaoUtil(Context context) {
        dao = DaoUtil.getDaoSession(context).getDownloadCoursewareEntityDao();
    }

    public void addEntity(DownloadCoursewareEntity entity) {
        dao.insert(entity);
    }

    public void updateEntity(DownloadCoursewareEntity entity) {
        dao.update(entity);
    }

    /**
     * The download saved at filePath; null when there is none.
     */
    public DownloadCoursewareEntity getEntity(String filePath) {
        List<DownloadCoursewareEntity> list = dao.queryBuilder()
                .where(DownloadCoursewareEntityDao.Properties.FilePath.eq(filePath)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The download of the file with this bundle id; null when there is none.
     */
    public DownloadCoursewareEntity getDownloadEntity(int bundleId) {
        List<DownloadCoursewareEntity> list = dao.queryBuilder()
                .where(DownloadCoursewareEntityDao.Properties.BundleId.eq(bundleId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DownloadCoursewareEntity> getDoneList() {
        return dao.queryBuilder().where(DownloadCoursewareEntityDao.Properties.Status.eq(STATUS_DONE)).list();
    }

    public List<DownloadCoursewareEntity> getUnDoneList() {
        return dao.queryBuilder().whereOr(DownloadCoursewareEntityDao.Properties.Status.notEq(STATUS_DONE),
                DownloadCoursewareEntityDao.Properties.Status.isNull()).list();
    }
}
