/*
 * Lists navigation-bar button orders as rows, each drawn from a three-character code in Order, and
 * marks with a radio button the code saved under Constant.Key_Order. Binding maps each character
 * of the code to one of three image slots in the row: B to the back icon, H to the home icon, R to
 * the recent icon, and 0 to a hidden slot. After drawing the icons, it reads the saved order from
 * PrefManager (defaulting to "BHR") and checks only the row whose code matches. Clicks pass the
 * adapter position to the subclass's onClickItem, which handles saving the choice.
 */
package com.privevan.navigationbar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.privevan.navigationbar.R;
import com.privevan.navigationbar.model.Constant;
import com.privevan.navigationbar.model.PrefManager;

import java.util.List;

/**
 * Subclasses supply onClickItem; the adapter only draws the rows and reports the position that was
 * clicked.
 */
public abstract class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.ViewHolder> {
    /**
     * Each entry is one layout code, and its index is both the row position and the value passed
     * to onClickItem.
     */
    List<String> Order;
    private Context activity;

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These three views act as the left, middle and right slots of a row: the first, second
         * and third characters of a code land in img_back, img_home and img_recent, whatever icon
         * each one ends up showing.
         */
        private ImageView img_back;
        private ImageView img_home;
        private ImageView img_recent;
        RadioButton rbOrder;
        LinearLayout lyout_options;

