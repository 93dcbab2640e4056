package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.annotation.Nullable;

import com.zenvetia.app.VodDownLoadMyEntityDao;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

import java.util.ArrayList;
import java.util.List;

import qe.g_2;

public class VodDownloadRepository {
    private VodDownLoadMyEntityDao dao;

    public VodDownloadRepository(Context context) {
        this.dao = DaoUtil.getDaoSession(context).f();
        // Reset the query builder's global flags
        this.dao.t();
        g_2.k = false;
        this.dao.t();
        g_2.l = false;
    }

    /**
     * Existence is decided by DownLoadId alone. The lookup and the write are separate steps, and
     * this method is not synchronized.
     */
    public void saveOrUpdate(VodDownLoadMyEntity download) {
        if (findExisting(download) == null) {
            insertEntity(download);
        } else {
            updateEntity(download);
        }
    }

    /**
     * This deletes every row with this DownLoadId. A null argument does nothing.
     */
    public void removeDownload(VodDownLoadMyEntity download) {
        if (download != null) {
            this.dao.t().p(VodDownLoadMyEntityDao.Properties.DownLoadId.a(download.getDownLoadId())).d().d();
        }
    }

    @Nullable
    public synchronized List<VodDownLoadMyEntity> loadAllDownloads() {
        g_2 queryBuilder = this.dao.t();
        try {
            // Any query failure returns null, whereas loadPendingDownloads returns an empty list.
            return queryBuilder.l();
        } catch (Exception e) {
            return null;
        }
    }

    public List<VodDownLoadMyEntity> loadPendingDownloads() {
        g_2 queryBuilder = this.dao.t();
        List list = new ArrayList();
        try {
            list = queryBuilder.p(VodDownLoadMyEntityDao.Properties.NStatus.a(4)).l();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This never returns null. A failed query yields an empty list.
        return list == null ? new ArrayList() : list;
    }

    public VodDownLoadMyEntity getByDownloadId(String str) {
        g_2 queryBuilder = this.dao.t();
        List list = null;
        try {
            list = queryBuilder.p(VodDownLoadMyEntityDao.Properties.DownLoadId.a(str)).l();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This returns null when nothing matches or the query throws. When several rows share the
        // id, the first one wins.
        if (list == null || list.size() <= 0) {
            return null;
        }
        return (VodDownLoadMyEntity) list.get(0);
    }

    public synchronized List<VodDownLoadMyEntity> loadExceptStatus() {
        g_2 queryBuilder = this.dao.t();
        queryBuilder.p(VodDownLoadMyEntityDao.Properties.NStatus.b(4));
        // Unlike the other loaders, query exceptions propagate to the caller here.
        return queryBuilder.l();
    }

    public Object findExisting(VodDownLoadMyEntity vodDownLoadMyEntity) {
        if (vodDownLoadMyEntity == null) {
            return null;
        }
        List list = null;
        try {
            // A query failure is logged and treated as "not found", so saveOrUpdate then inserts.
            list = this.dao.t().p(VodDownLoadMyEntityDao.Properties.DownLoadId.a(vodDownLoadMyEntity.getDownLoadId())).l();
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
                // A constraint violation is logged and swallowed, and the entity is not stored.
                this.dao.m(vodDownLoadMyEntity);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void updateEntity(VodDownLoadMyEntity vodDownLoadMyEntity) {
        // The argument must be non-null, because this call is outside the try.
        VodDownLoadMyEntity existing = getByDownloadId(vodDownLoadMyEntity.getDownLoadId());
        try {
            // The existing row is deleted before the insert, so if the insert then fails, neither
            // row remains.
            removeDownload(existing);
            insertEntity(vodDownLoadMyEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void replaceAll(List<VodDownLoadMyEntity> list) {
        try {
            // Any failure is silently ignored, and the caller gets no signal.
            this.dao.x(list);
        } catch (Exception e) {
        }
    }
}
