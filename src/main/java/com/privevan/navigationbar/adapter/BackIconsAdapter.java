/*
 * Lists drawable icons by resource name and ticks the one saved as the current choice for one
 * navigation button. SelectedModel picks which preference key and default are read: "back", "home"
 * or "recent". The preference is read again on every bind, so after the owner saves a new choice,
 * notifying the adapter moves the tick. Taps are reported through the abstract onClickItem with
 * the row's position at the time of the click.
 */
package com.privevan.navigationbar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

public abstract class BackIconsAdapter extends RecyclerView.Adapter<BackIconsAdapter.ViewHolder> {
    private Context activity;
    /**
     * Drawable resource names, one per row, looked up by name in getImage when each row is bound.
     */
    String[] ICONS;
    /**
     * Compared with "back", "home" and "recent" in onBindViewHolder to choose which saved icon to
     * read.
     */
    String SelectedModel;

    public BackIconsAdapter(Context activity, String[] ICONS, String SelectedModel) {
        this.activity = activity;
        this.ICONS = ICONS;
        this.SelectedModel = SelectedModel;

    }

    @Override
    public BackIconsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.icons_item, parent, false);
        return new BackIconsAdapter.ViewHolder(v);
    }
    /**
     * Kept as a field, so it holds whatever the most recent bind read.
     */
    String Selected;
    @Override
    public void onBindViewHolder(@NonNull final BackIconsAdapter.ViewHolder holder, final int position) {
        holder.ivDef.setImageDrawable(getImage(ICONS[position]));
        // Example: with SelectedModel "home" and nothing saved, Selected becomes
        // "ic_home_navigation", and only the row whose name matches it, ignoring case, shows the
        // tick.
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
        // Both the tick image and its layout are set in each branch, because a recycled holder
        // keeps the visibility from its previous row.
        if (Selected.equalsIgnoreCase(ICONS[position])) {
            holder.img_tick.setVisibility(View.VISIBLE);
            holder.lyout_tick.setVisibility(View.VISIBLE);
        } else {
            holder.img_tick.setVisibility(View.GONE);
            holder.lyout_tick.setVisibility(View.GONE);
        }

    }

    private Drawable getImage(String name) {
        Resources res = activity.getResources();
        // The name must match a drawable in this package: getIdentifier returns 0 for an unknown
        // name, and getDrawable(0) throws Resources.NotFoundException.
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
                    // getAdapterPosition is read at click time, so the position stays right after
                    // items move; it is RecyclerView.NO_POSITION (-1) while the view is being
                    // removed.
                    onClickItem(getAdapterPosition());
                }
            });
        }
    }
}
