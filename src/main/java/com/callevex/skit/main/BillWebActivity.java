/*
 * Shows a web page from the "url" extra in a WebView. The "title" extra sets the header text and
 * the "H5_TYPE" code changes the header. setupWebView configures the WebView and sends some URLs
 * to external apps with ACTION_VIEW intents: certain schemes and links to non-text files. It also
 * drives the progress bar through pageLoaded, a flag shared by the WebViewClient and the
 * WebChromeClient. Back moves through web history before closing the screen. On destroy, type 10
 * posts a "refresh_user" event, then cookies and cache are cleared and the WebView is destroyed.
 */
package com.callevex.skit.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevex.common.app.BCApplication;
import com.callevex.common.base.BaseActivity;
import com.callevex.skit.R;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.mine.FeedbackActivity;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import app.ui.binding.BillWebBinding;

import user.UserManager;

import com.callevex.common.util.CommonUtils;

public class BillWebActivity extends BaseActivity<BillWebBinding> implements View.OnClickListener {

    /**
     * Read from "H5_TYPE". getInt returns 0 when the extra is missing, and 0 matches no case in
     * the switch.
     */
    public int h5Type;

    @Override
    public BillWebBinding createBinding(LayoutInflater inflater) {
        return BillWebBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.backButton.setOnClickListener(this);
        binding.actionText.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        String title = extras.getString("title");
        h5Type = extras.getInt("H5_TYPE");
        binding.titleBar.setVisibility(View.VISIBLE);

        // Falls back to the web_title string resource when no title, or an empty one, was passed.
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
        } else {
            binding.titleText.setText(getString(R.string.web_title));
        }

        // Type 1 adds a feedback action on a light header, type 5 hides the title bar, and every
        // other type keeps the default header.
        switch (h5Type) {
            case 1: // 意见反馈
                binding.headerLayout.setBackgroundColor(Color.parseColor("#F7F9FD"));
                binding.actionText.setText("意见反馈");
                binding.actionText.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.titleBar.setVisibility(View.GONE);
                break;
        }

        // 判断当前的颜色是什么颜色的主题
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Saves the current night mode bits from uiMode so other code can read them through
        // UserManager.
        UserManager.getInstance().setNightMode(currentNightMode);
        CommonUtils.initStatusBar(this);
        TextUtils.isEmpty(UserManager.getInstance().getPhone());

        setupWebView(url);
    }

    public final void setupWebView(String url) {
        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript and DOM storage are on so page scripts and web storage work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);                  //支持web使用viewport
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);                //开启DOM
        // Pages loaded from file URLs cannot read other origins or other files through scripts.
        webSettings.setAllowUniversalAccessFromFileURLs(false); //不允许file页面的JS跨域读取资源
        webSettings.setAllowFileAccessFromFileURLs(false);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // HTTPS pages will not load HTTP sub-resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set when loading finishes. The progress callback reads it to hide the bar early.
                pageLoaded = true;
            }

            // URL加载开始时回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown again at the start of every navigation, not only the first
                // load.
                binding.progressBar.setVisibility(View.VISIBLE);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A URL with no scheme makes getScheme return null. The resulting exception is
                // caught and falls back to default loading.
                try {
                    Uri requestUrl = request.getUrl();
                    if (requestUrl.getScheme().startsWith("videopay")) {
                        String realUrl = requestUrl.toString().replace("videopay://", "");
                        view.loadUrl(realUrl);
                        return true;
                    } else if (requestUrl.getScheme().startsWith("weixin")
                            || requestUrl.getScheme().startsWith("alipay")
                            || requestUrl.getScheme().startsWith("mailto")
                            || requestUrl.getScheme().startsWith("tel")
                            || requestUrl.getScheme().startsWith("market")
                            || requestUrl.getScheme().startsWith("videopay")) {
                        // Schemes are matched by prefix, so any scheme that starts with one of
                        // these words is opened by an outside app. If no app can handle it,
                        // startActivity throws ActivityNotFoundException, which the catch turns
                        // into default handling.
                        Intent intent = new Intent(Intent.ACTION_VIEW, requestUrl);
                        startActivity(intent);
                        return true;
                    } else if (isDownloadableFile(requestUrl.toString())) {
                        // Links to non-text files are handed to another app instead of being shown
                        // in the WebView.
                        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, requestUrl);
                        startActivity(downloadIntent);                        return true;
                    }
                } catch (Exception e) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);// 获取 100为网页加载完成
                // The bar hides once progress passes 70 after onPageFinished, or at 100 in any
                // case. Resetting pageLoaded means the next page needs its own onPageFinished.
                if (newProgress > 70 && pageLoaded) {
                    binding.progressBar.setVisibility(View.GONE);
                    pageLoaded = false;
                } else {
                    if (newProgress == 100) {
                        binding.progressBar.setVisibility(View.GONE);
                        pageLoaded = false;
                    }
                }
            }
        });

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.webView.loadUrl(url);

    }

    public final boolean isDownloadableFile(String url) {
        // MimeTypeMap gives an empty extension when the URL has none, and then no MIME type is
        // found, so the result is false.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // 识别非网页内容 如文件下载
            return !TextUtils.isEmpty(mimeType) && !mimeType.startsWith("text/");
        }
        return false;
    }

    public final void goBackOrFinish() {
        // Back steps through the page history first and closes the screen only when there is
        // nothing left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    public final void clearWebData() {
        // 清除WebView缓存数据
        android.webkit.CookieSyncManager.createInstance(BCApplication.getInstance());
        // CookieManager is shared across the whole app process, so this removes all WebView
        // cookies, not only this page's.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Removing the clients stops callbacks from reaching this activity while it is being torn
        // down.
        binding.webView.setWebChromeClient(null);
        binding.webView.setWebViewClient(null);
        binding.webView.getSettings().setJavaScriptEnabled(false);
        // true also clears the disk cache, not only memory.
        binding.webView.clearCache(true);
    }

    /**
     * Shared by onPageFinished and onProgressChanged; reset after the bar is hidden.
     */
    public boolean pageLoaded = false;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.action_text) {
            // The feedback screen requires a logged-in user; otherwise the login screen opens.
            if (UserManager.getInstance().isLogin()) {  // 是否登录状态
                openActivity(FeedbackActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closing a type 10 page asks EventBus subscribers to refresh user data.
        if (h5Type == 10) {
            EventBus.getDefault().post(new EventMessage("refresh_user"));
        }
        // Web data is cleared before destroy, while the WebView can still be used, and
        // super.onDestroy runs last.
        if (binding.webView != null) {
            clearWebData();
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
