package com.callevex.skit.widget.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares web pages to WeChat through the WeChat SDK. While registered it listens for the share
 * result broadcast (ACTION_SHARE_RESPONSE with the SDK's errCode and errStr) and reports it to the
 * listener.
 */
public class WXShare {

    /** Same placeholder app id as the WeChat login code uses. */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_ERR_STR = "errStr";

    public interface OnShareListener {
        void onSuccess();

        void onCancel();

        void onFail(String err);
    }

    private final Context context;
    private final IWXAPI api;
    private OnShareListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                listener.onFail(intent.getStringExtra(EXTRA_ERR_STR));
            }
        }
    };

    public WXShare(Context context) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public IWXAPI getApi() {
        return api;
    }

    /** Registers the app with WeChat and starts listening for share results. */
    public void register() {
        api.registerApp(APP_ID);
        IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The result broadcast comes from inside the app, so the receiver is not exported.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
        api.unregisterApp();
    }

    /**
     * Sends a web page card to WeChat. scene is a SendMessageToWX.Req scene (0 = chat,
     * 1 = moments); the card's thumbnail is the app icon.
     */
    public void shareWebPage(int scene, Context ctx, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.setThumbImage(appIcon(ctx));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static Bitmap appIcon(Context ctx) {
        Drawable icon = ctx.getApplicationInfo().loadIcon(ctx.getPackageManager());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 100, 100);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
