/*
 * ListView adapter that shows each string with "sp" added to it in item_link rows. The rows get no
 * selection styling, and views are reused through a holder stored in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvitix.videoplayerz.R;

import java.util.ArrayList;

public class LinkListAdapter extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    private ArrayList<String> links;
    private int posSelect;

    /**
     * The list goes to ArrayAdapter as well, but getItem, getCount and getView read the links
     * field.
     */
    public LinkListAdapter(ArrayList<String> list, Context context) {
        super(context, 0, list);
        links = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return links.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return links == null ? 0 : links.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        LinkItemHolder linkItemHolder;
        // Only a newly inflated view creates and tags a holder, and a recycled view reuses the one
        // in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_link, parent, false);
            linkItemHolder = new LinkItemHolder(view);
            view.setTag(linkItemHolder);
        } else {
            linkItemHolder = (LinkItemHolder) view.getTag();
        }
        String link = links.get(position);
        // An entry of "14" shows as "14sp".
        linkItemHolder.textView.setText(link + "sp");
        return view;
    }

    static class LinkItemHolder {
        private TextView textView;

        public LinkItemHolder(View view) {
            textView = view.findViewById(R.id.host);
        }
    }

    public void setPosSelect(int position) {
        posSelect = position;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

}
