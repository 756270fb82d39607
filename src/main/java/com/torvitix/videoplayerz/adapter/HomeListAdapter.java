/*
 * Shows a scrolling list of video entries, each with a title and a Glide-loaded thumbnail, built
 * over a list the caller keeps and changes, so changes appear once the caller calls
 * notifyDataSetChanged. Each holder records the position it was last bound to and passes it to a
 * click handler built in onCreateViewHolder. That handler picks a screen from the item's direct
 * flag: non-direct items open YoutubeVideoActivity with their id, and direct items open
 * PlayerActivity with their path. An item whose needed id or path is empty shows a short "Video
 * not ready" toast instead.
 */
package com.torvitix.videoplayerz.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.YoutubeVideoActivity;
import com.torvitix.videoplayerz.model.YoutubeItem;
import com.torvitix.videoplayerz.player.PlayerActivity;

import java.util.ArrayList;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ItemVideoHolder> {

    /**
     * Kept as the same object the caller passed in, so filling or clearing that list changes what
     * this adapter shows.
     */
    private ArrayList<YoutubeItem> youtubeItems;
    private RequestManager requestManager;

    public HomeListAdapter(ArrayList<YoutubeItem> youtubeItems, RequestManager requestManager) {
        this.youtubeItems = youtubeItems;
        this.requestManager = requestManager;
    }

    @NonNull
    @Override
    public ItemVideoHolder onCreateViewHolder(final @NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_youtube, parent, false);
        // Built once per holder; it reads the list at click time, so it acts on whatever item sits
        // at the holder's stored position when the tap happens.
        return new ItemVideoHolder(view, new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Both branches send the title under "name"; the non-direct branch needs a
                // non-empty id, the direct branch a non-empty direct path, and either falls back
                // to the toast.
                if(!youtubeItems.get(position).isDirect()) {
                    if(!TextUtils.isEmpty(youtubeItems.get(position).getYt_id())) {
                        Intent intent = new Intent(parent.getContext(), YoutubeVideoActivity.class);
                        intent.putExtra("name", youtubeItems.get(position).getTitle());
                        intent.putExtra("id", youtubeItems.get(position).getYt_id());
                        parent.getContext().startActivity(intent);
                    } else {
                        Toast.makeText(parent.getContext(), "Video not ready", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(!TextUtils.isEmpty(youtubeItems.get(position).getDirect())) {
                        Intent intent = new Intent(parent.getContext(), PlayerActivity.class);
                        intent.putExtra("name", youtubeItems.get(position).getTitle());
                        intent.putExtra("path", youtubeItems.get(position).getDirect());
                        parent.getContext().startActivity(intent);
                    } else {
                        Toast.makeText(parent.getContext(), "Video not ready", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVideoHolder holder, int position) {
        holder.tvName.setText(youtubeItems.get(position).getTitle());
        // Only the second thumbnail field is loaded; the SOURCE strategy keeps the originally
        // fetched image in Glide's disk cache.
        requestManager.load(youtubeItems.get(position).getThumb_2())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.imgThumb);
        // The click listener reads this field, so it must be refreshed on every bind; a recycled
        // holder would otherwise report the position of the row it showed before.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return youtubeItems != null ? youtubeItems.size() : 0;
    }

    /**
     * Caches the row views and forwards taps on the whole row to the adapter's handler.
     */
    static class ItemVideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int position;
        private TextView tvName, tvCount;
        private ImageView imgThumb;
        public OnItemClick onItemClick;

        public ItemVideoHolder(@NonNull View itemView, final OnItemClick onItemClick) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvCount = itemView.findViewById(R.id.tvCount);
            imgThumb = itemView.findViewById(R.id.imgThumb);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the position from the last bind, not a fresh adapter lookup.
            onItemClick.onItemClick(position);
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