        public ViewHolder(View view) {
            super(view);
            img_back = view.findViewById(R.id.img_back);
            img_home = view.findViewById(R.id.img_home);
            img_recent = view.findViewById(R.id.img_recent);
            rbOrder = view.findViewById(R.id.rbOrder);
            lyout_options=view.findViewById(R.id.lyout_options);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects the row's
                    // current place in the list.
                    onClickItem(getAdapterPosition());
                }
            });
        }
    }

    public StyleAdapter(Context context, List<String> order) {
        activity = context;
        Order = order;
    }

    public StyleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.style_item, parent, false);
        return new ViewHolder(view);
    }


    public void onBindViewHolder(StyleAdapter.ViewHolder holder, int position) {

        // Only 22 codes are handled: six with the left slot empty, six with the middle empty, six
        // with the right empty, and four using all three icons. For example, "B0R" shows ic_back
        // on the left, hides the middle, and shows ic_recent on the right. Order should hold only
        // these codes, because any other string sets no icon or visibility.
        switch (Order.get(position))
        {
            case "0HB":
                // INVISIBLE rather than GONE keeps the empty slot's space, so the other two icons
                // stay in their left/middle/right places. The hidden slot's image is left
                // unchanged, since it cannot be seen.
                holder.img_back.setVisibility(View.INVISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_home.setImageResource(R.drawable.ic_home_navigation);
                holder.img_recent.setImageResource(R.drawable.ic_back);
                break;
            case "0BH":
                holder.img_back.setVisibility(View.INVISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_home.setImageResource(R.drawable.ic_back);
                holder.img_recent.setImageResource(R.drawable.ic_home_navigation);
                break;
            case "0RB":
                holder.img_back.setVisibility(View.INVISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_home.setImageResource(R.drawable.ic_recent);
                holder.img_recent.setImageResource(R.drawable.ic_back);
                break;
            case "0RH":
                holder.img_back.setVisibility(View.INVISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_home.setImageResource(R.drawable.ic_recent);
                holder.img_recent.setImageResource(R.drawable.ic_home_navigation);
                break;
            case "0HR":
                holder.img_back.setVisibility(View.INVISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_home.setImageResource(R.drawable.ic_home_navigation);
                holder.img_recent.setImageResource(R.drawable.ic_recent);
                break;
            case "0BR":
                holder.img_back.setVisibility(View.INVISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_home.setImageResource(R.drawable.ic_back);
                holder.img_recent.setImageResource(R.drawable.ic_recent);
                break;
            // From here the middle slot is the empty one; in "B0H", ic_back goes left and
            // ic_home_navigation goes right.
            case "B0H":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.INVISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_back);
                holder.img_recent.setImageResource(R.drawable.ic_home_navigation);
                break;
            case "B0R":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.INVISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_back);
                holder.img_recent.setImageResource(R.drawable.ic_recent);
                break;
            case "R0H":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.INVISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_recent);
                holder.img_recent.setImageResource(R.drawable.ic_home_navigation);
                break;
            case "R0B":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.INVISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_recent);
                holder.img_recent.setImageResource(R.drawable.ic_back);
                break;
            case "H0R":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.INVISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_home_navigation);
                holder.img_recent.setImageResource(R.drawable.ic_recent);
                break;
            case "H0B":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.INVISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_home_navigation);
                holder.img_recent.setImageResource(R.drawable.ic_back);
                break;
            // From here the right slot is empty; in "RH0", ic_recent goes left and
            // ic_home_navigation goes in the middle.
            case "RH0":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.INVISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_recent);
                holder.img_home.setImageResource(R.drawable.ic_home_navigation);
                break;
            case "HR0":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.INVISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_home_navigation);
                holder.img_home.setImageResource(R.drawable.ic_recent);
                break;
            case "BH0":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.INVISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_back);
                holder.img_home.setImageResource(R.drawable.ic_home_navigation);
                break;
            case "BR0":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.INVISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_back);
                holder.img_home.setImageResource(R.drawable.ic_recent);
                break;
            case "RB0":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.INVISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_recent);
                holder.img_home.setImageResource(R.drawable.ic_back);
                break;
            case "HB0":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.INVISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_home_navigation);
                holder.img_home.setImageResource(R.drawable.ic_back);
                break;
            // Codes with no 0 show all three slots and set all three images, e.g. "RHB" draws
            // recent, home, back from left to right.
            case "BHR":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_back);
                holder.img_home.setImageResource(R.drawable.ic_home_navigation);
                holder.img_recent.setImageResource(R.drawable.ic_recent);
                break;
            case "RHB":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_recent);
                holder.img_home.setImageResource(R.drawable.ic_home_navigation);
                holder.img_recent.setImageResource(R.drawable.ic_back);
                break;
            case "HBR":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_home_navigation);
                holder.img_home.setImageResource(R.drawable.ic_back);
                holder.img_recent.setImageResource(R.drawable.ic_recent);
                break;
            case "BRH":
                holder.img_back.setVisibility(View.VISIBLE);
                holder.img_home.setVisibility(View.VISIBLE);
                holder.img_recent.setVisibility(View.VISIBLE);
                holder.img_back.setImageResource(R.drawable.ic_back);
                holder.img_home.setImageResource(R.drawable.ic_recent);
                holder.img_recent.setImageResource(R.drawable.ic_home_navigation);
                break;
        }
        // The saved order is read again for every row, so a new choice shows up as soon as the
        // list is rebound; "BHR" is assumed when nothing is stored.
        String current_style=new PrefManager(activity).getPrefrences(Constant.Key_Order,"BHR");

        // The comparison ignores case, so a stored "bhr" still checks the "BHR" row.
        if (current_style.equalsIgnoreCase(Order.get(position)))
        {
            holder.rbOrder.setChecked(true);
        }else {
            // A reused holder may still have its radio button checked from an earlier row, so it
            // is cleared on every non-matching bind to keep only one row checked.
            holder.rbOrder.setChecked(false);
        }
    }

    /**
     * Resolves a drawable name to its id in this app's package and loads it; the name has to match
     * an existing drawable.
     */
    private Drawable getImage(String str) {
        Resources resources = this.activity.getResources();
        return resources.getDrawable(resources.getIdentifier(str, "drawable", this.activity.getPackageName()));
    }

    public int getItemCount() {
        // The row count follows the list's current size, so changes to Order need a notify call
        // before they appear.
        return Order.size();
    }

    public abstract void onClickItem(int i);

}
