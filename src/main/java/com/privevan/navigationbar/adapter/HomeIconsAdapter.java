/*
 * Lists drawable icons by resource name and ticks the one saved as the current choice for one
 * navigation button. SelectedModel picks the preference key and default: "back", "home" or
 * "recent". The saved name is read from PrefManager again on every bind, so after the owner stores
 * a choice, notifying the adapter moves the tick. Taps are reported through the abstract
 * onClickItem, and each looked-up icon name is logged.
 */
package com.privevan.navigationbar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;

public abstract class HomeIconsAdapter extends RecyclerView.Adapter<HomeIconsAdapter.ViewHolder> {
    private Context activity;
    /**
     * Drawable names, one per row, resolved in getImage when each row is bound.
     */
    String[] ICONS;
    /**
     * Matched against "back", "home" and "recent" to choose which saved icon the tick follows.
     */
    String SelectedModel;

    public HomeIconsAdapter(Context activity, String[] ICONS, String SelectedModel) {
        this.activity = activity;
        this.ICONS = ICONS;
        this.SelectedModel = SelectedModel;

    }

    @Override
    public HomeIconsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.icons_item, parent, false);
        return new HomeIconsAdapter.ViewHolder(v);
    }
    /**
     * A field, so it carries the value read by the most recent bind.
     */
    String Selected;
    @Override
    public void onBindViewHolder(@NonNull final HomeIconsAdapter.ViewHolder holder, final int position) {
        holder.ivDef.setImageDrawable(getImage(ICONS[position]));
        // Example: with SelectedModel "recent" and nothing saved, Selected is "ic_recent", and the
        // row whose name matches it, ignoring case, gets the tick.
        switch (SelectedModel) {
            case "back":
                Selected = new PrefManager(activity).getPrefrences(Constant.Key_nav_icon_back, "ic_back");
                break;
            case "home":
                Selected = new PrefManager(activity).getPrefrences(Constant.nav_icon_home, "ic_home_navigation");

                break;
            case "recent":
                Selected = new PrefManager(activity).getPrefrences(Constant.Key_nav_icon_recent, "ic_recent");

                break;
        }
        // Both views are set in each branch because a recycled holder keeps the visibility from
        // its previous row.
        if (Selected.equalsIgnoreCase(ICONS[position])) {
            holder.img_tick.setVisibility(View.VISIBLE);
            holder.lyout_tick.setVisibility(View.VISIBLE);
        } else {
            holder.img_tick.setVisibility(View.GONE);
            holder.lyout_tick.setVisibility(View.GONE);
        }

    }

    private Drawable getImage(String name) {
        // Logs the requested name under tag "name" before the lookup, which shows which name was
        // asked for if the lookup then fails.
        Log.i("name", name + "");
        Resources res = activity.getResources();
        // Returns 0 for an unknown name, and getDrawable(0) throws Resources.NotFoundException.
        int resID = res.getIdentifier(name, "drawable", activity.getPackageName());
        return res.getDrawable(resID);
    }

    @Override
    public int getItemCount() {
        return ICONS.length;
    }

    public abstract void onClickItem(int data);

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivDef, img_tick;
        RelativeLayout lyout_tick;

        public ViewHolder(View view) {
            super(view);

            ivDef = view.findViewById(R.id.ivDef);

            img_tick = view.findViewById(R.id.img_tick);
            lyout_tick = view.findViewById(R.id.lyout_tick);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so the position stays right after items move; it is
                    // NO_POSITION (-1) during removal.
                    onClickItem(getAdapterPosition());
                }
            });
        }
    }
}
