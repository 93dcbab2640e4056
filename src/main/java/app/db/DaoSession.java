package app.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;

import com.zenvetia.app.VodDownLoadMyEntityDao;
import com.zenvetia.app.DownloadCoursewareEntityDao;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig vodDownLoadMyEntityDaoConfig;
    private final DaoConfig downloadCoursewareEntityDaoConfig;

    private final VodDownLoadMyEntityDao vodDownLoadMyEntityDao;
    private final DownloadCoursewareEntityDao downloadCoursewareEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        vodDownLoadMyEntityDaoConfig = daoConfigMap.get(VodDownLoadMyEntityDao.class).clone();
        vodDownLoadMyEntityDaoConfig.initIdentityScope(type);

        downloadCoursewareEntityDaoConfig = daoConfigMap.get(DownloadCoursewareEntityDao.class).clone();
        downloadCoursewareEntityDaoConfig.initIdentityScope(type);

        vodDownLoadMyEntityDao = new VodDownLoadMyEntityDao(vodDownLoadMyEntityDaoConfig, this);
        downloadCoursewareEntityDao = new DownloadCoursewareEntityDao(downloadCoursewareEntityDaoConfig, this);

        registerDao(VodDownLoadMyEntity.class, vodDownLoadMyEntityDao);
        registerDao(DownloadCoursewareEntity.class, downloadCoursewareEntityDao);
    }
    
    public void clear() {
        vodDownLoadMyEntityDaoConfig.clearIdentityScope();
        downloadCoursewareEntityDaoConfig.clearIdentityScope();
    }

    public VodDownLoadMyEntityDao getVodDownLoadMyEntityDao() {
        return vodDownLoadMyEntityDao;
    }

    public DownloadCoursewareEntityDao getDownloadCoursewareEntityDao() {
        return downloadCoursewareEntityDao;
    }

}
