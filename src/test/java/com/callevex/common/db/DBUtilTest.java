/*
 * Checks DBUtil's services against the app's database: insertOrUpdate on entities that match a
 * stored row replaces that row instead of adding one, and values read back after another
 * DBUtil.init are the last ones written. Each test calls init in setUp, and the test body calls
 * init again before reading. Query-builder filters on account id and on a name pattern are checked
 * as well.
 */
package com.callevex.common.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.db.greendao.FriendModelDao;
import com.callevex.db.greendao.GroupModelDao;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.dao.UserModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBUtilTest {

    @Before
    public void setUp() {
        // init must run before any get...Service call, so it runs before every test.
        DBUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void episodeUnlockAndLikeStateIsKept() {
        // A list overload stores both episodes, each with accountId 1.
        DBUtil.getShortPlayService().insertOrUpdate(Arrays.asList(episode(0, 1, "Rain"), episode(1, 1, "Sun")));
        EpisodeDetailModel first = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.EpisodeId.eq(0L)).unique();
        // The entity read back from the query is changed and saved again through the single-entity
        // overload.
        first.setUnlocked(1);
        first.setIsLike(1);
        first.setLikes(101);
        DBUtil.getShortPlayService().insertOrUpdate(first);

        // Initialising again makes the assertions below read through fresh services instead of the
        // objects used for writing.
        DBUtil.init(RuntimeEnvironment.getApplication());
        // The update must replace episode 0 and not add a third row.
        assertEquals(2, DBUtil.getShortPlayService().queryAll().size());
        EpisodeDetailModel stored = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.EpisodeId.eq(0L)).unique();
        assertEquals(1, stored.getUnlocked());
        assertEquals(1, stored.getIsLike());
        assertEquals(101, stored.getLikes());
        // The name, which the update did not touch, keeps its stored value.
        assertEquals("Rain", stored.getName());
        assertEquals(2, DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.AccountId.eq(1L)).list().size());
        // Of "Rain" and "Sun", only "Sun" contains a "u", so the pattern matches one row.
        assertEquals(1, DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.Name.like("%u%")).list().size());
    }

    /**
     * Builds an episode with only its id, account id and name set.
     */
    private static EpisodeDetailModel episode(long id, long accountId, String name) {
        EpisodeDetailModel episode = new EpisodeDetailModel();
        episode.setEpisodeId(id);
        episode.setAccountId(accountId);
        episode.setName(name);
        return episode;
    }

    @Test
    public void friendsAndGroupsAreStoredOncePerUidAndGroupId() {
        // The friend table is emptied first, so the count below depends only on this test's
        // inserts.
        DBUtil.getFriendService().deleteAll();
        DBUtil.getFriendService().insertOrUpdate(Arrays.asList(
                new FriendModel(null, "a.png", 1, "Ann", "ann", "u1"),
                new FriendModel(null, "b.png", 2, "Bob", "bob", "u2")));
        // A friend fetched again from the server (no local id) replaces the stored one.
        DBUtil.getFriendService().insertOrUpdate(new FriendModel(null, "b2.png", 3, "Bob", "bobby", "u2"));

        DBUtil.init(RuntimeEnvironment.getApplication());
        // Three friends were written, but Bob's two share uid u2, so two rows remain.
        assertEquals(2, DBUtil.getFriendService().queryAll().size());
        FriendModel bob = DBUtil.getFriendService().queryBuilder()
                .where(FriendModelDao.Properties.Uid.eq("u2")).unique();
        // The stored row for u2 holds the second write's values, nick "bobby" and level 3.
        assertEquals("bobby", bob.getNick());
        assertEquals(3, bob.getLevel());

        // The second write keeps groupId g1 but changes the name and number.
        DBUtil.getGroupService().insertOrUpdate(Arrays.asList(
                new GroupModel(null, "g1", "g.png", "Team", "hi", "3", "1", "1", "u1", "7")));
        DBUtil.getGroupService().insertOrUpdate(
                new GroupModel(null, "g1", "g.png", "Team A", "hi", "4", "1", "1", "u1", "7"));
        DBUtil.init(RuntimeEnvironment.getApplication());
        List<GroupModel> groups = DBUtil.getGroupService().queryAll();
        // Both writes used groupId g1, so only one group row remains.
        assertEquals(1, groups.size());
        GroupModel group = DBUtil.getGroupService().queryBuilder()
                .where(GroupModelDao.Properties.GroupId.eq("g1")).unique();
        assertEquals("Team A", group.getName());
        assertEquals("4", group.getNumber());
    }

    @Test
    public void sameAccountSavedTwiceIsOneRow() {
        // The first write of ann has a token and isLogin set to 1.
        UserModel first = new UserModel("ann", "u1");
        first.setUserId(11);
        first.setToken("t1");
        first.setIsLogin(1);
        UserModel second = new UserModel("bob", "u2");
        second.setUserId(12);
        DBUtil.getUserService().insertOrUpdate(first);
        DBUtil.getUserService().insertOrUpdate(second);
        UserModel again = new UserModel("ann", "u1");
        again.setUserId(11);
        again.setToken("t2");
        // Same userId 11 as the first user, with a new token and isLogin left unset.
        DBUtil.getUserService().insertOrUpdate(again);

        DBUtil.init(RuntimeEnvironment.getApplication());
        List<UserModel> users = DBUtil.getUserService().queryAll();
        // Three saves of two distinct userIds leave two rows.
        assertEquals(2, users.size());
        // The row order from queryAll is not assumed, so ann is picked by userId.
        UserModel ann = users.get(0).getUserId() == 11 ? users.get(0) : users.get(1);
        assertEquals("t2", ann.getToken());
        // isLogin is 0 because the later object did not set it: the row is replaced as a whole,
        // not merged with the earlier values.
        assertEquals(0, ann.getIsLogin());
        // A user with no balances gives an empty list, not null.
        assertEquals(0, ann.getBalanceList().size());
    }
}
