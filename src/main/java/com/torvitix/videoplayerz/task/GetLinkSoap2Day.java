package com.torvitix.videoplayerz.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvitix.videoplayerz.callback.GetLinkCallback;
import com.torvitix.videoplayerz.callback.OnAddJSCallback;
import app.media.SettingsStore;
import com.torvitix.videoplayerz.model.Cookie;

import java.lang.ref.WeakReference;

public class GetLinkSoap2Day {
    private WebView mWebView;
    private String TAG = getClass().getSimpleName();
    private Cookie cookie;
    private String linkPlay;
    private GetLinkCallback mGetlinkCallback;
    // Weak references will still allow the Activity to be garbage-collected
    private WeakReference<Activity> weakReference;
    private AddJStoWebTask addJs;
    private String source;
    private SettingsStore settingsStore;

    public void setCookie(Cookie cookie) {
        this.cookie = cookie;
    }


    public void callUrl() {
        Activity activity = weakReference.get();
        if (activity != null) {
            mWebView.loadUrl(linkPlay);
        }
    }

    public void init(GetLinkCallback callback, WeakReference<Activity> weakReference, String url, String source) {
        this.linkPlay = url;
        this.weakReference = weakReference;
        this.mGetlinkCallback = callback;
        this.source = source;
        Activity activity = weakReference.get();
        if (activity != null) {
            settingsStore = new SettingsStore(activity);
        }
    }

    public void setUpView() {
        Activity activity = weakReference.get();
        if (activity != null) {
            mWebView = new WebView(activity);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            if(cookie != null) {
                mWebView.getSettings().setUserAgentString(cookie.getUserAgent());
            }
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Android");
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setDisplayZoomControls(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            mWebView.getSettings().setSaveFormData(false);
            mWebView.getSettings().setBuiltInZoomControls(false);
            mWebView.getSettings().setSupportZoom(false);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportMultipleWindows(true);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if(cookie != null && !TextUtils.isEmpty(cookie.getCookie()) ) {
                if (cookie.getCookie().contains(";")) {
                    String[] cookies = cookie.getCookie().split(";");
                    for (String s : cookies) {
                        cookieManager.setCookie(linkPlay, s);
                    }
                } else {
                    cookieManager.setCookie(linkPlay, cookie.getCookie());
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            }
            mWebView.getSettings().setJavaScriptEnabled(true);

            mWebView.setWebViewClient(new MyWebViewClient());
        }
    }

    public void destroyActivity() {

        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (addJs != null) {
            addJs.cancel(true);
        }

        if (weakReference != null) {
            weakReference = null;
        }
        mGetlinkCallback = null;
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            addJs = new AddJStoWebTask(weakReference, settingsStore);
            addJs.setOnAddJSCallback(new OnAddJSCallback() {
                @Override
                public void onAddJsSuccess(String js) {

                    view.loadUrl("javascript:(function() {" +
                            "var parent = document.getElementsByTagName('head').item(0);" +
                            "var script = document.createElement('script');" +
                            "script.type = 'text/javascript';" +
                            // Tell the browser to BASE64-decode the string into your script !!!
                            "script.innerHTML = window.atob('" + js + "');" +
                            "parent.appendChild(script)" +
                            "})()");
                    if(view != null) {
                        view.loadUrl("javascript:getSoapToDay()");
                    }
                }
            });
            addJs.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    }

    class MyJavaScriptInterface {
        @JavascriptInterface
        public void returnLink(String linkPlay) {
            // Taken before destroyActivity is posted, which clears the field on the UI thread.
            final GetLinkCallback callback = mGetlinkCallback;
            Activity activity = weakReference.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destroyActivity();
                    }
                });
            }
            if (callback != null && !TextUtils.isEmpty(linkPlay)) {
                callback.getLinkSuccess(linkPlay, "");
            }
        }

        @JavascriptInterface
        public void timeout() {
            if (mGetlinkCallback != null) {
                mGetlinkCallback.timeout(0);
            }
        }
    }
}
