/*
 * ListView adapter for the videos of one folder. Each row shows the name, resolution and duration,
 * a progress bar when the watched percent is above zero, and a tinted background when the video is
 * selected. The info button on each row calls DetailFolderActivity.VideoItemListener.onInfoClick
 * with the row position and the button view. The video list is held by reference and read
 * directly, so getCount and getView decide the rows.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.activity.DetailFolderActivity;
import com.torvitix.videoplayerz.model.Video;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class VideoAdapter extends ArrayAdapter<Video> {

    private LayoutInflater inflater;
    /**
     * Held by reference, so changes to the caller's list show up once the list binds its rows
     * again.
     */
    private ArrayList<Video> videos = null;
    private DetailFolderActivity.VideoItemListener listener;


    public VideoAdapter(@NonNull Context context, ArrayList<Video> videos, RequestManager requestManager, DetailFolderActivity.VideoItemListener videoItemListener) {
        // No resource id and no items go to ArrayAdapter, because rows are inflated here and the
        // videos field supplies the data.
        super(context, 0);
        listener = videoItemListener;
        this.videos = videos;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return videos == null ? 0 : videos.size();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Video video = videos.get(position);
        VideoHolder videoHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video, parent, false);
            videoHolder = new VideoHolder(convertView);
            convertView.setTag(videoHolder);
        } else {
            videoHolder = (VideoHolder) convertView.getTag();
        }

        // Both branches set the background because a recycled view may still carry the selected
        // tint from another row.
        if (video.isSelected()) {
            convertView.setBackgroundResource(R.color.color_selected);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        videoHolder.nameView.setText(video.getName());
        // The count view is hidden on every video row and the info button is always shown.
        videoHolder.countView.setVisibility(View.GONE);
        videoHolder.resolutionView.setText(video.getResolution());
        videoHolder.infoButton.setVisibility(View.VISIBLE);
        videoHolder.durationView.setText(video.getTime());
        // Only a percent above 0 shows the bar; a video at 40 calls setProgress(40), while 0 or
        // less hides it.
        if (video.getPercent() > 0) {
            videoHolder.progressBar.setVisibility(View.VISIBLE);
            videoHolder.progressBar.setProgress(video.getPercent());
        } else {
            videoHolder.progressBar.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind and captures this call's position and holder, so
        // a recycled row reports the position it now shows.
        videoHolder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button view is passed along with the position.
                listener.onInfoClick(position, videoHolder.infoButton);
            }
        });
        return convertView;
    }

    private static class VideoHolder {
        private TextView nameView, countView, resolutionView, durationView;
        private ImageView thumbnailView, infoButton;
        private ProgressBar progressBar;

        public VideoHolder(View view) {
            nameView = view.findViewById(R.id.tvNameFile);
            countView = view.findViewById(R.id.tvCountFile);
            thumbnailView = view.findViewById(R.id.imgVideo);
            infoButton = view.findViewById(R.id.imgInfo);
            progressBar = view.findViewById(R.id.prPercent);
            resolutionView = view.findViewById(R.id.tvResolution);
            durationView = view.findViewById(R.id.tvDuration);
        }
    }

}
