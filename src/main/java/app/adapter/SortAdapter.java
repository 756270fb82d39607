/*
 * ListView adapter for ItemSort options, where each row shows a title and an icon. The row at
 * selectedPosition has its icon activated and its title in selectedColor, and every other row has
 * a deactivated icon and white text. Callers set the color and the position separately, and the
 * rows change only when the list binds them again.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.model.ItemSort;

import java.util.ArrayList;

public class SortAdapter extends ArrayAdapter<ItemSort> {

    private LayoutInflater inflater;
    private ArrayList<ItemSort> sorts;
    /**
     * A color int; until setSelectedColor is called it is 0, which Android reads as fully
     * transparent.
     */
    private int selectedColor;
    /**
     * Starts at 0, so the first option is marked until another is set.
     */
    private int selectedPosition = 0;

    public SortAdapter(ArrayList<ItemSort> sorts, Context context) {
        super(context, 0, sorts);
        this.sorts = sorts;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Nullable
    @Override
    public ItemSort getItem(int position) {
        // Reads the sorts field directly, so an index outside its bounds throws
        // IndexOutOfBoundsException.
        return sorts.get(position);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return sorts == null ? 0 : sorts.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemSort itemSort = sorts.get(position);
        SortHolder sortHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sort, parent, false);
            sortHolder = new SortHolder(convertView);
            convertView.setTag(sortHolder);
        } else {
            sortHolder = (SortHolder) convertView.getTag();
        }

        // Both branches set the activated state and the text color because a recycled view may
        // still hold the selected style from an earlier row; the activated state lets a state-list
        // drawable show a different icon.
        if (position == selectedPosition) {
            sortHolder.iconView.setActivated(true);
            sortHolder.titleView.setTextColor(selectedColor);
        } else {
            sortHolder.iconView.setActivated(false);
            sortHolder.titleView.setTextColor(Color.WHITE);
        }

        sortHolder.titleView.setText(itemSort.getTitleSort());
        // getIconSort must return a drawable resource id, since setImageResource treats it as one.
        sortHolder.iconView.setImageResource(itemSort.getIconSort());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    private static class SortHolder {
        public TextView titleView;
        public ImageView iconView;

        private SortHolder(View view) {
            titleView = view.findViewById(R.id.tvNameSort);
            iconView = view.findViewById(R.id.imgTypeSort);
        }

    }
}
