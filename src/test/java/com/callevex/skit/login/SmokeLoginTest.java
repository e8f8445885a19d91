package com.callevex.skit.login;

import static org.junit.Assert.assertTrue;

import com.callevex.skit.AppTest;
import com.callevex.skit.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import user.UserManager;

public class SmokeLoginTest extends AppTest {
    @Test
    public void mainStartsLoggedIn() {
        login("13900000001");
        assertTrue(UserManager.getInstance().isLogin());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertTrue(main.findViewById(android.R.id.content) != null);
    }
}
