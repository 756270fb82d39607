/*
 * Shows a list of color strings as swatches in a RecyclerView and puts a check mark on the row at
 * selectedPosition. Each holder sends clicks on its focus image to a ColorListener made in
 * onCreateViewHolder. That listener rebinds the currently selected row and passes the clicked
 * position to the ProgressListener. The adapter never changes selectedPosition itself, so a new
 * check mark appears only after setSelectedPosition is called and the row is bound again.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitix.videoplayerz.R;

import app.listener.ProgressListener;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry goes through Color.parseColor, so it must be a format that method accepts, such
     * as "#FF0000"; any other string throws IllegalArgumentException when its row is bound.
     */
    private ArrayList<String> colors;
    private ProgressListener listener;
    /**
     * Starts at 0, so the first swatch is checked until a caller picks another.
     */
    private int selectedPosition = 0;

    public ColorAdapter(ArrayList<String> colors, ProgressListener listener) {
        this.colors = colors;
        this.listener = listener;
    }

    /**
     * Only stores the index and sends no notify call, so rows already on screen keep their old
     * check mark until they are bound again.
     */
    public void setSelectedPosition(int selectPos) {
        selectedPosition = selectPos;
    }

    @Override
    public int getItemCount() {
        return colors != null ? colors.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        colorViewHolder.colorView.setBackgroundColor(Color.parseColor(colors.get(position)));
        // Both branches set visibility because a recycled holder may still show the check from the
        // row it held before.
        if (position == selectedPosition) {
            colorViewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.checkView.setVisibility(View.GONE);
        }
        // Kept on the holder so that onClick reports the position this holder was last bound to.
        colorViewHolder.position = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view, new ColorListener() {
            @Override
            public void onColorSelected(int position) {
                // Rebinds the row that was selected before the click; the clicked position is only
                // passed on to the listener, not stored.
                notifyItemChanged(selectedPosition);
                listener.onProgressChanged(position);
            }
        });
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView colorView;
        private ImageView focusView;
        private ImageView checkView;
        private ColorListener listener;
        private int position;

        public ColorViewHolder(View view, ColorListener colorListener) {
            super(view);
            colorView = view.findViewById(R.id.imgColor);
            focusView = view.findViewById(R.id.imgFocus);
            checkView = view.findViewById(R.id.imgCheck);
            listener = colorListener;
            // Only taps on the focus image are handled; taps on the rest of the row do nothing.
            focusView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onColorSelected(position);
        }
    }

    public interface ColorListener {
        void onColorSelected(int position);
    }

}
