/*
 * ListView adapter that shows each Subtitles entry as one line of text, with its source in
 * brackets followed by its name. It reuses the item_language row layout and keeps each row's views
 * in a holder stored in the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.model.Subtitles;

import java.util.ArrayList;

public class SubtitlesAdapter extends ArrayAdapter<Subtitles> {

    private LayoutInflater inflater;
    private ArrayList<Subtitles> subtitles;

    public SubtitlesAdapter(ArrayList<Subtitles> files, Context context) {
        // The list goes to ArrayAdapter as well, but getItem, getCount and getView read the
        // subtitles field.
        super(context, 0, files);
        subtitles = files;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Nullable
    @Override
    public Subtitles getItem(int i) {
        return subtitles.get(i);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return subtitles == null ? 0 : subtitles.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        SubtitlesHolder subtitlesHolder;
        if (convertView == null) {
            // The row layout is the same one LanguageAdapter uses.
            convertView = inflater.inflate(R.layout.item_language, parent, false);
            subtitlesHolder = new SubtitlesHolder(convertView);
            convertView.setTag(subtitlesHolder);
        } else {
            subtitlesHolder = (SubtitlesHolder) convertView.getTag();
        }
        Subtitles model = subtitles.get(position);
        // A source "web" and a name "English" give "[web] English"; because this is string
        // concatenation, a null part prints as "null".
        subtitlesHolder.textView.setText("[" + model.getSources() + "] " + model.getName());
        return convertView;
    }

    private static class SubtitlesHolder {
        public TextView textView;
        public ImageView imageView;

        private SubtitlesHolder(View view) {
            textView = view.findViewById(R.id.host);
            // Looked up once per inflated view, but getView never changes it.
            imageView = view.findViewById(R.id.imgFocus);

        }

    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }
}
