/*
 * The greenDAO DAO that maps User to the USER table. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement using 1-based indexes, and the readEntity
 * methods read one back from a cursor starting at a given column. updateKeyAfterInsert writes the
 * new row id back into the entity.
 */
package com.lx.mobile.android.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    public static class Properties {
        /**
         * The first number is the column ordinal, which matches the offsets in readEntity; "_id"
         * is the primary key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property LogName = new Property(2, String.class, "logName", false, "LOG_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Activate = new Property(5, int.class, "activate", false, "ACTIVATE");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match Properties and the bind indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" TEXT," +
                "\"LOG_NAME\" TEXT," +
                "\"PASSWORD\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"ACTIVATE\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing drops any values left from an earlier use of the statement, and any index left
        // unbound is inserted as NULL.
        stmt.clearBindings();
        if (entity.getId() != null) {
            // A null id is left unbound, so SQLite assigns the INTEGER PRIMARY KEY, e.g. 1 for the
            // first row; updateKeyAfterInsert then stores that value.
            stmt.bindLong(1, entity.getId());
        }
        bindString(stmt, 2, entity.getUserId());
        bindString(stmt, 3, entity.getLogName());
        bindString(stmt, 4, entity.getPassword());
        bindString(stmt, 5, entity.getPhone());
        stmt.bindLong(6, entity.getActivate());
    }

    /**
     * Null strings are skipped rather than bound, which leaves those columns NULL.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, User entity, int offset) {
        // offset is the cursor column of _id, so a query whose USER columns start later still
        // reads the right ones. For example, offset 3 reads USER_ID from column 4.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // There is no null check here because ACTIVATE is NOT NULL.
        entity.setActivate(cursor.getInt(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Changes the entity in place, so the caller's object carries its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(User entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows update calls to write existing rows.
        return true;
    }
}
