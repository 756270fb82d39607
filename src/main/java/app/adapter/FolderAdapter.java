/*
 * ListView adapter that shows one VideoFolder per row: its name, its path and, when it has a video
 * list, a count. It keeps the list it is given by reference and reads it directly, so getCount and
 * getView decide the rows rather than ArrayAdapter's own storage. Row views are reused through a
 * holder kept in each view's tag.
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
import com.torvitix.videoplayerz.model.VideoFolder;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<VideoFolder> {

    private LayoutInflater inflater;
    private ArrayList<VideoFolder> folders;
    private Context context;

    public FolderAdapter(@NonNull Context context, ArrayList<VideoFolder> folders) {
        // No resource id and no items are passed, because rows are inflated here and the folders
        // field supplies the data.
        super(context, 0);
        this.folders = folders;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return folders == null ? 0 : folders.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        VideoFolder folder = folders.get(position);
        FolderHolder folderHolder;
        // Only a newly inflated row creates a holder and tags it, and a recycled row gets its
        // holder back from the tag, so findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_file_list, parent, false);
            folderHolder = new FolderHolder(convertView);
            convertView.setTag(folderHolder);
        } else {
            folderHolder = (FolderHolder) convertView.getTag();
        }

        folderHolder.nameView.setText(folder.getNameFolder());
        folderHolder.pathView.setText(folder.getPathFolder());
        // A null video list hides the count, while an empty list still shows "0 video".
        if (folder.getVideos() != null) {
            folderHolder.countView.setVisibility(View.VISIBLE);
            // A folder with 3 videos shows "3 video".
            folderHolder.countView.setText(folder.getVideos().size() + " video");
        } else {
            folderHolder.countView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private static class FolderHolder {
        private TextView nameView, countView, sizeView, pathView;

        public FolderHolder(View view) {
            nameView = view.findViewById(R.id.tvNameFile);
            countView = view.findViewById(R.id.tvCount);
            sizeView = view.findViewById(R.id.tvSize);
            pathView = view.findViewById(R.id.tvPath);
        }
    }


}
