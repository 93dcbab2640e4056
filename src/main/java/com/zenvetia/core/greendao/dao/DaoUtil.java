package com.zenvetia.core.greendao.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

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
                    DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME) {
                        @Override
                        public void onUpgrade(Database db, int oldVersion, int newVersion) {
                            // a new schema has added tables only: create the missing ones and keep the stored rows
                            DaoMaster.createAllTables(db, true);
                        }
                    };
                    daoSession = new DaoMaster(helper.getWritableDb()).newSession();
                }
            }
        }
        return daoSession;
    }
}
