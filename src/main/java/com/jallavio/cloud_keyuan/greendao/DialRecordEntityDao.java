package com.jallavio.cloud_keyuan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.amap.api.col._3nl.s0_2;

import dao.EntityDao;
import dao.PropertyColumn;

import app.database.EntitySession;

import db.Database;

/**
 * DAO for DIAL_RECORD_ENTITY that maps the twelve DialRecordEntity fields to columns by index.
 */
public class DialRecordEntityDao extends EntityDao {

    public static final String TABLENAME = "DIAL_RECORD_ENTITY";

    /**
     * Properties of entity DialRecordEntity, each mapping a field to its column.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset used by readEntity, and the bind index is ordinal + 1.
         * For example, Phone at ordinal 5 binds at index 6.
         */
        public static final PropertyColumn Id = new PropertyColumn(0, Long.class, "id", true, "_id");
        public static final PropertyColumn User_id = new PropertyColumn(1, Long.class, "user_id", false, "USER_ID");
        public static final PropertyColumn Task_id = new PropertyColumn(2, Long.class, "task_id", false, "TASK_ID");
        public static final PropertyColumn Customer_id = new PropertyColumn(3, Long.class, "customer_id", false, "CUSTOMER_ID");
        public static final PropertyColumn Name = new PropertyColumn(4, String.class, "name", false, "NAME");
        public static final PropertyColumn Phone = new PropertyColumn(5, String.class, "phone", false, "PHONE");
        public static final PropertyColumn Duration = new PropertyColumn(6, Integer.class, "duration", false, "DURATION");
        public static final PropertyColumn Type = new PropertyColumn(7, Integer.class, "type", false, "TYPE");
        public static final PropertyColumn Datetime = new PropertyColumn(8, String.class, "datetime", false, "DATETIME");
        public static final PropertyColumn Record_url = new PropertyColumn(9, String.class, "record_url", false, "RECORD_URL");
        public static final PropertyColumn Record_path = new PropertyColumn(10, String.class, "record_path", false, "RECORD_PATH");
        public static final PropertyColumn Create_time = new PropertyColumn(11, String.class, "create_time", false, "CREATE_TIME");
    }


    public DialRecordEntityDao(Database db, EntitySession daoSession) {
        super(db, daoSession);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        // Clears a reused statement, so every null field below stays NULL rather than keeping the
        // prior row's value.
        stmt.clearBindings();

        DialRecordEntity dialRecord = (DialRecordEntity) entity;
        Long id = dialRecord.getId();
        // A null id is left unbound, so the database assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user_id = dialRecord.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        Long task_id = dialRecord.getTask_id();
        if (task_id != null) {
            stmt.bindLong(3, task_id);
        }

        Long customer_id = dialRecord.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(4, customer_id);
        }

        String name = dialRecord.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String phone = dialRecord.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        // duration and type are Integers widened to long for binding. A null value leaves the
        // column NULL.
        Integer duration = dialRecord.getDuration();
        if (duration != null) {
            stmt.bindLong(7, duration);
        }

        Integer type = dialRecord.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }

        String datetime = dialRecord.getDatetime();
        if (datetime != null) {
            stmt.bindString(9, datetime);
        }

        String record_url = dialRecord.getRecord_url();
        if (record_url != null) {
            stmt.bindString(10, record_url);
        }

        String record_path = dialRecord.getRecord_path();
        if (record_path != null) {
            stmt.bindString(11, record_path);
        }

        String create_time = dialRecord.getCreate_time();
        if (create_time != null) {
            stmt.bindString(12, create_time);
        }
    }

    @Override
    public void bindDatabaseValues(s0_2 stmt, Object entity) {
        stmt.m();

        DialRecordEntity dialRecord = (DialRecordEntity) entity;
        Long id = dialRecord.getId();
        if (id != null) {
            stmt.j(1, id);
        }

        Long user_id = dialRecord.getUser_id();
        if (user_id != null) {
            stmt.j(2, user_id);
        }

        Long task_id = dialRecord.getTask_id();
        if (task_id != null) {
            stmt.j(3, task_id);
        }

        Long customer_id = dialRecord.getCustomer_id();
        if (customer_id != null) {
            stmt.j(4, customer_id);
        }

        String name = dialRecord.getName();
        if (name != null) {
            stmt.k(5, name);
        }

        String phone = dialRecord.getPhone();
        if (phone != null) {
            stmt.k(6, phone);
        }

        Integer duration = dialRecord.getDuration();
        if (duration != null) {
            stmt.j(7, duration);
        }

        Integer type = dialRecord.getType();
        if (type != null) {
            stmt.j(8, type);
        }

        String datetime = dialRecord.getDatetime();
        if (datetime != null) {
            stmt.k(9, datetime);
        }

        String record_url = dialRecord.getRecord_url();
        if (record_url != null) {
            stmt.k(10, record_url);
        }

        String record_path = dialRecord.getRecord_path();
        if (record_path != null) {
            stmt.k(11, record_path);
        }

        String create_time = dialRecord.getCreate_time();
        if (create_time != null) {
            stmt.k(12, create_time);
        }
    }

    @Override
    public Object getKey(Object entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        DialRecordEntity dialRecordEntity = (DialRecordEntity) entity;
        return dialRecordEntity != null ? dialRecordEntity.getId() : null;
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Every column is null-checked, including duration and type. NULL therefore reads back as
        // null rather than 0, which is what isDialed, isConnect and isUnConnect test for.
        DialRecordEntity entity = new DialRecordEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // task_id
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // customer_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // duration
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // datetime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // record_url
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // record_path
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // create_time
        );
        return entity;
    }


    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The key is _id at offset + 0. A NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        DialRecordEntity dialRecord = (DialRecordEntity) entity;
        dialRecord.setId(rowId);
        return rowId;
    }
}
