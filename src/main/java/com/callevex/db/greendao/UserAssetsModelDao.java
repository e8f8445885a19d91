/*
 * Maps UserAssetsModel objects to rows of a keyless SQLite table for greenDAO, where one user can
 * own many rows. Writes bind the five fields into a reused statement; reads build entities through
 * the constructor or refill one in place. Because there is no key, readKey, getKey and
 * updateKeyAfterInsert all return null, so rows are told apart only by their column values.
 * _queryUserModel_BalanceList looks up a user's rows: it builds a filtered query once, then reuses
 * it per thread with the user id filled in.
 */
package com.callevex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.callevex.skit.dao.UserAssetsModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import app.db.DaoSession;

/**
 * DAO for table "USER_ASSETS_MODEL". The table has no key; its rows are the balance entries of a
 * user, read through UserModel.getBalanceList by USER_ID.
 */
public class UserAssetsModelDao extends AbstractDao<UserAssetsModel, Void> {

    public static final String TABLENAME = "USER_ASSETS_MODEL";

    /**
     * Properties of entity UserAssetsModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * USER_ID has no UNIQUE or key constraint, so inserting the same balance twice leaves two
         * identical rows.
         */
        public final static Property UserId = new Property(0, long.class, "userId", false, "USER_ID");
        public final static Property AccountType = new Property(1, int.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Quantity is text, so amounts are stored and read back exactly as given, with no numeric
         * rounding.
         */
        public final static Property Quantity = new Property(3, String.class, "quantity", false, "QUANTITY");
        public final static Property TipUrl = new Property(4, String.class, "tipUrl", false, "TIP_URL");
    }

    /**
     * Built on the first lookup and cached for later ones; it is created under the lock on this
     * DAO.
     */
    private Query<UserAssetsModel> userModel_BalanceListQuery;

    public UserAssetsModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ASSETS_MODEL\" (" + //
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"ACCOUNT_TYPE\" INTEGER NOT NULL ," + // 1: accountType
                "\"NAME\" TEXT," + // 2: name
                "\"QUANTITY\" TEXT," + // 3: quantity
                "\"TIP_URL\" TEXT );"); // 4: tipUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ASSETS_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAssetsModel entity) {
        // Clearing first matters with a reused statement: a row with a null tipUrl would otherwise
        // take the tipUrl of the row bound before it.
        stmt.clearBindings();
        // userId and accountType are primitives and always bound; 0 is stored when either was
        // never set.
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getAccountType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(4, quantity);
        }

        String tipUrl = entity.getTipUrl();
        if (tipUrl != null) {
            stmt.bindString(5, tipUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAssetsModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getAccountType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(4, quantity);
        }

        String tipUrl = entity.getTipUrl();
        if (tipUrl != null) {
            stmt.bindString(5, tipUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so nothing is read and null is returned for every row.
        return null;
    }

    @Override
    public UserAssetsModel readEntity(Cursor cursor, int offset) {
        UserAssetsModel entity = new UserAssetsModel( //
            cursor.getLong(offset + 0), // userId
            cursor.getInt(offset + 1), // accountType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // quantity
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // tipUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAssetsModel entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setAccountType(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuantity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTipUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * The row id SQLite returns is dropped, since the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserAssetsModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(UserAssetsModel entity) {
        // Null for every entity, so there is no key to find a single row by.
        return null;
    }

    @Override
    public boolean hasKey(UserAssetsModel entity) {
        // No primary key: rows are only ever inserted
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "balanceList" to-many relationship of UserModel. */
    public List<UserAssetsModel> _queryUserModel_BalanceList(long userId) {
        // The lock covers only the lazy build, so two threads cannot each create and store a
        // query; the field is assigned once.
        synchronized (this) {
            if (userModel_BalanceListQuery == null) {
                QueryBuilder<UserAssetsModel> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 as a placeholder; the real user id is set on each
                // call before listing.
                queryBuilder.where(Properties.UserId.eq(null));
                userModel_BalanceListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // cannot change a query running on another thread.
        Query<UserAssetsModel> query = userModel_BalanceListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // For userId 42 this runs WHERE USER_ID = 42 and returns all of that user's rows, or an
        // empty list when there are none.
        return query.list();
    }

}
