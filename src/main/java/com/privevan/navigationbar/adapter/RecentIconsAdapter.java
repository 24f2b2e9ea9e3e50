/*
 * Shows a list of selectable navigation-button icons, one per drawable name in the given array,
 * and marks the one currently saved for a chosen button. Each bind loads the icon by its resource
 * name, reads the stored choice from PrefManager for the button named by the model string, and
 * shows the tick views only on the matching row. Clicks pass the adapter position to the
 * subclass's onClickItem, which decides what to save; the list has to be rebound for the tick to
 * move.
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

import androidx.recyclerview.widget.RecyclerView;

import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;

public abstract class RecentIconsAdapter extends RecyclerView.Adapter<RecentIconsAdapter.ViewHolder> {
    String[] ICONS;
    private Context activity;
    /**
     * Selected is rewritten from preferences on every bind, so it holds no state between rows;
     * SelectedModel fixes which preference key and default are read.
     */
    String  Selected,SelectedModel;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_tick;
        RelativeLayout lyout_tick;
        private ImageView ivDef;

        public ViewHolder(View view) {
            super(view);
            ivDef = view.findViewById(R.id.ivDef);
            img_tick=view.findViewById(R.id.img_tick);
            lyout_tick=view.findViewById(R.id.lyout_tick);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows any moves since
                    // the row was bound.
                    onClickItem(getAdapterPosition());
                }
            });
        }
    }

    public RecentIconsAdapter(Context context, String[] iconslist, String model) {
        activity = context;
        ICONS = iconslist;
        SelectedModel = model;
    }

    public RecentIconsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.icons_item, parent, false);
        return new ViewHolder(view);
    }


    public void onBindViewHolder(RecentIconsAdapter.ViewHolder holder, int position) {
        holder.ivDef.setImageDrawable(getImage(ICONS[position]));

        // The model must be "recent", "back" or "home", each with its own key and default icon
        // name, e.g. "back" with nothing stored yields "ic_back".
        switch (SelectedModel)
        {
            case "recent":
                Selected = new PrefManager(activity).getPrefrences(Constant.Key_nav_icon_recent,"ic_recent");
                break;
            case "back":
                Selected = new PrefManager(activity).getPrefrences(Constant.Key_nav_icon_back,"ic_back");
                break;
            case "home":
                Selected = new PrefManager(activity).getPrefrences(Constant.nav_icon_home,"ic_home_navigation");
                break;
        }
        // The match ignores case, so a stored "IC_BACK" still ticks the "ic_back" row; both tick
        // views are set either way because holders are reused.
        if (Selected.equalsIgnoreCase(ICONS[position])){
            holder.img_tick.setVisibility(View.VISIBLE);
            holder.lyout_tick.setVisibility(View.VISIBLE);
        }else {
            holder.img_tick.setVisibility(View.GONE);
            holder.lyout_tick.setVisibility(View.GONE);
        }
    }

    private Drawable getImage(String str) {
        Resources resources = this.activity.getResources();
        // The name is resolved to a drawable id in this app's package, so every entry of ICONS
        // must name an existing drawable.
        return resources.getDrawable(resources.getIdentifier(str, "drawable", this.activity.getPackageName()));
    }

    public int getItemCount() {
        return ICONS.length;
    }

    public abstract void onClickItem(int i);

}
