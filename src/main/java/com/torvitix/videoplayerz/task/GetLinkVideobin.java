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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvitix.videoplayerz.callback.GetLinkCallback;
import com.torvitix.videoplayerz.callback.OnAddJSCallback;
import app.media.SettingsStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GetLinkVideobin {
    private WebView mWebView;
    private String TAG = getClass().getSimpleName();
    private String linkPlay;
    private GetLinkCallback mGetlinkCallback;
    // Weak references will still allow the Activity to be garbage-collected
    private WeakReference<Activity> weakReference;
    private AddJStoWebTask addJs;
    private String source;

    private SettingsStore settingsStore;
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
        if (activity != null){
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
            mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.130 Mobile Safari/537.36");
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "Android");
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setDisplayZoomControls(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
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
            mWebView.setWebViewClient(new MyWebViewClient());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            }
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
            addJs.setSource("videobin");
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
                        view.loadUrl("javascript:getvideobin()");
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
            if(linkPlay.startsWith("[")){
                Gson gson = new Gson();
                ArrayList<String> links = gson.fromJson(linkPlay, new TypeToken<List<String>>(){}.getType());
                if(links.size() > 1){
                    if (callback != null && !TextUtils.isEmpty(linkPlay)) {
                        callback.getLinkSuccess(links.get(1), "ahihi");
                    }
                }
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
