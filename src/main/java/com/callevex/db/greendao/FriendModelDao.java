/*
 * Maps FriendModel objects to rows of a six-column SQLite table for greenDAO, with a nullable Long
 * id that SQLite fills on insert. Writes go through the bindValues overloads, and reads go through
 * readKey and the readEntity pair. updateKeyAfterInsert then writes the new row id back into the
 * entity, so later updates and deletes can find the row. Properties, createTable, bindValues and
 * readEntity share one column order and must change together.
 */
package com.callevex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.callevex.skit.dao.FriendModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;

/**
 * DAO for table "FRIEND_MODEL". UID is UNIQUE, so insertOrReplace of a friend that comes from
 * the server without an id replaces the stored row of the same uid instead of adding a second one.
 */
public class FriendModelDao extends AbstractDao<FriendModel, Long> {

    public static final String TABLENAME = "FRIEND_MODEL";

    /**
     * Properties of entity FriendModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is an INTEGER PRIMARY KEY without NOT NULL, so inserting with a null id lets SQLite
         * pick the next row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Level = new Property(2, int.class, "level", false, "LEVEL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Nick = new Property(4, String.class, "nick", false, "NICK");
        public final static Property Uid = new Property(5, String.class, "uid", false, "UID");
    }

    public FriendModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The UNIQUE constraint on UID accepts any number of rows whose uid is NULL, since SQLite
        // treats NULLs as distinct. A plain insert of a non-null uid that is already stored fails
        // with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"LEVEL\" INTEGER NOT NULL ," + // 2: level
                "\"NAME\" TEXT," + // 3: name
                "\"NICK\" TEXT," + // 4: nick
                "\"UID\" TEXT UNIQUE );"); // 5: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendModel entity) {
        // Cleared first because the statement is reused; otherwise a friend with no nick would be
        // saved with the previous friend's nick.
        stmt.clearBindings();

        // Binding the id only when it is present is what lets SQLite assign one for new friends.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
        // Level is an int, so it is always bound, and 0 is written when it was never set.
        stmt.bindLong(3, entity.getLevel());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(5, nick);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for the framework statement type; both must bind the
     * same values at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
        stmt.bindLong(3, entity.getLevel());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(5, nick);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key as a nullable Long, so a NULL column yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendModel readEntity(Cursor cursor, int offset) {
        // Arguments go to the FriendModel constructor in column order. Reordering either side
        // silently swaps values, such as name and nick, which are both strings.
        FriendModel entity = new FriendModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.getInt(offset + 2), // level
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nick
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // uid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendModel entity, int offset) {
        // Refills an existing entity with the same mapping as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNick(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendModel entity, long rowId) {
        // Stores SQLite's new row id in the entity: a friend inserted with a null id leaves with,
        // say, id 7, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendModel entity) {
        // Reports false for a new friend built without an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
