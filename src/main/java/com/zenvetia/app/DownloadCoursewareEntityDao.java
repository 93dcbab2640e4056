/*
 * Maps DownloadCoursewareEntity objects to rows of a twelve-column SQLite table through greenDAO,
 * keyed by an autoincrement _id. The static createTable and dropTable manage the schema. The base
 * class calls bindValues to fill insert and update statements, and readKey and readEntity to turn
 * cursor rows back into objects. Properties, the CREATE TABLE text, the bind indexes and the
 * cursor offsets all follow one column order, so a column added or moved must change all four
 * together. updateKeyAfterInsert copies the new row id into the entity after an insert.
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
import com.zenvetia.core.greendao.dao.DownloadCoursewareEntity;

/**
 * DAO for table "DOWNLOAD_COURSEWARE_ENTITY".
 */
public class DownloadCoursewareEntityDao extends AbstractDao<DownloadCoursewareEntity, Long> {

    /**
     * This name must match the quoted table name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "DOWNLOAD_COURSEWARE_ENTITY";

    /**
     * Properties of entity DownloadCoursewareEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives, in order, its ordinal (the column's position in the table and in
         * cursor rows), Java type, field name, primary-key flag and column name. Id alone is the
         * key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BundleId = new Property(1, Integer.class, "bundleId", false, "BUNDLE_ID");
        public final static Property BundleName = new Property(2, String.class, "bundleName", false, "BUNDLE_NAME");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property Dir = new Property(5, String.class, "dir", false, "DIR");
        public final static Property CourseType = new Property(6, String.class, "courseType", false, "COURSE_TYPE");
        public final static Property SubjectId = new Property(7, Integer.class, "subjectId", false, "SUBJECT_ID");
        public final static Property SubjectName = new Property(8, String.class, "subjectName", false, "SUBJECT_NAME");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property Size = new Property(10, Long.class, "size", false, "SIZE");
        public final static Property EndPos = new Property(11, Long.class, "endPos", false, "END_POS");
    }


    /**
     * greenDAO builds this DAO with a DaoConfig describing the table. The second form also links
     * the owning session.
     */
    public DownloadCoursewareEntityDao(DaoConfig config) {
        super(config);
    }

    public DownloadCoursewareEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, a repeated create is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint, and the other columns accept NULL, matching the boxed
        // field types. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_COURSEWARE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT  ," + // 0: id
                "\"BUNDLE_ID\" INTEGER ," + // 1: bundleId
                "\"BUNDLE_NAME\" TEXT ," + // 2: bundleName
                "\"FILE_NAME\" TEXT ," + // 3: fileName
                "\"FILE_PATH\" TEXT ," + // 4: filePath
                "\"DIR\" TEXT ," + // 5: dir
                "\"COURSE_TYPE\" TEXT ," + // 6: courseType
                "\"SUBJECT_ID\" INTEGER ," + // 7: subjectId
                "\"SUBJECT_NAME\" TEXT ," + // 8: subjectName
                "\"STATUS\" INTEGER ," + // 9: status
                "\"SIZE\" INTEGER ," + // 10: size
                "\"END_POS\" INTEGER);"); // 11: endPos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_COURSEWARE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * The parameter index is the ordinal plus one, because SQLite parameters start at 1. For
     * example, id binds to 1 and endPos (ordinal 11) binds to 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadCoursewareEntity entity) {
        // The statement is reused between entities. Clearing first makes each null field bind as
        // NULL instead of keeping the previous entity's value.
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

        String v7 = entity.getCourseType();
        if (v7 != null) {
            stmt.bindString(7, v7);
        }

        Integer v8 = entity.getSubjectId();
        if (v8 != null) {
            stmt.bindLong(8, v8);
        }

        String v9 = entity.getSubjectName();
        if (v9 != null) {
            stmt.bindString(9, v9);
        }

        Integer v10 = entity.getStatus();
        if (v10 != null) {
            stmt.bindLong(10, v10);
        }

        Long v11 = entity.getSize();
        if (v11 != null) {
            stmt.bindLong(11, v11);
        }

        Long v12 = entity.getEndPos();
        if (v12 != null) {
            stmt.bindLong(12, v12);
        }
    }

    /**
     * These are the same bindings for a platform SQLiteStatement. Keep this overload in step with
     * the one above, because the base class may call either.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadCoursewareEntity entity) {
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

        String v7 = entity.getCourseType();
        if (v7 != null) {
            stmt.bindString(7, v7);
        }

        Integer v8 = entity.getSubjectId();
        if (v8 != null) {
            stmt.bindLong(8, v8);
        }

        String v9 = entity.getSubjectName();
        if (v9 != null) {
            stmt.bindString(9, v9);
        }

        Integer v10 = entity.getStatus();
        if (v10 != null) {
            stmt.bindLong(10, v10);
        }

        Long v11 = entity.getSize();
        if (v11 != null) {
            stmt.bindLong(11, v11);
        }

        Long v12 = entity.getEndPos();
        if (v12 != null) {
            stmt.bindLong(12, v12);
        }
    }

    /**
     * Columns are read at offset plus ordinal, where offset is the position at which this entity's
     * columns begin in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL key reads as null rather than as the 0 that getLong
        // could return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadCoursewareEntity readEntity(Cursor cursor, int offset) {
        // Builds the entity from twelve columns in ordinal order, each read as null when its
        // column is NULL, so missing values never turn into 0. For example, with offset 3 and a
        // NULL STATUS, column 12 is checked and status stays null.
        DownloadCoursewareEntity entity = new DownloadCoursewareEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bundleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bundleName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dir
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // courseType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // subjectId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subjectName
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // size
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // endPos
        );
        return entity;
    }

    /**
     * Refills an existing entity with the same column mapping as the constructor call above. A
     * change to one mapping must also be made to the other.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadCoursewareEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBundleId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBundleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDir(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubjectId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSubjectName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSize(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setEndPos(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }

    /**
     * The row id that SQLite assigned is written back, so later update and delete calls can find
     * this row by its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadCoursewareEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(DownloadCoursewareEntity entity) {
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
    public boolean hasKey(DownloadCoursewareEntity entity) {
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
