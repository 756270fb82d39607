/*
 * RecyclerView adapter for VideoFolder rows with two layouts chosen by the viewType field. The
 * value 1 inflates item_file_list and shows the path; any other value inflates item_file and hides
 * the path. Every row reports the same view type, so the whole list switches layout together after
 * setViewType. A tap on a row passes its position to the IndexListener, which stays null until
 * setListener is called.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.model.VideoFolder;

import app.listener.IndexListener;

import java.util.ArrayList;

public class FolderRecyclerAdapter extends RecyclerView.Adapter<FolderRecyclerAdapter.FolderRecyclerHolder> {

    private ArrayList<VideoFolder> folders;
    /**
     * Defaults to 1, the list layout that shows the path.
     */
    private int viewType = 1;
    private IndexListener listener;

    public FolderRecyclerAdapter(ArrayList<VideoFolder> videoFolders) {
        folders = videoFolders;
    }

    @Override
    public void onBindViewHolder(@NonNull FolderRecyclerHolder folderViewHolder, final int position) {
        VideoFolder folder = folders.get(position);
        folderViewHolder.nameView.setText(folder.getNameFolder());
        // Any value other than 1 hides the path, so a recycled holder does not keep the text from
        // an earlier bind.
        if (viewType != 1) {
            folderViewHolder.pathView.setVisibility(View.GONE);
        } else {
            folderViewHolder.pathView.setVisibility(View.VISIBLE);
            folderViewHolder.pathView.setText(folder.getPathFolder());
        }

        // A null video list hides the count, and an empty list shows "0 video".
        if (folder.getVideos() != null) {
            folderViewHolder.countView.setVisibility(View.VISIBLE);
            folderViewHolder.countView.setText(folder.getVideos().size() + " video");
        } else {
            folderViewHolder.countView.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind and captures that bind's position.
        folderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onIndexSelected(position);
            }
        });
    }

    @NonNull
    @Override
    public FolderRecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout is chosen from the field, not from the parameter, but the two match because
        // getItemViewType returns the same field.
        View parentView = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 1 ? R.layout.item_file_list : R.layout.item_file, viewGroup, false);
        return new FolderRecyclerHolder(parentView);
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the current field value, so after a change RecyclerView keeps
        // holders of the old type apart and inflates the new layout for the new type.
        return this.viewType;
    }

    /**
     * Only stores the type; rows already bound change only when they are bound again.
     */
    public void setViewType(int type) {
        this.viewType = type;
    }

    public static class FolderRecyclerHolder extends RecyclerView.ViewHolder {
        private TextView nameView, countView, sizeView, pathView;

        public FolderRecyclerHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvNameFile);
            countView = itemView.findViewById(R.id.tvCount);
            sizeView = itemView.findViewById(R.id.tvSize);
            pathView = itemView.findViewById(R.id.tvPath);
        }
    }

}
