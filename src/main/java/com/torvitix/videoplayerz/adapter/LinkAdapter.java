/*
 * Fills a ListView-style list with link entries, each row showing a URL and an info line rendered
 * from HTML. Rows are recycled through a ViewHolder kept in the row's tag. The URL is drawn cyan
 * when the entry's sort data is exactly "DEB" and white otherwise.
 */
package com.torvitix.videoplayerz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.model.Link;

import java.util.ArrayList;

public class LinkAdapter extends ArrayAdapter<Link> {

    private ArrayList<Link> links;
    private Context context;
    private final LayoutInflater layoutInflater;

    public LinkAdapter(ArrayList<Link> links, Context context) {
        // Resource id 0 is given because getView always inflates its own row layout and never uses
        // the base class's default.
        super(context, 0, links);
        this.links = links;
        this.context = context;
        layoutInflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Count and items are read straight from the list handed to the base class.
        return links.size();
    }

    @Override
    public Link getItem(int position) {
        return links.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A row is inflated only when none is offered for reuse; storing the holder in the tag
        // lets recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_link_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Link link = links.get(position);
        // Both colours are set on every bind, so a recycled row never keeps the colour of the
        // entry it showed before.
        holder.tvInfoTwo.setText(Html.fromHtml(link.getInfoTwo()), TextView.BufferType.SPANNABLE);
        holder.tvInfoTwo.setTextColor(Color.GRAY);
        holder.tvUrl.setText(link.getUrl());
        // Null or empty sort data falls through to white, the same as any value other than "DEB".
        if(!TextUtils.isEmpty(link.getSortData()) && link.getSortData().equals("DEB")) {
            holder.tvUrl.setTextColor(Color.CYAN);
        } else {
            holder.tvUrl.setTextColor(Color.WHITE);
        }
        return convertView;
    }


    static class ViewHolder {
        private TextView tvUrl, tvInfoTwo;

        public ViewHolder(View view) {
            tvUrl = view.findViewById(R.id.tvUrl);
            tvInfoTwo = view.findViewById(R.id.tvInfoTwo);
        }
    }
}
