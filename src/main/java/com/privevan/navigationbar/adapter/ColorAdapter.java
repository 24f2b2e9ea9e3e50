/*
 * Shows colour swatches built from colour strings and ticks the one that matches the saved colour
 * code, which defaults to "#28323b". Each bind parses the string, tints the swatch background, and
 * reads the preference again, so saving a new colour and then notifying the adapter moves the
 * tick. Taps pass the position at click time to the abstract onClickItem.
 */
package com.privevan.navigationbar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import java.util.List;

public abstract class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private Context activity;
    /**
     * Colour strings in a format Color.parseColor accepts; the same strings are compared with the
     * saved code.
     */
    List<String> Colors;

    public ColorAdapter(Context activity, List<String> Colors) {
        this.activity = activity;
        this.Colors = Colors;
    }

    @Override
    public ColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
        return new ColorAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorAdapter.ViewHolder holder, final int position) {
        // The lyout_color background must be a GradientDrawable, or this cast throws
        // ClassCastException. mutate() keeps each swatch's colour its own: drawables from one
        // resource share their state.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.lyColor.getBackground().mutate();
        // parseColor takes "#RRGGBB", "#AARRGGBB" or a colour name and throws
        // IllegalArgumentException for anything else; for example, "#28323b" becomes the opaque
        // int 0xFF28323B.
        int color = Color.parseColor(Colors.get(position));
        gradientDrawable.setColor(color);
        String selectedColor = new PrefManager(activity).getPrefrences(Constant.Key_colorcode, "#28323b");
        // This is a text match and not a colour match: "#28323B" ticks against "#28323b", but
        // "#FF28323b" does not, even though it is the same colour.
        if (selectedColor.equalsIgnoreCase(Colors.get(position))) {
            holder.img_tick.setVisibility(View.VISIBLE);
        } else {
            // Hidden in the other branch too, because recycled holders keep the tick state of
            // their previous row.
            holder.img_tick.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return Colors.size();
    }

    public abstract void onClickItem(int Position);

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout lyColor;
        private ImageView img_tick;

        public ViewHolder(View view) {
            super(view);

            lyColor = view.findViewById(R.id.lyout_color);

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
