/*
 * Sets up the greenDAO schema of five entity tables at schema version 3, creating and dropping the
 * tables and handing out sessions over one database. The constructor registers each DAO class so
 * its configuration lands in daoConfigMap, which every DaoSession copies. The open helpers create
 * all tables on first open, and DevOpenHelper rebuilds them from scratch whenever the stored
 * version differs.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.db.greendao.FriendModelDao;
import com.callevex.db.greendao.GroupModelDao;
import com.callevex.db.greendao.UserAssetsModelDao;
import com.callevex.db.greendao.UserModelDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Raising this sends an existing database through onUpgrade; with DevOpenHelper that erases
	 * every stored row.
	 */
	public static final int SCHEMA_VERSION = 3;

	/**
	 * ifNotExists true lets the call run against a database that already has some of the tables.
	 */
	public static void createAllTables(Database db, boolean ifNotExists) {
		EpisodeDetailModelDao.createTable(db, ifNotExists);
		FriendModelDao.createTable(db, ifNotExists);
		GroupModelDao.createTable(db, ifNotExists);
		UserAssetsModelDao.createTable(db, ifNotExists);
		UserModelDao.createTable(db, ifNotExists);
	}

	/**
	 * ifExists true tolerates tables that were never created.
	 */
	public static void dropAllTables(Database db, boolean ifExists) {
		EpisodeDetailModelDao.dropTable(db, ifExists);
		FriendModelDao.dropTable(db, ifExists);
		GroupModelDao.dropTable(db, ifExists);
		UserAssetsModelDao.dropTable(db, ifExists);
		UserModelDao.dropTable(db, ifExists);
	}

	/**
	 * Opens or creates the named database for writing, upgrading it if needed, and returns a
	 * session with the default identity scope.
	 */
	public static DaoSession newDevSession(Context context, String name) {
		Database db = new DevOpenHelper(context, name).getWritableDb();
		DaoMaster daoMaster = new DaoMaster(db);
		return daoMaster.newSession();
	}

	public DaoMaster(SQLiteDatabase db) {
		// Wraps the platform database in greenDAO's Database interface.
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Each registration builds a DaoConfig keyed by DAO class; DaoSession looks these up by
		// class, so a DAO left out here fails there.
		registerDaoClass(EpisodeDetailModelDao.class);
		registerDaoClass(FriendModelDao.class);
		registerDaoClass(GroupModelDao.class);
		registerDaoClass(UserAssetsModelDao.class);
		registerDaoClass(UserModelDao.class);
	}

	@Override
	public DaoSession newSession() {
		// The no-argument session uses the IdentityScopeType.Session identity scope.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		// Lets callers choose the identity scope, e.g. None to skip entity caching.
		return new DaoSession(db, type, daoConfigMap);
	}

	public static abstract class OpenHelper extends DatabaseOpenHelper {


		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}
		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			// With false, the CREATE statements carry no IF NOT EXISTS, which suits a brand-new
			// database.
			createAllTables(db, false);
		}
	}

	/** WARNING: Drops all table on Upgrade! */
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}


		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
			// Dropping with ifExists true keeps missing tables from failing the upgrade; the
			// current schema is then recreated empty.
			dropAllTables(db, true);
			onCreate(db);
		}
	}

}
