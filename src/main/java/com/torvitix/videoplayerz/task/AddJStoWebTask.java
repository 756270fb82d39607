package com.torvitix.videoplayerz.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.torvitix.videoplayerz.callback.OnAddJSCallback;
import app.media.SettingsStore;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class AddJStoWebTask extends AsyncTask<Void, Void, String> {

    // Weak references will still allow the Activity to be garbage-collected
    private WeakReference<Activity> mWeakReference;
    private OnAddJSCallback onAddJSCallback;
    private String source = "mixdrop";
    private SettingsStore settingsStore;

    public AddJStoWebTask(WeakReference<Activity> weakReference, SettingsStore settingsStore) {
        this.mWeakReference = weakReference;
        this.settingsStore = settingsStore;
    }

    public void setSource(String source){
        this.source = source;
    }


    public void setOnAddJSCallback(OnAddJSCallback onAddJSCallback) {
        this.onAddJSCallback = onAddJSCallback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String jsContent= "";
        try {
            Activity activity = mWeakReference.get();
            if (activity != null) {
                InputStream inputStream;
                if(source.equals("clipwatching")){
                    if(settingsStore != null){
                        jsContent = settingsStore.getString("clipwatching_cfg");
                    }
                    if(TextUtils.isEmpty(jsContent)){
                        inputStream = activity.getAssets().open("clipwatch.js");
                    }else{
                        inputStream = null;
                    }

                }else if(source.equals("vidlox")){
                    if(settingsStore != null){
                        jsContent = settingsStore.getString("vidlox_cfg");
                    }
                    if(TextUtils.isEmpty(jsContent)) {
                        inputStream = activity.getAssets().open("vidlox.js");
                    }else{
                        inputStream = null;
                    }
                }else if(source.equals("vidnode")){
                    if(settingsStore != null){
                        jsContent = settingsStore.getString("vidnode_cfg");
                    }
                    if(TextUtils.isEmpty(jsContent)) {
                        inputStream = activity.getAssets().open("vidnode.js");
                    }else{
                        inputStream = null;
                    }
                }else if(source.equals("upstream")){
                    if(settingsStore != null){
                        jsContent = settingsStore.getString("upstream_cfg");
                    }
                    if(TextUtils.isEmpty(jsContent)) {
                        inputStream = activity.getAssets().open("upstream.js");
                    }else{
                        inputStream = null;
                    }
                }else if(source.equals("aparat")){
                    if(settingsStore != null){
                        jsContent = settingsStore.getString("aparat_cfg");
                    }
                    if(TextUtils.isEmpty(jsContent)) {
                        inputStream = activity.getAssets().open("aparat.js");
                    }else{
                        inputStream = null;
                    }
                }else{
                    if(source.equals("videobin")) {
                        inputStream = activity.getAssets().open("videobin.js");
                    }else if(source.equals("vidoza")){
                        inputStream = activity.getAssets().open("vidoza.js");
                    }else if(source.equals("primewire")){
                        inputStream = activity.getAssets().open("primewire.js");
                    }else {
                        inputStream = activity.getAssets().open("mixdrop.js");
                    }
                }
                if(TextUtils.isEmpty(jsContent)) {
                    if(inputStream != null) {
                        int size = inputStream.available();
                        byte[] buffer = new byte[size];
                        inputStream.read(buffer);
                        inputStream.close();
                        jsContent = Base64.encodeToString(buffer, Base64.NO_WRAP);
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }catch (NullPointerException e){

        }
        return jsContent;

    }

    @Override
    protected void onPostExecute(String js) {
        super.onPostExecute(js);
        if(!TextUtils.isEmpty(js)) {
            onAddJSCallback.onAddJsSuccess(js);
        }
    }
}
