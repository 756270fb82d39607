/*
 * Loads one fixed YouTube playlist through TeaMoviesApi and shows its videos in a RecyclerView
 * with pull-to-refresh. onCreateView builds the list and an adapter over the items list, and
 * onViewCreated starts the first load and points the swipe gesture at the same load. Each response
 * is parsed on the main thread into YoutubeItem objects that replace the list contents in place.
 * The items list belongs to the fragment, so it outlives the view, while a new adapter is built
 * over it each time the view is created. onDestroyView disposes any pending request and detaches
 * the adapter.
 */
package com.torvitix.videoplayerz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.adapter.HomeListAdapter;
import com.torvitix.videoplayerz.model.YoutubeItem;
import com.torvitix.videoplayerz.network.TeaMoviesApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.media.SettingsStore;
import app.ui.fragment.BaseFragment;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    private RecyclerView rcList;
    private SwipeRefreshLayout refreshLayout;
    private HomeListAdapter homeListAdapter;
    private SettingsStore settingsStore;
    /**
     * Shared with the adapter as the same object; it is cleared and refilled, never replaced, so
     * the adapter keeps seeing it.
     */
    private ArrayList<YoutubeItem> items;
    private Disposable requestListYoutube, requestListVideo;
    private String playlistId = "";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        rcList = view.findViewById(R.id.rcListHome);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        // Created only once per fragment instance, so entries loaded before the view was destroyed
        // show again when the view is rebuilt.
        if(items == null) {
            items = new ArrayList<>();
        }
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setHasFixedSize(true);
        homeListAdapter = new HomeListAdapter(items, Glide.with(context));
        rcList.setAdapter(homeListAdapter);
        return view;
    }

    /**
     * Replaces the list contents with the array's entries, and a null or empty array leaves the
     * list empty. Each entry must have snippet.title, snippet.thumbnails.high.url and
     * snippet.resourceId.videoId, or an exception is thrown and the list is left as it was.
     */
    private void parseDataYoutube(JsonArray array) {
        // Entries are gathered here before the shared list is touched. For example, with three
        // entries where the second has no resourceId, reading the second throws, this list is
        // dropped, and items still holds the previous load.
        ArrayList<YoutubeItem> parsed = new ArrayList<>();
        if(array != null && array.size() > 0) {
            for(JsonElement element : array) {
                JsonElement elementSnippet = element.getAsJsonObject().get("snippet");
                String title = elementSnippet.getAsJsonObject().get("title").getAsString();
                String thumb = elementSnippet.getAsJsonObject().get("thumbnails").getAsJsonObject().get("high").getAsJsonObject().get("url").getAsString();
                String id = elementSnippet.getAsJsonObject().get("resourceId").getAsJsonObject().get("videoId").getAsString();
                YoutubeItem youtubeItem = new YoutubeItem();
                youtubeItem.setYt_id(id);
                youtubeItem.setThumb_1(thumb);
                youtubeItem.setThumb_2(thumb);
                youtubeItem.setTitle(title);
                // Marked non-direct so a tap on the row opens YoutubeVideoActivity with the video
                // id.
                youtubeItem.setIs_direct(false);
                parsed.add(youtubeItem);
            }
        }
        items.clear();
        items.addAll(parsed);
        // The spinner is stopped here on success, whether the load came from the first call or
        // from a swipe.
        homeListAdapter.notifyDataSetChanged();
        if(refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void getPlayListDataYoutube(String playlistId) {
        // Turned on by hand because the first load does not come from a swipe gesture, so the
        // spinner would not be showing otherwise.
        refreshLayout.setRefreshing(true);
        // The request runs on the io scheduler and both consumers run on the main thread, so they
        // can touch views directly.
        requestListYoutube = TeaMoviesApi.getListItemYoutube(playlistId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement element) throws Exception {
                        // A response without an "items" array, or an exception from
                        // parseDataYoutube, throws inside this consumer; RxJava 2 then passes it
                        // to the error consumer below, which stops the spinner and shows the
                        // toast.
                        JsonArray data = element.getAsJsonObject().get("items").getAsJsonArray();
                        parseDataYoutube(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        Toast.makeText(getActivity(), "Get data error, please try again!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingsStore = new SettingsStore(context);
        // The same fixed playlist id is used for the first load and for every refresh.
        playlistId = "RD-YVRg3iRfBg";
        getPlayListDataYoutube(playlistId);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe repeats the full load, and a successful result replaces the whole list.
                getPlayListDataYoutube(playlistId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps a late response from updating views that no longer exist.
        if(requestListYoutube != null && !requestListYoutube.isDisposed()) {
            requestListYoutube.dispose();
        }

        if(requestListVideo != null && !requestListVideo.isDisposed()) {
            requestListVideo.dispose();
        }
        if(rcList != null) {
            // Detaching the adapter lets the old RecyclerView drop its references to the adapter
            // and its holders.
            rcList.setAdapter(null);
        }
    }
}
