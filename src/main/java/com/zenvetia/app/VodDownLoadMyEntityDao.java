/*
 * Maps VodDownLoadMyEntity objects to rows of a six-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The bindValues overloads copy an
 * entity's fields into a statement, and readKey and the readEntity methods turn a cursor row back
 * into fields. Every method relies on one column order: the Properties ordinals 0 to 5, the CREATE
 * TABLE column list, the statement bind indexes 1 to 6 and the cursor offsets offset+0 to offset+5
 * must all line up, so adding or moving a column means changing each of them together. After an
 * insert, updateKeyAfterInsert writes the generated row id back into the entity.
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
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;

/**
 * DAO for table "VOD_DOWN_LOAD_MY_ENTITY".
 */
public class VodDownLoadMyEntityDao extends AbstractDao<VodDownLoadMyEntity, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out again rather than using the
     * constant, so a rename must touch both strings as well.
     */
    public static final String TABLENAME = "VOD_DOWN_LOAD_MY_ENTITY";

    /**
     * Properties of entity VodDownLoadMyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set and column name _id; the ordinal equals the
         * cursor offset that readKey and readEntity use for the id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownLoadId = new Property(1, String.class, "downLoadId", false, "DOWN_LOAD_ID");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        /**
         * Integer properties are stored as SQLite INTEGER: they are widened to long by bindLong on
         * write and read back with getInt.
         */
        public final static Property SubjectId = new Property(3, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property NStatus = new Property(4, Integer.class, "nStatus", false, "N_STATUS");
        public final static Property NPercent = new Property(5, Integer.class, "nPercent", false, "N_PERCENT");
    }


    public VodDownLoadMyEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public VodDownLoadMyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound (a null
        // id) gets a new row id from SQLite. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"VOD_DOWN_LOAD_MY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT  ," + // 0: id
                "\"DOWN_LOAD_ID\" TEXT ," + // 1: downLoadId
                "\"COURSE_ID\" TEXT ," + // 2: courseId
                "\"SUBJECT_ID\" INTEGER ," + // 3: subjectId
                "\"N_STATUS\" INTEGER ," + // 4: nStatus
                "\"N_PERCENT\" INTEGER);"); // 5: nPercent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOD_DOWN_LOAD_MY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VodDownLoadMyEntity entity) {
        // Clearing first matters because the statement may be reused: a null field skips its bind,
        // and without the clear that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // Bind indexes are 1-based and follow the column order, so id goes to index 1 and nPercent
        // to index 6.
        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }

        String v2 = entity.getDownLoadId();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }

        String v3 = entity.getCourseId();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }

        Integer v4 = entity.getSubjectId();
        if (v4 != null) {
            stmt.bindLong(4, v4);
        }

        Integer v5 = entity.getNStatus();
        if (v5 != null) {
            stmt.bindLong(5, v5);
        }

        Integer v6 = entity.getNPercent();
        if (v6 != null) {
            stmt.bindLong(6, v6);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VodDownLoadMyEntity entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical in indexes and null handling.
        stmt.clearBindings();

        Long v1 = entity.getId();
        if (v1 != null) {
            stmt.bindLong(1, v1);
        }

        String v2 = entity.getDownLoadId();
        if (v2 != null) {
            stmt.bindString(2, v2);
        }

        String v3 = entity.getCourseId();
        if (v3 != null) {
            stmt.bindString(3, v3);
        }

        Integer v4 = entity.getSubjectId();
        if (v4 != null) {
            stmt.bindLong(4, v4);
        }

        Integer v5 = entity.getNStatus();
        if (v5 != null) {
            stmt.bindLong(5, v5);
        }

        Integer v6 = entity.getNPercent();
        if (v6 != null) {
            stmt.bindLong(6, v6);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 3 the id
        // is read from column 3. A NULL id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VodDownLoadMyEntity readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before reading because getLong and getInt return 0 for NULL;
        // for example, a row whose N_PERCENT is NULL gives nPercent null, not 0.
        VodDownLoadMyEntity entity = new VodDownLoadMyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downLoadId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // subjectId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // nStatus
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // nPercent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VodDownLoadMyEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row, and sets a field to null
        // where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownLoadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubjectId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setNPercent(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(VodDownLoadMyEntity entity, long rowId) {
        // rowId is the id SQLite assigned, so after the insert the entity carries its own primary
        // key; for example, the first insert into a table that never held rows leaves getId() at
        // 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VodDownLoadMyEntity entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VodDownLoadMyEntity entity) {
        // Dereferences entity directly, so the caller must pass a non-null entity. The result is
        // true once an id is set, whether the entity was read from the table or has already been
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }

}
