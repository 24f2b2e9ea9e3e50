/*
 * Lists images given as file paths, together with a special "add" entry, and ticks the one saved
 * under Key_galImage. File entries are decoded with BitmapFactory each time they are bound. The
 * "add" entry shows a placeholder drawable instead. Both kinds of entry report taps through the
 * abstract onClickItem, with the position at the time of the click.
 */
package com.privevan.navigationbar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public abstract class GalAdapter extends RecyclerView.Adapter<GalAdapter.ViewHolder> {
    private Context activity;
    /**
     * File paths, except for entries equal to "add" ignoring case, which stand for the add-image
     * row.
     */
    List<String> Gal;

    public GalAdapter(Context activity, List<String> Gal) {
        this.activity = activity;
        this.Gal = Gal;
    }

    @Override
    public GalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.def_item, parent, false);
        return new GalAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final GalAdapter.ViewHolder holder, final int position) {
        // The "add" check comes first, so that string is never treated as a path; its row is still
        // tickable and clickable like the others.
        if (Gal.get(position).equalsIgnoreCase("add")){
          holder.ivDef.setImageResource(R.drawable.ic_add_image);
      }else {
          // decodeFile returns null when the path cannot be read or decoded, and
          // setImageBitmap(null) then leaves the row blank.
          Bitmap bitmap = BitmapFactory.decodeFile(Gal.get(position));
          holder.ivDef.setImageBitmap(bitmap);
      }

        // With nothing saved, the default "nill" is compared, so no row is ticked unless an entry
        // equals that string.
        String selectedGalImage = new PrefManager(activity).getPrefrences(Constant.Key_galImage,"nill");
        if (selectedGalImage.equalsIgnoreCase(Gal.get(position))) {
            holder.img_tick.setVisibility(View.VISIBLE);
        } else {
            // Cleared in this branch too, because a recycled holder keeps the tick from its
            // previous row.
            holder.img_tick.setVisibility(View.GONE);
        }

    }

    private Drawable getImage(String name) {
        Resources res = activity.getResources();
        int resID = res.getIdentifier(name, "drawable", activity.getPackageName());
        return res.getDrawable(resID);
    }

    @Override
    public int getItemCount() {
        return Gal.size();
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
                    // Position at click time; it is NO_POSITION (-1) if the view is being removed.
                    onClickItem(getAdapterPosition());
                }
            });
        }
    }
}
