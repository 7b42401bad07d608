/*
 * Adapter for the start screen's app list: each row shows an AppItem's name and a logo that Glide
 * fetches from its URL. getCount is the list size, and getView recycles rows through a ViewHolder
 * kept as the view tag. getItem and getItemId return only the position, so click handlers look
 * items up in their own lists.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonex.freewifianywhere.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.common.AppItem;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

    public Activity activity;
    public List<AppItem> items = new ArrayList<>();

    public AppListAdapter(Activity activity, List<AppItem> items) {
        this.activity = activity;
        this.items = items;
        LayoutInflater inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public static class ViewHolder {

        public ImageView logo;
        public TextView name;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int ar, View view, ViewGroup viewGroup) {
        int arg = ar;
        // wrap the position around the number of items
        if (arg/items.size() >= 1) {
            arg = arg - (items.size() * (arg/items.size()));
        }
        ViewHolder holder;


        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // New rows are inflated and their children looked up once; recycled rows reuse the holder
        // kept in their tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_appstore, viewGroup, false);
            holder = new ViewHolder();
            holder.logo = (ImageView) view.findViewById(R.id.imglogo);
            holder.name = (TextView) view.findViewById(R.id.txtname);
            // Selecting the TextView lets a marquee ellipsize, if the layout sets one, scroll long
            // names.
            holder.name.setSelected(true);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(items.get(arg).name);

            // The launcher icon shows until the logo loads; into() also replaces any earlier load
            // aimed at a recycled ImageView.
            RequestBuilder request = Glide.with(activity).load(items.get(arg).logoUrl).centerCrop().placeholder(R.mipmap.ic_launcher);

            request.into(holder.logo);

        System.gc();
        return view;
    }
}
