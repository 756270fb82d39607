/*
 * Lists VideoFolder entries loaded by FolderTask in a RecyclerView. The grid span and the adapter
 * view type both come from the "view_type_my_video" preference: 1 in list mode, or the
 * number_column_folder resource in grid mode. onCreateView binds the views and creates the folder
 * list. onViewCreated then creates the SettingsStore, the adapter and the layout manager and asks
 * MainActivity for storage permission, so the public methods that use these fields need it to have
 * run. loadFolders runs a FolderTask whose callbacks post view changes to the UI thread and refill
 * the folder list. Tapping a folder opens DetailFolderActivity, whose result can change the view
 * mode.
 */
package app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.activity.DetailFolderActivity;
import com.torvitix.videoplayerz.activity.MainActivity;
import com.torvitix.videoplayerz.model.VideoFolder;

import app.adapter.FolderRecyclerAdapter;
import app.listener.FolderListListener;
import app.listener.IndexListener;
import app.media.SettingsStore;
import app.video.folder.FolderTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VideoFolderFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private SettingsStore preferences;
    private FolderRecyclerAdapter adapter;
    /**
     * Static, so the last mode read or set is shared by every instance of this fragment.
     * setupAdapter, setupLayoutManager and updateViewType each re-read it from preferences.
     */
    private static boolean isListView = true;
    private ArrayList<VideoFolder> folders;
    private TextView emptyText;
    private ProgressBar progressBar;
    /**
     * Kept so onDestroyView can cancel the load when the views go away.
     */
    private FolderTask loader;


    private void requestStoragePermission(){
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only a MainActivity host can handle the request, so under any other host nothing is
        // asked; 102 is the request code passed along.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).handlePermissionRequest(
                    102,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * Needs bindViews and the preferences created in onViewCreated to have run first. The adapter
     * receives the folders list that loadFolders later refills.
     */
    private void setupAdapter() {
        adapter =  new FolderRecyclerAdapter(folders);
        isListView = preferences.getBoolean("view_type_my_video");
        int viewType = isListView ? 1 : getResources().getInteger(R.integer.number_column_folder);
        adapter.setViewType(viewType);
        adapter.setListener(new IndexListener() {
            @Override
            public void onIndexSelected(int position) {
                // Passes the tapped folder's path, name and video list; 22 is the request code
                // that onActivityResult checks for.
                Intent intent = new Intent(context, DetailFolderActivity.class);
                intent.putExtra("item", folders.get(position).getPathFolder());
                intent.putExtra("name", folders.get(position).getNameFolder());
                intent.putParcelableArrayListExtra("videos", folders.get(position).getVideos());
                startActivityForResult(intent, 22);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    private void bindViews(View view) {
        // A fresh empty list on each view creation, so the adapter starts empty until loadFolders
        // delivers results.
        folders = new ArrayList<>();
        recyclerView = view.findViewById(R.id.lvVideo);
        emptyText = view.findViewById(R.id.tvEmpty);
        progressBar = view.findViewById(R.id.loading);
    }


    public static VideoFolderFragment newInstance() {
        Bundle args = new Bundle();
        VideoFolderFragment fragment = new VideoFolderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Derives the span exactly as setupAdapter derives the view type, so the layout and the item
     * type agree on list versus grid.
     */
    private void setupLayoutManager() {
        isListView = preferences.getBoolean("view_type_my_video");
        int viewType = isListView ? 1 : getResources().getInteger(R.integer.number_column_folder);
        layoutManager = new GridLayoutManager(getActivity(), viewType);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
    }


    /**
     * Applies the stored mode to the existing layout manager and adapter and redraws every item.
     * It needs onViewCreated to have run, because both are used without null checks.
     */
    public void updateViewType() {
        int viewType = getResources().getInteger(R.integer.number_column_folder);
        isListView = preferences.getBoolean("view_type_my_video");
        viewType = isListView ? 1 : viewType;
        layoutManager.setSpanCount(viewType);
        adapter.setViewType(viewType);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // Only the icon update is skipped when the activity is gone; the cast expects a
        // MainActivity host.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((MainActivity)getActivity()).setViewTypeIcon(isListView);
    }

    public void loadFolders() {
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The activity is handed over as a WeakReference, and each callback checks the activity
        // again before posting to the UI thread, since the fragment may have been detached by
        // then.
        loader =  new FolderTask(new WeakReference<>(getActivity()), new FolderListListener() {
            @Override
            public void onFoldersStart() {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When loading starts, the list and the progress bar are hidden and the
                        // empty text is shown; each view is null-checked because the view may
                        // already be gone.
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.GONE);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (emptyText != null) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onFoldersLoaded(final ArrayList<VideoFolder> foldersLoaded) {
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (emptyText != null) {
                            // The empty text shows only when no folder was found, and the list is
                            // made visible either way.
                            emptyText.setVisibility(foldersLoaded.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ((MainActivity) getActivity()).retryMaxBanner();
                        }

                        // The same list object the adapter was built with is cleared and refilled,
                        // then the adapter is notified, rather than a new list being assigned.
                        folders.clear();
                        folders.addAll(foldersLoaded);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

        });
        // Starts the load; its start and its result are reported through the callbacks above.
        loader.getList();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return carrying data, under request code 22 from the folder tap,
        // changes the view mode.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 22) {
                if (data != null) {
                    isListView =  data.getBooleanExtra("is_list", isListView);
                    updateViewType();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        bindViews(view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the load started by loadFolders, if there was one, when the views are destroyed.
        if(loader != null) {
            loader.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: preferences must exist before setupAdapter and setupLayoutManager
        // read the view mode.
        preferences = new SettingsStore(getActivity());
        setupAdapter();
        setupLayoutManager();
        requestStoragePermission();
    }

    /**
     * Each view is null-checked, so this can be called before the views are bound or after they
     * are gone.
     */
    public void showEmptyState() {
        if (emptyText != null) {
            emptyText.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the mode for the next setup or updateViewType call but does not re-lay out anything
     * itself; preferences must already exist.
     */
    public void setListView(boolean listView) {
        isListView = listView;
        preferences.putBoolean("view_type_my_video", listView);
    }
}
