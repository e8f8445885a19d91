/*
 * Maps GroupModel objects to rows of a ten-column SQLite table for greenDAO; apart from the
 * nullable Long id, every field is a string. bindValues fills a reused statement and leaves null
 * fields as SQL NULL. readEntity builds or refills a GroupModel from the cursor, and
 * updateKeyAfterInsert writes the assigned row id back so getKey and hasKey can see it.
 * Properties, createTable, both bindValues overloads and both readEntity methods share one column
 * order, so a new field must be added to all of them in the same position.
 */
package com.callevex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.callevex.skit.dao.GroupModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;

/**
 * DAO for table "GROUP_MODEL". GROUP_ID is UNIQUE, so insertOrReplace of a group that comes from
 * the server without an id replaces the stored row of the same groupId instead of adding a second one.
 */
public class GroupModelDao extends AbstractDao<GroupModel, Long> {

    public static final String TABLENAME = "GROUP_MODEL";

    /**
     * Properties of entity GroupModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Nullable Long key stored in _id, an INTEGER PRIMARY KEY that SQLite fills with the next
         * row id when no value is bound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * GROUP_ID carries the UNIQUE constraint. Rows with a NULL groupId never clash with each
         * other, while two rows with the same groupId do.
         */
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Notice = new Property(4, String.class, "notice", false, "NOTICE");
        /**
         * Number and Status are stored as text, so queries on them compare strings; for example,
         * "10" sorts before "9".
         */
        public final static Property Number = new Property(5, String.class, "number", false, "NUMBER");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property SwitchX = new Property(7, String.class, "switchX", false, "SWITCH_X");
        public final static Property Uid = new Property(8, String.class, "uid", false, "UID");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
    }

    public GroupModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left unchanged and no error is raised.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" TEXT UNIQUE," + // 1: groupId
                "\"IMAGE\" TEXT," + // 2: image
                "\"NAME\" TEXT," + // 3: name
                "\"NOTICE\" TEXT," + // 4: notice
                "\"NUMBER\" TEXT," + // 5: number
                "\"STATUS\" TEXT," + // 6: status
                "\"SWITCH_X\" TEXT," + // 7: switchX
                "\"UID\" TEXT," + // 8: uid
                "\"USER_ID\" TEXT );"); // 9: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DROP TABLE deletes every stored group; with ifExists false it fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupModel entity) {
        // Bindings from the previous group are wiped, so a field that is null now is not written
        // with the earlier group's value.
        stmt.clearBindings();

        // With no id bound, the insert lets SQLite choose the key. With an id bound, that row is
        // targeted, and insertOrReplace replaces it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The index is the ordinal plus one: groupId (ordinal 1) binds at 2, and userId (ordinal
        // 9) binds at 10.
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(5, notice);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(6, number);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        String switchX = entity.getSwitchX();
        if (switchX != null) {
            stmt.bindString(8, switchX);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(9, uid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
    }

    /**
     * Same bindings for the framework SQLiteStatement; any edit to one overload must be repeated
     * in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(5, notice);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(6, number);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }

        String switchX = entity.getSwitchX();
        if (switchX != null) {
            stmt.bindString(8, switchX);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(9, uid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the first of this entity's columns, found at offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Since nine of them are strings, a mismatch
        // with the GroupModel constructor still compiles and swaps values unnoticed.
        GroupModel entity = new GroupModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // notice
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // number
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // switchX
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupModel entity, int offset) {
        // In-place read with the same mapping, used when an existing entity object is refreshed
        // from a row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNotice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSwitchX(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupModel entity, long rowId) {
        // Stores the row id SQLite assigned, so a group inserted without an id gets, for example,
        // 12, and later update or delete calls find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupModel entity) {
        // Null for a null entity, or for a group that was never inserted and never given an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupModel entity) {
        // False until an id is set or written back by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
