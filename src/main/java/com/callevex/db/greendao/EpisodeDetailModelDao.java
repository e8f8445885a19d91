/*
 * Maps EpisodeDetailModel objects to and from rows of a 23-column SQLite table for greenDAO.
 * createTable and dropTable manage the schema. On writes the framework calls one of the bindValues
 * overloads to fill a prepared statement, and on reads the readEntity methods copy cursor columns
 * back into an entity. Properties, the CREATE TABLE text, both bindValues methods and readEntity
 * all share the same column positions, so adding or moving a field means changing every one of
 * them together. The key is the episode's own primitive id, which is always bound from the entity
 * rather than generated.
 */
package com.callevex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.callevex.skit.bean.EpisodeDetailModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;

/**
 * DAO for table "EPISODE_DETAIL_MODEL", the locally stored short-play episodes, one row per
 * EPISODE_ID: saving an episode again replaces its row (unlock, like, favourite and follow state).
 */
public class EpisodeDetailModelDao extends AbstractDao<EpisodeDetailModel, Long> {

    /**
     * Must match the table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "EPISODE_DETAIL_MODEL";

    /**
     * Properties of entity EpisodeDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property marked as primary key. Its type is primitive long, so
         * the key can never be absent, which is why hasKey is not supported.
         */
        public final static Property EpisodeId = new Property(0, long.class, "episodeId", true, "EPISODE_ID");
        public final static Property DramaId = new Property(1, long.class, "dramaId", false, "DRAMA_ID");
        public final static Property AccountId = new Property(2, long.class, "accountId", false, "ACCOUNT_ID");
        public final static Property AccountName = new Property(3, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property FrontCover = new Property(7, String.class, "frontCover", false, "FRONT_COVER");
        public final static Property FrontSnap = new Property(8, String.class, "frontSnap", false, "FRONT_SNAP");
        public final static Property Part = new Property(9, int.class, "part", false, "PART");
        public final static Property TotalEpisodes = new Property(10, int.class, "totalEpisodes", false, "TOTAL_EPISODES");
        public final static Property Finish = new Property(11, int.class, "finish", false, "FINISH");
        public final static Property Unlocked = new Property(12, int.class, "unlocked", false, "UNLOCKED");
        /**
         * Price and TotalPrice are kept as text, so they come back exactly as stored and any
         * arithmetic on them is left to the caller.
         */
        public final static Property Price = new Property(13, String.class, "price", false, "PRICE");
        public final static Property TotalPrice = new Property(14, String.class, "totalPrice", false, "TOTAL_PRICE");
        public final static Property IsLike = new Property(15, int.class, "isLike", false, "IS_LIKE");
        public final static Property Likes = new Property(16, long.class, "likes", false, "LIKES");
        public final static Property IsFavorite = new Property(17, int.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property Favorite = new Property(18, long.class, "favorite", false, "FAVORITE");
        public final static Property IsFocusOn = new Property(19, int.class, "isFocusOn", false, "IS_FOCUS_ON");
        public final static Property Shares = new Property(20, long.class, "shares", false, "SHARES");
        public final static Property IsChasingDrama = new Property(21, int.class, "isChasingDrama", false, "IS_CHASING_DRAMA");
        public final static Property AdvertiseApi = new Property(22, String.class, "advertiseApi", false, "ADVERTISE_API");
    }

    /**
     * Created by the DaoSession; the config supplies the prepared statements and entity cache this
     * DAO works with.
     */
    public EpisodeDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals: column n is read at cursor offset +
        // n and bound at statement index n + 1.
        db.execSQL("CREATE TABLE " + constraint + "\"EPISODE_DETAIL_MODEL\" (" + //
                "\"EPISODE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: episodeId
                "\"DRAMA_ID\" INTEGER NOT NULL ," + // 1: dramaId
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 2: accountId
                "\"ACCOUNT_NAME\" TEXT," + // 3: accountName
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"NAME\" TEXT," + // 5: name
                "\"URL\" TEXT," + // 6: url
                "\"FRONT_COVER\" TEXT," + // 7: frontCover
                "\"FRONT_SNAP\" TEXT," + // 8: frontSnap
                "\"PART\" INTEGER NOT NULL ," + // 9: part
                "\"TOTAL_EPISODES\" INTEGER NOT NULL ," + // 10: totalEpisodes
                "\"FINISH\" INTEGER NOT NULL ," + // 11: finish
                "\"UNLOCKED\" INTEGER NOT NULL ," + // 12: unlocked
                "\"PRICE\" TEXT," + // 13: price
                "\"TOTAL_PRICE\" TEXT," + // 14: totalPrice
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 15: isLike
                "\"LIKES\" INTEGER NOT NULL ," + // 16: likes
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 17: isFavorite
                "\"FAVORITE\" INTEGER NOT NULL ," + // 18: favorite
                "\"IS_FOCUS_ON\" INTEGER NOT NULL ," + // 19: isFocusOn
                "\"SHARES\" INTEGER NOT NULL ," + // 20: shares
                "\"IS_CHASING_DRAMA\" INTEGER NOT NULL ," + // 21: isChasingDrama
                "\"ADVERTISE_API\" TEXT );"); // 22: advertiseApi
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EPISODE_DETAIL_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Used when the DAO runs on greenDAO's Database abstraction. It must write exactly what the
     * SQLiteStatement overload writes, because either one may be used depending on the database in
     * use.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EpisodeDetailModel entity) {
        // Statements are reused between entities, so old bindings are cleared first. Otherwise a
        // null avatar, following an entity whose avatar was set, would write the earlier avatar.
        stmt.clearBindings();
        // Statement indexes start at 1, one above the Property ordinal: episodeId (ordinal 0)
        // binds at 1, and advertiseApi (ordinal 22) binds at 23.
        stmt.bindLong(1, entity.getEpisodeId());
        stmt.bindLong(2, entity.getDramaId());
        stmt.bindLong(3, entity.getAccountId());

        String accountName = entity.getAccountName();
        // A null string is left unbound, which SQLite stores as NULL; readEntity turns it back
        // into null.
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String frontCover = entity.getFrontCover();
        if (frontCover != null) {
            stmt.bindString(8, frontCover);
        }

        String frontSnap = entity.getFrontSnap();
        if (frontSnap != null) {
            stmt.bindString(9, frontSnap);
        }
        // Primitive fields are always bound, so their NOT NULL columns never receive NULL; an int
        // that was never set is written as 0.
        stmt.bindLong(10, entity.getPart());
        stmt.bindLong(11, entity.getTotalEpisodes());
        stmt.bindLong(12, entity.getFinish());
        stmt.bindLong(13, entity.getUnlocked());

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(14, price);
        }

        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(15, totalPrice);
        }
        stmt.bindLong(16, entity.getIsLike());
        stmt.bindLong(17, entity.getLikes());
        stmt.bindLong(18, entity.getIsFavorite());
        stmt.bindLong(19, entity.getFavorite());
        stmt.bindLong(20, entity.getIsFocusOn());
        stmt.bindLong(21, entity.getShares());
        stmt.bindLong(22, entity.getIsChasingDrama());

        String advertiseApi = entity.getAdvertiseApi();
        if (advertiseApi != null) {
            stmt.bindString(23, advertiseApi);
        }
    }

    /**
     * Framework-statement twin of the method above; keep both in step field by field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EpisodeDetailModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getEpisodeId());
        stmt.bindLong(2, entity.getDramaId());
        stmt.bindLong(3, entity.getAccountId());

        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(4, accountName);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String frontCover = entity.getFrontCover();
        if (frontCover != null) {
            stmt.bindString(8, frontCover);
        }

        String frontSnap = entity.getFrontSnap();
        if (frontSnap != null) {
            stmt.bindString(9, frontSnap);
        }
        stmt.bindLong(10, entity.getPart());
        stmt.bindLong(11, entity.getTotalEpisodes());
        stmt.bindLong(12, entity.getFinish());
        stmt.bindLong(13, entity.getUnlocked());

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(14, price);
        }

        String totalPrice = entity.getTotalPrice();
        if (totalPrice != null) {
            stmt.bindString(15, totalPrice);
        }
        stmt.bindLong(16, entity.getIsLike());
        stmt.bindLong(17, entity.getLikes());
        stmt.bindLong(18, entity.getIsFavorite());
        stmt.bindLong(19, entity.getFavorite());
        stmt.bindLong(20, entity.getIsFocusOn());
        stmt.bindLong(21, entity.getShares());
        stmt.bindLong(22, entity.getIsChasingDrama());

        String advertiseApi = entity.getAdvertiseApi();
        if (advertiseApi != null) {
            stmt.bindString(23, advertiseApi);
        }
    }

    /**
     * The key is the first of this entity's columns. offset is where those columns begin in the
     * cursor, and it is non-zero when the cursor holds other columns before them.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty entity with the no-argument constructor and fills it through the in-place
     * overload, so both read paths share one column mapping.
     */
    @Override
    public EpisodeDetailModel readEntity(Cursor cursor, int offset) {
        EpisodeDetailModel entity = new EpisodeDetailModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EpisodeDetailModel entity, int offset) {
        // Every column is read by position, so offset + n must match ordinal n. Text columns are
        // checked with isNull first, so a stored NULL comes back as null.
        entity.setEpisodeId(cursor.getLong(offset + 0));
        entity.setDramaId(cursor.getLong(offset + 1));
        entity.setAccountId(cursor.getLong(offset + 2));
        entity.setAccountName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFrontCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFrontSnap(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Primitive columns skip the null check because the schema declares them NOT NULL.
        entity.setPart(cursor.getInt(offset + 9));
        entity.setTotalEpisodes(cursor.getInt(offset + 10));
        entity.setFinish(cursor.getInt(offset + 11));
        entity.setUnlocked(cursor.getInt(offset + 12));
        entity.setPrice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTotalPrice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsLike(cursor.getInt(offset + 15));
        entity.setLikes(cursor.getLong(offset + 16));
        entity.setIsFavorite(cursor.getInt(offset + 17));
        entity.setFavorite(cursor.getLong(offset + 18));
        entity.setIsFocusOn(cursor.getInt(offset + 19));
        entity.setShares(cursor.getLong(offset + 20));
        entity.setIsChasingDrama(cursor.getInt(offset + 21));
        entity.setAdvertiseApi(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    /**
     * After an insert, greenDAO passes the SQLite row id. Because EPISODE_ID is an INTEGER PRIMARY
     * KEY, it is the row id: for episode 1001, rowId is 1001 and the entity keeps the id it
     * already had.
     */
    @Override
    protected final Long updateKeyAfterInsert(EpisodeDetailModel entity, long rowId) {
        entity.setEpisodeId(rowId);
        return rowId;
    }

    /**
     * Returns null only for a null entity. For any real entity the primitive id is boxed,
     * including 0 when it was never set.
     */
    @Override
    public Long getKey(EpisodeDetailModel entity) {
        if (entity != null) {
            return entity.getEpisodeId();
        } else {
            return null;
        }
    }

    /**
     * Throws for every entity, so callers write with insert, insertOrReplace or update rather than
     * a method that must first ask whether a key exists.
     */
    @Override
    public boolean hasKey(EpisodeDetailModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
