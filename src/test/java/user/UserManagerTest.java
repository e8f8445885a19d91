/*
 * Checks that UserManager.setUser marks the user logged in both in memory and in the row stored
 * through DBUtil, and that logout clears the flag in both while the row stays.
 */
package user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callevex.common.db.DBUtil;
import com.callevex.skit.dao.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    /**
     * Scans every stored UserModel for the uid and returns its isLogin value, or -1 when no row
     * matches, so a missing row is never read as logged out.
     */
    private static int storedLoginFlag(String uid) {
        for (UserModel stored : DBUtil.getUserService().queryAll()) {
            if (uid.equals(stored.getUid())) {
                return stored.getIsLogin();
            }
        }
        return -1;
    }

    @Test
    public void loginIsStoredAndLogoutClearsIt() {
        UserModel user = new UserModel();
        user.setUid("u1");
        user.setToken("t1");
        UserManager.getInstance().setUser(user);

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("u1", UserManager.getInstance().getUserId());
        assertEquals(1, storedLoginFlag("u1"));

        UserManager.getInstance().logout();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(0, storedLoginFlag("u1"));
    }
}
