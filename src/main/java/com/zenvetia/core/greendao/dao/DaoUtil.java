package com.zenvetia.core.greendao.dao;

import android.content.Context;

import app.db.DaoMaster;
import app.db.DaoSession;

/**
 * The app's one greenDAO session over its local database.
 */
public class DaoUtil {
    private static final String DB_NAME = "zenvetia.db";
    private static volatile DaoSession daoSession;

    private DaoUtil() {
    }

    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            synchronized (DaoUtil.class) {
                if (daoSession == null) {
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
                    daoSession = new DaoMaster(helper.getWritableDb()).newSession();
                }
            }
        }
        return daoSession;
    }
}
