/*
 * Binds a list of Video items to RecyclerView rows and uses one view type for the whole adapter to
 * pick a list or a grid row layout. Each bind fills the name, a Glide thumbnail loaded from the
 * file path, and the duration, resolution, subtitle label and progress. It also sends row taps,
 * info-icon taps and long presses to the listener by adapter position. VideoViewHolder looks up
 * each row's views once, so later binds only set their contents. The layout is chosen when a
 * holder is created, so setViewType must run before rows are created to take effect.
 */
package app.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.activity.DetailFolderActivity;
import com.torvitix.videoplayerz.model.Video;

import com.bumptech.glide.Glide;

import app.config2.AppConstants;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes show on the
     * next bind; a null list counts as zero rows.
     */
    private ArrayList<Video> videos;
    private DetailFolderActivity.VideoItemListener listener;
    /**
     * Starts at 0, which equals VIEW_TYPE_GRID, so rows use the grid layout until setViewType is
     * called with VIEW_TYPE_LIST.
     */
    private int viewType;

    public VideoListAdapter(ArrayList<Video> videos,DetailFolderActivity.VideoItemListener listener) {
        this.listener = listener;
       this.videos = videos;
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, final int position) {
        Video video = videos.get(position);
        // Each property below is both set and cleared, because holders are recycled: without the
        // else branches a row would keep the check mark, duration or progress of the video it
        // showed before.
        if (video.isSelected()) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.itemContainer.setBackgroundResource(R.color.color_selected);
        }
        else {
            holder.checkImage.setVisibility(View.GONE);
            holder.itemContainer.setBackgroundResource(R.drawable.search_focus);
        }
        holder.nameText.setText(video.getName());
        // Glide loads the thumbnail from a file Uri built from the video path, scales it to fill
        // the image view and crops the overflow.
        Glide.with(holder.thumbnailImage.getContext())
                .load(Uri.fromFile(new File(video.getPath())))
                .centerCrop()
                .into(holder.thumbnailImage);

        // The count label is always hidden in this adapter.
        holder.countText.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(video.getTime())){
            holder.durationCard.setVisibility(View.VISIBLE);
            holder.durationText.setText(video.getTime());
        } else {
            holder.durationCard.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(video.getResolution())) {
            holder.resolutionText.setText(video.getResolution());
        } else {
            // Clearing the text stops a recycled row from keeping the previous video's resolution.
            holder.resolutionText.setText("");
        }
        holder.infoImage.setVisibility(View.VISIBLE);
        // Only paths ending in "srt" or "vtt" set a label; any other path shows an empty one. The
        // check is case-sensitive and does not require a dot before the suffix.
        if(!TextUtils.isEmpty(video.getSubPath())) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText("");
            if(video.getSubPath().endsWith("srt")){
                holder.subtitleText.setText("SRT");
            }
            if(video.getSubPath().endsWith("vtt")){
                holder.subtitleText.setText("VTT");
            }
        }
        else {
            holder.subtitleText.setVisibility(View.GONE);
        }
        // The bar shows only for a positive percent; zero or a negative value hides it.
        if (video.getPercent() > 0) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(video.getPercent());
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        // The info icon goes to onInfoClick with the icon as the anchor view, while a long
        // press on the row goes to onCheckClick.
        holder.infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInfoClick(position, holder.infoImage);
            }
        });
        // Returning true consumes the long press, so the row's ordinary click listener does not
        // also fire.
        holder.itemContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onCheckClick(position);
                return true;
            }
        });

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any value other than VIEW_TYPE_LIST, including the default 0, inflates the grid layout. A
        // null parent means the root's layout params from XML are not applied.
        View view = inflater.inflate(this.viewType == AppConstants.VIEW_TYPE_LIST ? R.layout.item_video : R.layout.item_video_grid, null);
        return new VideoViewHolder(view);
    }

    /**
     * Affects only holders created after the call; getItemViewType reports the new value too, so
     * RecyclerView will not reuse holders inflated for the old type.
     */
    public void setViewType(int viewType){
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public int getItemViewType(int position) {
       return viewType;
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView subtitleText;
        private ImageView checkImage;
        private TextView countText;
        private ImageView thumbnailImage;
        private ImageView infoImage;
        private ProgressBar progressBar;
        private TextView resolutionText;
        private TextView durationText;
        private CardView durationCard;
        private View itemContainer;

        /**
         * Both item_video and item_video_grid must contain every id looked up here; a missing id
         * leaves its field null, and onBindViewHolder then throws.
         */
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvNameFile);
            subtitleText = itemView.findViewById(R.id.tvSrt);
            checkImage = itemView.findViewById(R.id.imgCheck);
            countText = itemView.findViewById(R.id.tvCountFile);
            thumbnailImage = itemView.findViewById(R.id.imgVideo);
            infoImage = itemView.findViewById(R.id.imgInfo);
            progressBar = itemView.findViewById(R.id.prPercent);
            resolutionText = itemView.findViewById(R.id.tvResolution);
            durationText = itemView.findViewById(R.id.tvDuration);
            durationCard = itemView.findViewById(R.id.cvDuration);
            itemContainer = itemView.findViewById(R.id.itemview);
        }
    }
}
