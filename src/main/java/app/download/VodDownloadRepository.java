/*
 * Stores download records through a greenDAO DAO, matching them by download id rather than by
 * primary key. saveOrUpdate looks a record up by that id and either inserts it or replaces it by
 * deleting every row with that id and inserting the new one. The status value 4 splits reads into
 * two queries, one for rows with that status and one for all other rows. Most reads catch query
 * exceptions and return null or an empty list instead.
 */
package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.annotation.Nullable;

import com.zenvetia.app.VodDownLoadMyEntityDao;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class VodDownloadRepository {
    private VodDownLoadMyEntityDao dao;

    public VodDownloadRepository(Context context) {
        this.dao = DaoUtil.getDaoSession(context).getVodDownLoadMyEntityDao();
        // Reset the query builder's global flags
        this.dao.queryBuilder();
        // LOG_SQL and LOG_VALUES are static fields of greenDAO's QueryBuilder, so turning them off
        // here applies to every query builder in the process, not only this DAO's.
        QueryBuilder.LOG_SQL = false;
        this.dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    public void saveOrUpdate(VodDownLoadMyEntity download) {
        // The branch is decided by download id alone, so two entities with the same download id
        // are treated as the same record whatever their other fields hold.
        if (findExisting(download) == null) {
            insertEntity(download);
        } else {
            updateEntity(download);
        }
    }

    public void removeDownload(VodDownLoadMyEntity download) {
        if (download != null) {
            // Deletes every row with a matching download id in one SQL delete;
            // executeDeleteWithoutDetachingEntities leaves entity objects already cached by the
            // DAO untouched.
            this.dao.queryBuilder().where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(download.getDownLoadId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    @Nullable
    public synchronized List<VodDownLoadMyEntity> loadAllDownloads() {
        QueryBuilder<VodDownLoadMyEntity> queryBuilder = this.dao.queryBuilder();
        try {
            // Any failure yields null rather than an empty list, hence @Nullable.
            return queryBuilder.list();
        } catch (Exception e) {
            return null;
        }
    }

    public List<VodDownLoadMyEntity> loadPendingDownloads() {
        QueryBuilder<VodDownLoadMyEntity> queryBuilder = this.dao.queryBuilder();
        List list = new ArrayList();
        try {
            // Keeps only rows whose NStatus is 4; on failure the exception is printed and the
            // empty list created above is returned.
            list = queryBuilder.where(VodDownLoadMyEntityDao.Properties.NStatus.eq(4)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList() : list;
    }

    /**
     * Returns the first match only: if several rows share the download id the rest are ignored,
     * and no match or a failed query gives null.
     */
    public VodDownLoadMyEntity getByDownloadId(String downloadId) {
        QueryBuilder<VodDownLoadMyEntity> queryBuilder = this.dao.queryBuilder();
        List list = null;
        try {
            list = queryBuilder.where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(downloadId)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null || list.size() <= 0) {
            return null;
        }
        return (VodDownLoadMyEntity) list.get(0);
    }

    public synchronized List<VodDownLoadMyEntity> loadExceptStatus() {
        QueryBuilder<VodDownLoadMyEntity> queryBuilder = this.dao.queryBuilder();
        // Every row whose NStatus differs from 4, the counterpart of loadPendingDownloads; unlike
        // the other reads, exceptions reach the caller.
        queryBuilder.where(VodDownLoadMyEntityDao.Properties.NStatus.notEq(4));
        return queryBuilder.list();
    }

    /**
     * Same lookup as getByDownloadId, returned as Object; saveOrUpdate only tests the result
     * against null.
     */
    public Object findExisting(VodDownLoadMyEntity vodDownLoadMyEntity) {
        if (vodDownLoadMyEntity == null) {
            return null;
        }
        List list = null;
        try {
            list = this.dao.queryBuilder().where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(vodDownLoadMyEntity.getDownLoadId())).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    public void insertEntity(VodDownLoadMyEntity vodDownLoadMyEntity) {
        if (vodDownLoadMyEntity != null) {
            try {
                // A constraint violation, such as a duplicate key, is printed and swallowed, so
                // the caller cannot tell whether the row was stored; other exceptions propagate.
                this.dao.insert(vodDownLoadMyEntity);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void updateEntity(VodDownLoadMyEntity vodDownLoadMyEntity) {
        // The argument must be non-null because its download id is read before the try; a null
        // existing makes removeDownload do nothing, and then the new entity is inserted.
        VodDownLoadMyEntity existing = getByDownloadId(vodDownLoadMyEntity.getDownLoadId());
        try {
            removeDownload(existing);
            insertEntity(vodDownLoadMyEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void replaceAll(List<VodDownLoadMyEntity> list) {
        try {
            // greenDAO inserts each entity or replaces the row it conflicts with inside one
            // transaction; any exception is discarded without output.
            this.dao.insertOrReplaceInTx(list);
        } catch (Exception e) {
        }
    }
}
