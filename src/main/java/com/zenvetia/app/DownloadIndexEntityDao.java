/*
 * Maps DownloadIndexEntity objects to rows of an eleven-column SQLite table through greenDAO,
 * keyed by an autoincrement _id. createTable and dropTable manage the schema. The base class calls
 * bindValues to fill insert and update statements, and readKey and readEntity to build objects
 * from cursor rows. Properties, the CREATE TABLE text, the bind indexes and the cursor offsets all
 * follow one column order, so a column added or moved must change all four. updateKeyAfterInsert
 * copies the new row id into the entity after an insert.
 */
package com.zenvetia.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;
import com.zenvetia.core.greendao.dao.DownloadIndexEntity;

/**
 * DAO for table "DOWNLOAD_INDEX_ENTITY".
 */
public class DownloadIndexEntityDao extends AbstractDao<DownloadIndexEntity, Long> {

    /**
     * This name must match the quoted table name in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "DOWNLOAD_INDEX_ENTITY";

    /**
     * Properties of entity DownloadIndexEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the ordinal (the column's position in the table and in cursor rows),
         * Java type, field name, primary-key flag and column name. Id alone is the key, stored in
         * column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BundleId = new Property(1, Integer.class, "bundleId", false, "BUNDLE_ID");
        public final static Property BundleName = new Property(2, String.class, "bundleName", false, "BUNDLE_NAME");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property Dir = new Property(5, String.class, "dir", false, "DIR");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property AddTime = new Property(7, Long.class, "addTime", false, "ADD_TIME");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property Size = new Property(9, Long.class, "size", false, "SIZE");
        public final static Property EndPos = new Property(10, Long.class, "endPos", false, "END_POS");
    }


    /**
     * greenDAO builds this DAO with a DaoConfig describing the table. The second form also links
     * the owning session.
     */
    public DownloadIndexEntityDao(DaoConfig config) {
        super(config);
    }

    public DownloadIndexEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint, and the other columns accept NULL, matching the boxed
        // field types. CREATE_TIME holds text, while ADD_TIME holds an integer.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INDEX_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT  ," + // 0: id
                "\"BUNDLE_ID\" INTEGER ," + // 1: bundleId
                "\"BUNDLE_NAME\" TEXT ," + // 2: bundleName
                "\"FILE_NAME\" TEXT ," + // 3: fileName
                "\"FILE_PATH\" TEXT ," + // 4: filePath
                "\"DIR\" TEXT ," + // 5: dir
                "\"CREATE_TIME\" TEXT ," + // 6: createTime
                "\"ADD_TIME\" INTEGER ," + // 7: addTime
                "\"STATUS\" INTEGER ," + // 8: status
                "\"SIZE\" INTEGER ," + // 9: size
                "\"END_POS\" INTEGER);"); // 10: endPos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INDEX_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * The parameter index is the ordinal plus one, because SQLite parameters are 1-based. For
     * example, id binds to 1 and endPos (ordinal 10) binds to 11.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadIndexEntity entity) {
        // The statement is reused between entities. Clearing first makes each null field bind as
        // NULL instead of keeping the last entity's value.
        stmt.clearBindings();

        Long v1 = entity.getId();
        // Leaving the id unbound on insert lets SQLite assign the next row id.
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }

        Integer v2 = entity.getBundleId();
        if (v2 != null) {
            stmt.bindLong(2, v2);
        }

        String v3 = entity.getBundleName();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }

        String v4 = entity.getFileName();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }

        String v5 = entity.getFilePath();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }

        String v6 = entity.getDir();
        if (v6 != null) {
            stmt.bindString(6, v6);
        }

        String v7 = entity.getCreateTime();
        if (v7 != null) {
            stmt.bindString(7, v7);
        }

        Long v8 = entity.getAddTime();
        if (v8 != null) {
            stmt.bindLong(8, v8);
        }

        Integer v9 = entity.getStatus();
        if (v9 != null) {
            stmt.bindLong(9, v9);
        }

        Long v10 = entity.getSize();
        if (v10 != null) {
            stmt.bindLong(10, v10);
        }

        Long v11 = entity.getEndPos();
        if (v11 != null) {
            stmt.bindLong(11, v11);
        }

    }

    /**
     * These are the same bindings for a platform SQLiteStatement. Keep this overload in step with
     * the one above, because the base class may call either.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadIndexEntity entity) {
        stmt.clearBindings();

        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }

        Integer v2 = entity.getBundleId();
        if (v2 != null) {
            stmt.bindLong(2, v2);
        }

        String v3 = entity.getBundleName();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }

        String v4 = entity.getFileName();
        if (v4 != null) {
            stmt.bindString(4, v4);
        }

        String v5 = entity.getFilePath();
        if (v5 != null) {
            stmt.bindString(5, v5);
        }

        String v6 = entity.getDir();
        if (v6 != null) {
            stmt.bindString(6, v6);
        }

        String v7 = entity.getCreateTime();
        if (v7 != null) {
            stmt.bindString(7, v7);
        }

        Long v8 = entity.getAddTime();
        if (v8 != null) {
            stmt.bindLong(8, v8);
        }

        Integer v9 = entity.getStatus();
        if (v9 != null) {
            stmt.bindLong(9, v9);
        }

        Long v10 = entity.getSize();
        if (v10 != null) {
            stmt.bindLong(10, v10);
        }

        Long v11 = entity.getEndPos();
        if (v11 != null) {
            stmt.bindLong(11, v11);
        }

    }

    /**
     * Columns are read at offset plus ordinal, where offset is the position at which this entity's
     * columns begin in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull comes first, so a NULL key reads as null rather than as the 0 that getLong could
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadIndexEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity from eleven columns in ordinal order, each read as null when its
        // column is NULL. For example, with offset 2 and a NULL ADD_TIME, column 9 is checked and
        // addTime stays null.
        DownloadIndexEntity entity = new DownloadIndexEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bundleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bundleName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dir
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // addTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // size
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // endPos
        );
        return entity;
    }

    /**
     * Refills an existing entity with the same column mapping as the constructor call above. A
     * change to one mapping must also be made to the other.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadIndexEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBundleId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBundleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDir(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSize(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setEndPos(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }

    /**
     * The row id that SQLite assigned is written back, so later update and delete calls can find
     * this row by its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadIndexEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(DownloadIndexEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true when the entity carries an id. Unlike getKey, it does not accept a null entity.
     */
    @Override
    public boolean hasKey(DownloadIndexEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Always returns true, so the base DAO treats these entities as changeable in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
