/*
 * Holds one DAO per entity table for a single session. Each DAO is built from the session's own
 * copy of the master's configuration, so the session gets its own identity scope. Entity classes
 * are registered against their DAOs so generic session calls reach the right table.
 */
package app.db;

import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.db.greendao.FriendModelDao;
import com.callevex.db.greendao.GroupModelDao;
import com.callevex.db.greendao.UserAssetsModelDao;
import com.callevex.db.greendao.UserModelDao;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.dao.UserAssetsModel;
import com.callevex.skit.dao.UserModel;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession {

    public final EpisodeDetailModelDao episodeDetailDao;
    public final DaoConfig episodeDetailConfig;
    public final FriendModelDao friendDao;
    public final DaoConfig friendConfig;
    public final GroupModelDao groupDao;
    public final DaoConfig groupConfig;
    public final UserAssetsModelDao userAssetsDao;
    public final DaoConfig userAssetsConfig;
    public final UserModelDao userDao;
    public final DaoConfig userConfig;

    public DaoSession(Database db, IdentityScopeType type, Map daoConfigMap) {
        super(db);

        // The config is cloned before its identity scope is set, so the master's map stays
        // untouched and sessions never share cached entities; a missing map entry fails here with
        // a NullPointerException.
        episodeDetailConfig = ((DaoConfig) daoConfigMap.get(EpisodeDetailModelDao.class)).clone();
        episodeDetailConfig.initIdentityScope(type);

        friendConfig = ((DaoConfig) daoConfigMap.get(FriendModelDao.class)).clone();
        friendConfig.initIdentityScope(type);

        groupConfig = ((DaoConfig) daoConfigMap.get(GroupModelDao.class)).clone();
        groupConfig.initIdentityScope(type);

        userAssetsConfig = ((DaoConfig) daoConfigMap.get(UserAssetsModelDao.class)).clone();
        userAssetsConfig.initIdentityScope(type);

        userConfig = ((DaoConfig) daoConfigMap.get(UserModelDao.class)).clone();
        userConfig.initIdentityScope(type);

        // Each DAO is created only after its config has an identity scope, because the DAO takes
        // that config at construction.
        episodeDetailDao = new EpisodeDetailModelDao(episodeDetailConfig, this);
        friendDao = new FriendModelDao(friendConfig, this);
        groupDao = new GroupModelDao(groupConfig, this);
        userAssetsDao = new UserAssetsModelDao(userAssetsConfig, this);
        userDao = new UserModelDao(userConfig, this);

        // registerDao maps entity classes to DAOs, so session-level insert, load, update and
        // delete find the DAO from the entity's class.
        registerDao(EpisodeDetailModel.class, episodeDetailDao);
        registerDao(FriendModel.class, friendDao);
        registerDao(GroupModel.class, groupDao);
        registerDao(UserAssetsModel.class, userAssetsDao);
        registerDao(UserModel.class, userDao);
    }

    /**
     * The getters return the same instances as the public fields.
     */
    public EpisodeDetailModelDao getEpisodeDetailModelDao() {
        return episodeDetailDao;
    }

    public FriendModelDao getFriendModelDao() {
        return friendDao;
    }

    public GroupModelDao getGroupModelDao() {
        return groupDao;
    }

    public UserAssetsModelDao getUserAssetsModelDao() {
        return userAssetsDao;
    }

    public UserModelDao getUserModelDao() {
        return userDao;
    }

}
