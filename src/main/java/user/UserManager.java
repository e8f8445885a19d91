/*
 * The user and config are loaded lazily from storage on first read and cached in fields; setters
 * write storage first and then the field. Methods touching user or config are synchronized on the
 * one instance, so the check-then-load steps do not interleave. Splash state and night mode live
 * only in memory and reset on restart.
 */
package user;

import android.text.TextUtils;

import com.callevex.common.db.DBUtil;
import com.callevex.common.util.SpUtils;
import com.callevex.skit.bean.ConfigModel;
import com.callevex.skit.dao.UserModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * The session: the logged-in user (kept in the database as the UserModel row with isLogin 1, so
 * it survives restarts), the app config from the server, the backend base URL and the splash
 * state.
 */
public class UserManager {

    /** System property naming the backend; tests and the start command set it. */
    public static final String BASE_URL_PROPERTY = "skit.baseUrl";
    /**
     * Used when the property is unset; it already ends in a slash.
     */
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";
    private static final String SP_CONFIG = "app_config";

    private static final UserManager INSTANCE = new UserManager();

    /**
     * Cached copy of the stored row with isLogin 1. Null means it is not yet loaded or nobody is
     * logged in.
     */
    private UserModel user;
    private ConfigModel config;
    private int splashState;
    private int nightMode;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** Makes user the logged-in account and stores it; any other stored account is logged out. */
    public synchronized void setUser(UserModel user) {
        List<UserModel> stored = DBUtil.getUserService().queryAll();
        for (UserModel other : stored) {
            // Comparing uids keeps the incoming account from being set to 0 and then written
            // again. TextUtils.equals treats two null uids as equal.
            if (other.getIsLogin() == 1 && !TextUtils.equals(other.getUid(), user.getUid())) {
                other.setIsLogin(0);
                DBUtil.getUserService().insertOrUpdate(other);
            }
        }
        user.setIsLogin(1);
        // The given object itself becomes the cached user, so later changes to it show through
        // getUser.
        DBUtil.getUserService().insertOrUpdate(user);
        this.user = user;
    }

    /** The logged-in user, read from the database on first use; null when nobody is logged in. */
    public synchronized UserModel getUser() {
        // With nobody logged in the field stays null, so every call queries the database again.
        if (user == null) {
            for (UserModel stored : DBUtil.getUserService().queryAll()) {
                // If several rows carry the flag, the first one in query order wins.
                if (stored.getIsLogin() == 1) {
                    user = stored;
                    break;
                }
            }
        }
        return user;
    }

    public boolean isLogin() {
        return getUser() != null;
    }

    /** Clears the login flag of the current user; the account stays stored for switching back. */
    public synchronized void logout() {
        // Going through getUser loads the stored row first, so logout works even if nothing has
        // read the user yet in this run.
        UserModel current = getUser();
        if (current != null) {
            current.setIsLogin(0);
            DBUtil.getUserService().insertOrUpdate(current);
        }
        user = null;
    }

    /** The logged-in user's uid, "" when nobody is logged in. */
    public String getUserId() {
        UserModel current = getUser();
        // Callers get "" rather than null, unlike getPhone, which returns null when nobody is
        // logged in.
        return current == null || current.getUid() == null ? "" : current.getUid();
    }

    public String getPhone() {
        UserModel current = getUser();
        return current == null ? null : current.getPhone();
    }

    public synchronized void setConfig(ConfigModel config) {
        this.config = config;
        // Stored as Gson JSON under app_config, so getConfig can restore it after a restart.
        SpUtils.putString(SP_CONFIG, new Gson().toJson(config));
    }

    /** The last config from the server, also from a previous run; null before any was loaded. */
    public synchronized ConfigModel getConfig() {
        if (config == null) {
            String json = SpUtils.getString(SP_CONFIG);
            // An empty or missing stored value leaves config null.
            if (!TextUtils.isEmpty(json)) {
                config = new Gson().fromJson(json, ConfigModel.class);
            }
        }
        return config;
    }

    public String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // A property value without a trailing slash gets one appended, so paths can be joined
        // directly.
        return url.endsWith("/") ? url : url + "/";
    }

    public int getSplashState() {
        return splashState;
    }

    public void setSplashState(int splashState) {
        this.splashState = splashState;
    }

    public void setNightMode(int nightMode) {
        this.nightMode = nightMode;
    }
}
