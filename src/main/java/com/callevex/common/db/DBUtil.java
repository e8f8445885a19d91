/*
 * Opens the greenDAO database in init and keeps the session in a static field. Each getter wraps
 * one table's DAO in a fresh Service that holds no other state, so callers may fetch services as
 * often as they like.
 */
package com.callevex.common.db;

import android.content.Context;

import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.dao.UserModel;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import app.db.DaoMaster;
import app.db.DaoSession;

/**
 * Holds the one greenDAO session of the app and hands out a small service per table.
 * init must run before any service is used (BCApplication.onCreate).
 */
public class DBUtil {

    private static final String DB_NAME = "skit.db";

    /**
     * Null until init runs; any getter called before then throws a NullPointerException.
     */
    private static DaoSession daoSession;

    public static void init(Context context) {
        // A dev session uses greenDAO's DevOpenHelper, which drops and recreates all tables when
        // the schema version rises, and the stored rows are lost.
        daoSession = DaoMaster.newDevSession(context, DB_NAME);
    }

    /** Stored short-play episodes (the offline "1.0.2" variant). */
    public static Service<EpisodeDetailModel> getShortPlayService() {
        return new Service<>(daoSession.getEpisodeDetailModelDao());
    }

    public static Service<FriendModel> getFriendService() {
        return new Service<>(daoSession.getFriendModelDao());
    }

    public static Service<GroupModel> getGroupService() {
        return new Service<>(daoSession.getGroupModelDao());
    }

    /** Accounts that have logged in on this device, one row per account. */
    public static Service<UserModel> getUserService() {
        return new Service<>(daoSession.getUserModelDao());
    }

    /**
     * The operations callers use on one table. insertOrUpdate replaces the row with the same key.
     */
    public static class Service<T> {

        private final AbstractDao<T, ?> dao;

        Service(AbstractDao<T, ?> dao) {
            this.dao = dao;
        }

        public List<T> queryAll() {
            return dao.loadAll();
        }

        public void insertOrUpdate(T entity) {
            // Goes by the entity's key: an existing row with that key is overwritten, and
            // otherwise a row is added.
            dao.insertOrReplace(entity);
        }

        public void insertOrUpdate(List<T> entities) {
            // All entities are written in one transaction.
            dao.insertOrReplaceInTx(entities);
        }

        public void delete(T entity) {
            dao.delete(entity);
        }

        public void deleteAll() {
            dao.deleteAll();
        }

        public QueryBuilder<T> queryBuilder() {
            // For queries beyond loadAll, built on the same DAO.
            return dao.queryBuilder();
        }
    }
}
