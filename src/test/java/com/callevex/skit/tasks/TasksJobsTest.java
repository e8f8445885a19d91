package com.callevex.skit.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.skit.AppTest;
import com.callevex.skit.R;
import com.callevex.skit.index.SignActivity;
import com.callevex.skit.bean.ConfigModel;
import com.fn.adsdk.parallel.Ads;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import event.EventMessage;
import user.UserManager;

/** T1-T4: the check-in screen and its three tasks. */
public class TasksJobsTest extends AppTest {
    public static class Events {
        public final List<String> types = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            types.add(message.getType());
        }
    }

    static SignActivity openSign(String phone) {
        login(phone);
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(waitFor(() -> sign.binding.titleText.getText().toString().startsWith("当前余额:")));
        return sign;
    }

    /** Taps the action of the task at the position (1 watch drama, 2 reward ad, 3 share poster). */
    static void tapTask(SignActivity sign, int position) {
        RecyclerView list = sign.binding.secondList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.task_action).performClick();
    }

    @Test
    public void checkInCreditsBeansAndDisablesButton() {
        SignActivity sign = openSign("13900000101");
        assertEquals("当前余额:0", sign.binding.titleText.getText().toString());
        sign.binding.iconRight.performClick();
        assertTrue(waitFor(() -> !sign.binding.iconRight.isEnabled()));
        assertEquals("当前余额:20", sign.binding.titleText.getText().toString());
        assertEquals("1", sign.binding.footerText.getText().toString());
    }

    @Test
    public void watchDramaTaskGoesToVideoTab() {
        SignActivity sign = openSign("13900000102");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            tapTask(sign, 0);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.types.contains("to_video"));
        assertTrue(sign.isFinishing());
    }

    @Test
    public void rewardAdPaysOnlyWhenWatched() {
        SignActivity sign = openSign("13900000103");
        tapTask(sign, 1);
        assertTrue(waitFor(() -> "广告播放失败,请重新观看".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("当前余额:0", sign.binding.titleText.getText().toString());

        Ads.grantNextReward("ad-1");
        tapTask(sign, 1);
        assertTrue(waitFor(() -> "当前余额:10".equals(sign.binding.titleText.getText().toString())));
    }

    @Test
    public void sharePosterOpensChooserWithFileProviderUri() throws Exception {
        File poster = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserManager.getInstance().setConfig(new Gson().fromJson("{\"posterList\":[\"" + poster.getPath() + "\"]}", ConfigModel.class));
        SignActivity sign = openSign("13900000104");
        tapTask(sign, 2);
        assertTrue(waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(sign).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.callevex.skit.fileprovider", uri.getAuthority());
        assertTrue(sign.getContentResolver().openInputStream(uri).read() >= 0);
    }
}
