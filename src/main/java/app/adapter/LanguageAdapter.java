/*
 * ListView adapter for language labels that shows the selected row's text in the accent color and
 * every other row in white. It reads the list it was given by reference, and reuses each row's
 * view through a holder stored in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvitix.videoplayerz.R;

import java.util.ArrayList;

public class LanguageAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private ArrayList<String> items;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until one is
     * set.
     */
    private int selectedPosition = -1;
    private Context context;

    public LanguageAdapter(ArrayList<String> languages, Context context) {
        // The list goes to ArrayAdapter as well, but getItem, getCount and getView all read the
        // items field.
        super(context, 0, languages);
        this.context = context;
        items = languages;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return items.get(position);
    }


    /**
     * Only stores the index; rows show the new color only when the list binds them again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        LanguageHolder languageHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_language, parent, false);
            languageHolder = new LanguageHolder(view);
            view.setTag(languageHolder);
        } else {
            languageHolder = (LanguageHolder) view.getTag();
        }
        String language = items.get(position);
        // The color is set in both branches because a recycled view may still carry the accent
        // color from an earlier row.
        if (selectedPosition == position) {
            languageHolder.labelView.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            languageHolder.labelView.setTextColor(Color.WHITE);
        }
        languageHolder.labelView.setText(language);
        return view;
    }

    static class LanguageHolder {
        private TextView labelView;

        public LanguageHolder(View view) {
            labelView = view.findViewById(R.id.host);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }
}
