/*
 * Holds one DAO for each of the three download entities, all on the session's database. The
 * constructor clones each DaoConfig from the master's map, so this session's identity cache is its
 * own. It then builds each DAO on that copy and registers it under its entity class. clear empties
 * the three caches, after which loads read from the database again.
 */
package app.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

import com.zenvetia.app.VodDownLoadMyEntityDao;
import com.zenvetia.app.DownloadCoursewareEntityDao;
import com.zenvetia.app.DownloadIndexEntityDao;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig vodDownLoadMyEntityDaoConfig;
    private final DaoConfig downloadCoursewareEntityDaoConfig;
    private final DaoConfig downloadIndexEntityDaoConfig;

    private final VodDownLoadMyEntityDao vodDownLoadMyEntityDao;
    private final DownloadCoursewareEntityDao downloadCoursewareEntityDao;
    private final DownloadIndexEntityDao downloadIndexEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's config untouched, and each session sets up its own scope of
        // the requested type. A DAO class missing from the map makes get return null, and this
        // line then throws.
        vodDownLoadMyEntityDaoConfig = daoConfigMap.get(VodDownLoadMyEntityDao.class).clone();
        vodDownLoadMyEntityDaoConfig.initIdentityScope(type);

        downloadCoursewareEntityDaoConfig = daoConfigMap.get(DownloadCoursewareEntityDao.class).clone();
        downloadCoursewareEntityDaoConfig.initIdentityScope(type);

        downloadIndexEntityDaoConfig = daoConfigMap.get(DownloadIndexEntityDao.class).clone();
        downloadIndexEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's scope is set, because the DAO reads its
        // identity scope from the config when it is constructed.
        vodDownLoadMyEntityDao = new VodDownLoadMyEntityDao(vodDownLoadMyEntityDaoConfig, this);
        downloadCoursewareEntityDao = new DownloadCoursewareEntityDao(downloadCoursewareEntityDaoConfig, this);
        downloadIndexEntityDao = new DownloadIndexEntityDao(downloadIndexEntityDaoConfig, this);

        // Registering under the entity class lets AbstractDaoSession methods such as insert or
        // load pick the right DAO from an entity's class.
        registerDao(VodDownLoadMyEntity.class, vodDownLoadMyEntityDao);
        registerDao(DownloadCoursewareEntity.class, downloadCoursewareEntityDao);
        registerDao(DownloadIndexEntity.class, downloadIndexEntityDao);
    }
    
    public void clear() {
        // Only the cached objects are dropped; no database row changes. The next load builds new
        // objects.
        vodDownLoadMyEntityDaoConfig.clearIdentityScope();
        downloadCoursewareEntityDaoConfig.clearIdentityScope();
        downloadIndexEntityDaoConfig.clearIdentityScope();
    }

    public VodDownLoadMyEntityDao getVodDownLoadMyEntityDao() {
        return vodDownLoadMyEntityDao;
    }

    public DownloadCoursewareEntityDao getDownloadCoursewareEntityDao() {
        return downloadCoursewareEntityDao;
    }

    public DownloadIndexEntityDao getDownloadIndexEntityDao() {
        return downloadIndexEntityDao;
    }

}
