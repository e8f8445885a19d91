/*
 * Handles WeChat SDK callbacks. On creation it starts a web-page share through WXShare and turns
 * the share outcome into result code 1 (success), 2 (cancel) or 3 (fail). Intents that reach
 * onNewIntent are passed to the SDK, which calls onReq or onResp. A send-message response closes
 * the activity, and a successful auth response runs two chained HTTP requests: first the code is
 * exchanged for a token, then the token and openId fetch the user profile. Both replies are saved
 * in the "wechat" SharedPreferences, with the accessToken and openId fields carrying state from
 * the first request to the second.
 */
package com.callevex.skit.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;

import app.ui.binding.ConstraintLayoutBinding;

import com.callevex.common.base.BaseActivity;
import com.callevex.skit.widget.util.WXShare;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import http.HttpUtil;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc： 微信回调页面
 */
public class WXEntryActivity extends BaseActivity<ConstraintLayoutBinding> implements IWXAPIEventHandler {
    public IWXAPI wxApi;
    public WXShare wxShare;

    public static String accessTokenUrlTemplate = "https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    public static String userInfoUrlTemplate = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=ACCESS_TOKEN&openid=OPENID";
    public String accessTokenUrl = "";
    public String userInfoUrl = "";

    public String openId = "";
    public SharedPreferences.Editor editor;
    public String accessToken = "";

    /**
     * Builds the token URL by putting URL-encoded values in place of the APPID, SECRET and CODE
     * tokens with plain string replacement.
     */
    public static String buildAccessTokenUrl(String code) {
        accessTokenUrlTemplate = accessTokenUrlTemplate.replace("APPID", urlEncode("YOUR_WX_APP_ID"));
        accessTokenUrlTemplate = accessTokenUrlTemplate.replace("SECRET", urlEncode("YOUR_WX_APP_SECRET"));
        return accessTokenUrlTemplate.replace("CODE", urlEncode(code));
    }

    /**
     * Works on a local copy of the template, filling in the URL-encoded token and openid.
     */
    public static String buildUserInfoUrl(String accessToken, String openId) {
        String url = userInfoUrlTemplate.replace("ACCESS_TOKEN", urlEncode(accessToken));
        return url.replace("OPENID", urlEncode(openId));
    }


    /**
     * If encoding throws, the raw string is returned unchanged and the stack trace is printed.
     */
    public static String urlEncode(String str) {
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public ConstraintLayoutBinding createBinding(LayoutInflater inflater) {
        return ConstraintLayoutBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        // One editor is shared by both save methods; each one commits synchronously with commit.
        editor = getSharedPreferences("wechat", MODE_PRIVATE).edit();
        wxShare = new WXShare(this);
        wxShare.setListener(new WXShare.OnShareListener() {
            @Override
            public void onSuccess() {
                // Result codes 1, 2 and 3 tell the launching screen whether the share succeeded,
                // was cancelled or failed.
                setResult(1);
            }

            @Override
            public void onCancel() {
                setResult(2);
            }

            @Override
            public void onFail(String err) {
                setResult(3);
            }
        });
        // onNewIntent uses this API instance, so initView must run before any new intent arrives.
        wxApi = wxShare.getApi();
        wxShare.shareWebPage(0, this, "https://open.weixin.qq.com", "微信分享", "I am so crazy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Intents the SDK cannot handle close the activity right away.
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {

    }

    //    发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        // There is no early return, but the auth branch below cannot also match, because the types
        // differ.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            finish();
        }
        // 登录回调
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The auth response must be cast to SendAuth.Resp to read the one-time code.
                    accessTokenUrl = buildAccessTokenUrl(((SendAuth.Resp) resp).code);
                    HttpUtil.sendRequest(accessTokenUrl, new HttpUtil.HttpCallback() {
                        @Override
                        public void onFinish(String response) {
                            saveAccessToken(response);
                            // accessToken is still empty if the reply had no access_token, and
                            // then the user info request is skipped.
                            if (TextUtils.isEmpty(accessToken)) {
                                return;
                            }
                            userInfoUrl = buildUserInfoUrl(accessToken, openId);
                            HttpUtil.sendRequest(userInfoUrl, new HttpUtil.HttpCallback() {
                                @Override
                                public void onFinish(String response) {
                                    saveUserInfo(response);
                                }

                                @Override
                                public void onError(Exception e) {
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
                    // The timer closes the activity 2000 ms after a successful auth, whether or
                    // not the two HTTP requests have finished.
                    Timer timer = new Timer();

                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                        }
                    };
                    timer.schedule(task, 2000);
                    break;
                // A denied auth closes the activity with no request and nothing saved.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 授权失败
                    finish();
                    break;
                // A cancelled auth also just closes the activity.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 取消授权
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with unregister in onDestroy, keeping WXShare registered only while this activity
        // is alive.
        wxShare.register();
    }

    @Override
    public void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }

    public final void saveAccessToken(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Keys are read in order, and any missing key throws before commit. If "openid" is
            // missing, accessToken has already changed but openId has not, and nothing is saved.
            accessToken = jsonObject.getString("access_token");
            String expiresIn = jsonObject.getString("expires_in");
            String refreshToken = jsonObject.getString("refresh_token");
            openId = jsonObject.getString("openid");
            String scope = jsonObject.getString("scope");

            editor.putString("access_token", accessToken);
            editor.putString("expires_in", expiresIn);
            editor.putString("refresh_token", refreshToken);
            editor.putString("openid", openId);
            editor.putString("scope", scope);

            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void saveUserInfo(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // All eight keys must be present or nothing is committed; only four values are stored,
            // with haveSign set to true to mark a finished sign-in.
            String openid = jsonObject.getString("openid");
            String nickname = jsonObject.getString("nickname");
            String sex = jsonObject.getString("sex");
            String province = jsonObject.getString("province");
            String city = jsonObject.getString("city");
            String country = jsonObject.getString("country");
            String headimgurl = jsonObject.getString("headimgurl");
            String unionId = jsonObject.getString("unionid");

            editor.putString("nickname", nickname);
            editor.putString("headimgurl", headimgurl);
            editor.putBoolean("haveSign", true);
            editor.putString("unionid", unionId);
            editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
