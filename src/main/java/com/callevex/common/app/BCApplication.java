/*
 * Keeps the running Application in a static field from onCreate, then initialises SpUtils and then
 * DBUtil with it, so other code can reach a Context without being passed one.
 */
package com.callevex.common.app;

import android.app.Application;
import android.content.Context;

import com.callevex.common.db.DBUtil;
import com.callevex.common.util.SpUtils;

/**
 * The application: keeps itself for static access and sets up preferences and the database.
 */
public class BCApplication extends Application {

    private static BCApplication instance;

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static BCApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls so that anything they reach through getContext or getInstance
        // already sees this object.
        instance = this;
        SpUtils.init(this);
        DBUtil.init(this);
    }
}
