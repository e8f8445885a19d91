/*
 * Maps UserModel objects to rows of one SQLite table through greenDAO's AbstractDao, keyed by the
 * long userId. createTable and dropTable manage the schema. bindValues copies an entity's 27
 * fields into the 1-based parameters of an insert or update statement. readEntity and readKey copy
 * cursor columns back, starting from an offset the caller gives. The column order in Properties,
 * createTable, bindValues and readEntity is one shared contract: column n is Property ordinal n,
 * bind parameter n + 1 and cursor column offset + n. Entities that pass through attachEntity
 * receive the session given to the constructor.
 */
package com.callevex.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.callevex.skit.dao.UserModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.db.DaoSession;

/**
 * DAO for table "USER_MODEL", one row per account. USER_ID is the primary key, so saving the same
 * account again replaces its row and the account list shows each account once.
 */
public class UserModelDao extends AbstractDao<UserModel, Long> {

    /**
     * TABLENAME matches the literal quoted in createTable and dropTable; changing one without the
     * others points the SQL at a different table.
     */
    public static final String TABLENAME = "USER_MODEL";

    /**
     * Properties of entity UserModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which must equal its place in createTable
         * and its cursor offset in readEntity; the last is the column name used in SQL. For
         * example, Email has ordinal 3, is the fourth column created, binds at parameter 4 and
         * reads at offset + 3.
         */
        public final static Property AboutUs = new Property(0, String.class, "aboutUs", false, "ABOUT_US");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property BeanBalance = new Property(2, String.class, "beanBalance", false, "BEAN_BALANCE");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        public final static Property InviteCode = new Property(5, String.class, "inviteCode", false, "INVITE_CODE");
        /**
         * int and long properties map to NOT NULL INTEGER columns and are always bound, while
         * String properties map to nullable TEXT columns.
         */
        public final static Property IsBindEmail = new Property(6, int.class, "isBindEmail", false, "IS_BIND_EMAIL");
        public final static Property IsBindInvite = new Property(7, int.class, "isBindInvite", false, "IS_BIND_INVITE");
        public final static Property IsBindPhone = new Property(8, int.class, "isBindPhone", false, "IS_BIND_PHONE");
        public final static Property IsSetPayPwd = new Property(9, int.class, "isSetPayPwd", false, "IS_SET_PAY_PWD");
        public final static Property IsSetPwd = new Property(10, int.class, "isSetPwd", false, "IS_SET_PWD");
        public final static Property Level = new Property(11, int.class, "level", false, "LEVEL");
        public final static Property Nick = new Property(12, String.class, "nick", false, "NICK");
        public final static Property Phone = new Property(13, String.class, "phone", false, "PHONE");
        public final static Property PointsBalance = new Property(14, String.class, "pointsBalance", false, "POINTS_BALANCE");
        public final static Property RedeemCode = new Property(15, String.class, "redeemCode", false, "REDEEM_CODE");
        public final static Property RemainingDays = new Property(16, long.class, "remainingDays", false, "REMAINING_DAYS");
        public final static Property RewardsBalance = new Property(17, String.class, "rewardsBalance", false, "REWARDS_BALANCE");
        public final static Property RonToken = new Property(18, String.class, "ronToken", false, "RON_TOKEN");
        public final static Property ShareDownloadUrl = new Property(19, String.class, "shareDownloadUrl", false, "SHARE_DOWNLOAD_URL");
        public final static Property StartDate = new Property(20, String.class, "startDate", false, "START_DATE");
        public final static Property TodayCheckIn = new Property(21, int.class, "todayCheckIn", false, "TODAY_CHECK_IN");
        public final static Property Token = new Property(22, String.class, "token", false, "TOKEN");
        public final static Property Uid = new Property(23, String.class, "uid", false, "UID");
        /**
         * UserId is the only property whose fourth argument is true, marking the primary key; it
         * also matches the DAO's Long key type.
         */
        public final static Property UserId = new Property(24, long.class, "userId", true, "USER_ID");
        public final static Property Vip = new Property(25, int.class, "vip", false, "VIP");
        /**
         * IsLogin is last at ordinal 26, so a column appended after it would take ordinal 27,
         * parameter 28 and offset + 27 in every method.
         */
        public final static Property IsLogin = new Property(26, int.class, "isLogin", false, "IS_LOGIN");
    }

    /**
     * Kept so that attachEntity can hand the session to each entity; the base class also receives
     * it in the constructor.
     */
    private DaoSession daoSession;

    /**
     * Stores the session in the field that attachEntity reads later.
     */
    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite fails with an error in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Strings become nullable TEXT and int or long values become INTEGER NOT NULL. USER_ID is
        // INTEGER PRIMARY KEY, which SQLite treats as the rowid, so two rows can never share a
        // userId. The column order here must match the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MODEL\" (" + //
                "\"ABOUT_US\" TEXT," + // 0: aboutUs
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"BEAN_BALANCE\" TEXT," + // 2: beanBalance
                "\"EMAIL\" TEXT," + // 3: email
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"INVITE_CODE\" TEXT," + // 5: inviteCode
                "\"IS_BIND_EMAIL\" INTEGER NOT NULL ," + // 6: isBindEmail
                "\"IS_BIND_INVITE\" INTEGER NOT NULL ," + // 7: isBindInvite
                "\"IS_BIND_PHONE\" INTEGER NOT NULL ," + // 8: isBindPhone
                "\"IS_SET_PAY_PWD\" INTEGER NOT NULL ," + // 9: isSetPayPwd
                "\"IS_SET_PWD\" INTEGER NOT NULL ," + // 10: isSetPwd
                "\"LEVEL\" INTEGER NOT NULL ," + // 11: level
                "\"NICK\" TEXT," + // 12: nick
                "\"PHONE\" TEXT," + // 13: phone
                "\"POINTS_BALANCE\" TEXT," + // 14: pointsBalance
                "\"REDEEM_CODE\" TEXT," + // 15: redeemCode
                "\"REMAINING_DAYS\" INTEGER NOT NULL ," + // 16: remainingDays
                "\"REWARDS_BALANCE\" TEXT," + // 17: rewardsBalance
                "\"RON_TOKEN\" TEXT," + // 18: ronToken
                "\"SHARE_DOWNLOAD_URL\" TEXT," + // 19: shareDownloadUrl
                "\"START_DATE\" TEXT," + // 20: startDate
                "\"TODAY_CHECK_IN\" INTEGER NOT NULL ," + // 21: todayCheckIn
                "\"TOKEN\" TEXT," + // 22: token
                "\"UID\" TEXT," + // 23: uid
                "\"USER_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 24: userId
                "\"VIP\" INTEGER NOT NULL ," + // 25: vip
                "\"IS_LOGIN\" INTEGER NOT NULL  );"); // 26: isLogin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the text is DROP TABLE IF EXISTS "USER_MODEL", which does nothing
        // when the table is absent; with false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Serves greenDAO's Database wrapper. The SQLiteStatement overload below must bind the same
     * indexes in the same order, or the two paths would write different columns.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserModel entity) {
        // clearBindings resets every parameter to NULL, so a null string skipped below is stored
        // as NULL instead of a value left over from an earlier use of the same statement.
        stmt.clearBindings();

        // Parameters are 1-based, and each field binds at its Property ordinal plus one; for
        // example aboutUs (ordinal 0) binds at 1 and uid (ordinal 23) at 24.
        String aboutUs = entity.getAboutUs();
        if (aboutUs != null) {
            stmt.bindString(1, aboutUs);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String beanBalance = entity.getBeanBalance();
        if (beanBalance != null) {
            stmt.bindString(3, beanBalance);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }

        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(6, inviteCode);
        }
        // int fields can't be null, so they are bound without a check; bindLong widens them to
        // long, which SQLite stores as INTEGER.
        stmt.bindLong(7, entity.getIsBindEmail());
        stmt.bindLong(8, entity.getIsBindInvite());
        stmt.bindLong(9, entity.getIsBindPhone());
        stmt.bindLong(10, entity.getIsSetPayPwd());
        stmt.bindLong(11, entity.getIsSetPwd());
        stmt.bindLong(12, entity.getLevel());

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(13, nick);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(14, phone);
        }

        String pointsBalance = entity.getPointsBalance();
        if (pointsBalance != null) {
            stmt.bindString(15, pointsBalance);
        }

        String redeemCode = entity.getRedeemCode();
        if (redeemCode != null) {
            stmt.bindString(16, redeemCode);
        }
        stmt.bindLong(17, entity.getRemainingDays());

        String rewardsBalance = entity.getRewardsBalance();
        if (rewardsBalance != null) {
            stmt.bindString(18, rewardsBalance);
        }

        String ronToken = entity.getRonToken();
        if (ronToken != null) {
            stmt.bindString(19, ronToken);
        }

        String shareDownloadUrl = entity.getShareDownloadUrl();
        if (shareDownloadUrl != null) {
            stmt.bindString(20, shareDownloadUrl);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(21, startDate);
        }
        stmt.bindLong(22, entity.getTodayCheckIn());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(23, token);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(24, uid);
        }
        // userId is bound every time, even when it is 0. Only a NULL key makes SQLite pick a new
        // rowid, so a userId of 0 is stored as key 0.
        stmt.bindLong(25, entity.getUserId());
        stmt.bindLong(26, entity.getVip());
        stmt.bindLong(27, entity.getIsLogin());
    }

    /**
     * Android's native statement version. Its body mirrors the overload above line for line, so a
     * change to one must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserModel entity) {
        stmt.clearBindings();

        String aboutUs = entity.getAboutUs();
        if (aboutUs != null) {
            stmt.bindString(1, aboutUs);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }

        String beanBalance = entity.getBeanBalance();
        if (beanBalance != null) {
            stmt.bindString(3, beanBalance);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }

        String inviteCode = entity.getInviteCode();
        if (inviteCode != null) {
            stmt.bindString(6, inviteCode);
        }
        stmt.bindLong(7, entity.getIsBindEmail());
        stmt.bindLong(8, entity.getIsBindInvite());
        stmt.bindLong(9, entity.getIsBindPhone());
        stmt.bindLong(10, entity.getIsSetPayPwd());
        stmt.bindLong(11, entity.getIsSetPwd());
        stmt.bindLong(12, entity.getLevel());

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(13, nick);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(14, phone);
        }

        String pointsBalance = entity.getPointsBalance();
        if (pointsBalance != null) {
            stmt.bindString(15, pointsBalance);
        }

        String redeemCode = entity.getRedeemCode();
        if (redeemCode != null) {
            stmt.bindString(16, redeemCode);
        }
        stmt.bindLong(17, entity.getRemainingDays());

        String rewardsBalance = entity.getRewardsBalance();
        if (rewardsBalance != null) {
            stmt.bindString(18, rewardsBalance);
        }

        String ronToken = entity.getRonToken();
        if (ronToken != null) {
            stmt.bindString(19, ronToken);
        }

        String shareDownloadUrl = entity.getShareDownloadUrl();
        if (shareDownloadUrl != null) {
            stmt.bindString(20, shareDownloadUrl);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(21, startDate);
        }
        stmt.bindLong(22, entity.getTodayCheckIn());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(23, token);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(24, uid);
        }
        stmt.bindLong(25, entity.getUserId());
        stmt.bindLong(26, entity.getVip());
        stmt.bindLong(27, entity.getIsLogin());
    }

    /**
     * The base class calls this when it attaches an entity it has loaded or inserted. super runs
     * first, then the entity gets the session kept in daoSession.
     */
    @Override
    protected final void attachEntity(UserModel entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is USER_ID at ordinal 24, read relative to offset so the same code works when this
     * entity's columns come after other columns in a query; with offset 0 it reads column 24.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 24);
    }

    /**
     * Builds a new UserModel through its 27-argument constructor, whose argument order must follow
     * the column ordinals. TEXT columns are checked with isNull so that a stored NULL becomes a
     * Java null; NOT NULL INTEGER columns are read directly.
     */
    @Override
    public UserModel readEntity(Cursor cursor, int offset) {
        UserModel entity = new UserModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // aboutUs
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // beanBalance
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // inviteCode
            cursor.getInt(offset + 6), // isBindEmail
            cursor.getInt(offset + 7), // isBindInvite
            cursor.getInt(offset + 8), // isBindPhone
            cursor.getInt(offset + 9), // isSetPayPwd
            cursor.getInt(offset + 10), // isSetPwd
            cursor.getInt(offset + 11), // level
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nick
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // phone
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pointsBalance
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // redeemCode
            cursor.getLong(offset + 16), // remainingDays
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // rewardsBalance
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ronToken
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // shareDownloadUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // startDate
            cursor.getInt(offset + 21), // todayCheckIn
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // token
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // uid
            cursor.getLong(offset + 24), // userId
            cursor.getInt(offset + 25), // vip
            cursor.getInt(offset + 26) // isLogin
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor, with the same ordinals and
     * null handling as the constructor form, so the same instance keeps its identity while its
     * values are refreshed.
     */
    @Override
    public void readEntity(Cursor cursor, UserModel entity, int offset) {
        entity.setAboutUs(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBeanBalance(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInviteCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsBindEmail(cursor.getInt(offset + 6));
        entity.setIsBindInvite(cursor.getInt(offset + 7));
        entity.setIsBindPhone(cursor.getInt(offset + 8));
        entity.setIsSetPayPwd(cursor.getInt(offset + 9));
        entity.setIsSetPwd(cursor.getInt(offset + 10));
        entity.setLevel(cursor.getInt(offset + 11));
        entity.setNick(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPointsBalance(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRedeemCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemainingDays(cursor.getLong(offset + 16));
        entity.setRewardsBalance(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRonToken(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setShareDownloadUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStartDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTodayCheckIn(cursor.getInt(offset + 21));
        entity.setToken(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUserId(cursor.getLong(offset + 24));
        entity.setVip(cursor.getInt(offset + 25));
        entity.setIsLogin(cursor.getInt(offset + 26));
    }

    /**
     * USER_ID is INTEGER PRIMARY KEY, an alias of SQLite's rowid, so after an insert rowId equals
     * the userId that was bound. For example, binding 42 yields rowId 42, and setUserId(42) leaves
     * the entity unchanged. The returned value becomes the key the base class uses for this
     * entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserModel entity, long rowId) {
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key. Any other entity gives its userId boxed; UserId is declared
     * as a primitive long property, so the result is a value, 0 if it was never set.
     */
    @Override
    public Long getKey(UserModel entity) {
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Because the key is a primitive long, every entity has some key value and a missing key can't
     * be told apart from a set one, so any call throws UnsupportedOperationException.
     */
    @Override
    public boolean hasKey(UserModel entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells the base class that rows of this table may be updated in place, found
     * by their key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
