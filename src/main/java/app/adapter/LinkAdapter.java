/*
 * RecyclerView adapter that shows each string with "sp" added to it, colors the row at
 * selectedPosition with the accent color and the other rows black. A tap anywhere on a row goes
 * through a LinkListener made in onCreateViewHolder and reaches
 * SettingActivity.ColorPickListener.onColorPicked with that row's position.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.activity.SettingActivity;

import java.util.ArrayList;

public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.LinkHolder> {

    private ArrayList<String> links;
    /**
     * Starts at 0, so the first row is highlighted until a caller picks another.
     */
    private int selectedPosition = 0;
    private SettingActivity.ColorPickListener listener;

    public LinkAdapter(ArrayList<String> list, SettingActivity.ColorPickListener onColorPickListener) {
        links = list;
        listener = onColorPickListener;
    }

    @Override
    public void onBindViewHolder(LinkHolder linkHolder, int position) {
        // An entry of "18" shows as "18sp".
        linkHolder.textView.setText(links.get(position) + "sp");
        // Both branches set a color because holders are reused across positions.
        if (position == selectedPosition) {
            linkHolder.textView.setTextColor(linkHolder.textView.getResources().getColor(R.color.colorAccent));
        } else {
            linkHolder.textView.setTextColor(Color.BLACK);
        }
        // Stored so that the click handler reports the row this holder was last bound to.
        linkHolder.position = position;
    }

    @NonNull
    @Override
    public LinkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        return new LinkHolder(view, new LinkListener() {
            @Override
            public void onLinkSelected(int position) {
                // Passes the position on unchanged; the highlight does not move here.
                listener.onColorPicked(position);
            }
        });
    }

    /**
     * Only stores the index and sends no notify call, so bound rows keep their old color until
     * they are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return links == null ? 0 : links.size();
    }

    static class LinkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;
        private int position;
        private LinkListener listener;

        public LinkHolder(View view, LinkListener linkListener) {
            super(view);
            textView = view.findViewById(R.id.host);
            listener = linkListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onLinkSelected(position);
        }
    }

    public interface LinkListener {
        void onLinkSelected(int position);
    }

}
