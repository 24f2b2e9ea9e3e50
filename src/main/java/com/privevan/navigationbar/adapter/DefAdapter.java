/*
 * Lists built-in images by drawable name and ticks the one saved under Key_defImage, which
 * defaults to "ic_back1". Each bind looks up the drawable by name and reads the preference again,
 * so saving a new choice and then notifying the adapter moves the tick. Taps pass the position at
 * click time to the abstract onClickItem.
 */
package com.privevan.navigationbar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;

import java.util.List;

public abstract class DefAdapter extends RecyclerView.Adapter<DefAdapter.ViewHolder> {
    private Context activity;
    /**
     * Drawable resource names, one per row; the same strings are compared with the saved choice.
     */
    List<String> def;

    public DefAdapter(Context activity, List<String> def) {
        this.activity = activity;
        this.def = def;
    }

    @Override
    public DefAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.def_item, parent, false);
        return new DefAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final DefAdapter.ViewHolder holder, final int position) {
        holder.ivDef.setImageDrawable(getImage(def.get(position)));

        // Read again on every bind, so it reflects the latest saved choice rather than one taken
        // when the adapter was created.
        String selectedDefImage = new PrefManager(activity).getPrefrences(Constant.Key_defImage, "ic_back1");
        // The comparison ignores case, so "IC_BACK1" in the list would still tick against the
        // default "ic_back1".
        if (selectedDefImage.equalsIgnoreCase(def.get(position))) {
            holder.img_tick.setVisibility(View.VISIBLE);
        } else {
            holder.img_tick.setVisibility(View.GONE);
        }

    }

    private Drawable getImage(String name) {
        Resources res = activity.getResources();
        // getIdentifier returns 0 for a name with no matching drawable, and getDrawable(0) then
        // throws Resources.NotFoundException.
        int resID = res.getIdentifier(name, "drawable", activity.getPackageName());
        return res.getDrawable(resID);
    }

    @Override
    public int getItemCount() {
        return def.size();
    }

    public abstract void onClickItem(int data);

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivDef, img_tick;

        public ViewHolder(View view) {
            super(view);

            ivDef = view.findViewById(R.id.ivDef);

            img_tick = view.findViewById(R.id.img_tick);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position at click time; it is NO_POSITION (-1) while the view is being
                    // removed.
                    onClickItem(getAdapterPosition());
                }
            });
        }
    }
}
