/*
 * Adapter for the navigation drawer menu that highlights one selected row and reports clicks. Each
 * bind looks up the row's views, sets the icon and title, and styles the row as selected (white on
 * the selected background) or normal (dark icon, black text). A click moves the highlight to the
 * tapped row and then calls the MainActivity listener with its position. setSelected moves the
 * highlight from outside.
 */
package com.valtevik.activity.navigation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.R;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.navigation.pojo.NavigationItem;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.NavItems> {

    private Context context;
    private ArrayList<NavigationItem> navMenuItems;
    private boolean isLoggedIn;
    private MainActivity.NavClickListener navClickListener;
    /**
     * Starts at 0, so the first menu item is highlighted before any click.
     */
    private int selectedPosition = 0;

    public NavMenuAdapter(Context context, ArrayList<NavigationItem> navMenuItems, boolean isLoggedIn, MainActivity.NavClickListener navClickListener) {
        this.navClickListener = navClickListener;
        this.context = context;
        this.isLoggedIn = isLoggedIn;
        this.navMenuItems = navMenuItems;
    }

    @NonNull
    @Override
    public NavItems onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.nav_menu_item, parent, false);
        return new NavItems(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NavItems holder, @SuppressLint("RecyclerView") final int position) {

        // Views are found again on every bind rather than cached in the holder's constructor.
        holder.setItems();

        if (selectedPosition == position) {
            holder.navMenuIcon.setImageResource(navMenuItems.get(position).getmDrawable());
            holder.navMenuTitle.setText(navMenuItems.get(position).getText());
            holder.navMenuIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
            holder.navItem.setBackground(ContextCompat.getDrawable(context, R.drawable.nav_menu_selected_bg));
            holder.navMenuTitle.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.navMenuIcon.setImageResource(navMenuItems.get(position).getmDrawable());
            holder.navMenuTitle.setText(navMenuItems.get(position).getText());
            holder.navMenuIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            holder.navItem.setBackground(ContextCompat.getDrawable(context, R.drawable.nav_menu_bg));
            holder.navMenuTitle.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The old row must be notified before selectedPosition changes so it redraws unselected;
        // for example, moving from 2 to 5 refreshes row 2, then row 5.
        holder.navItem.setOnClickListener(view -> {
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
            // The listener gets the position captured when this row was bound.
            navClickListener.onNavMenuClicked(position);
        });
    }

    /**
     * Redraws every row, since the previous selection is not used here.
     */
    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return navMenuItems.size();
    }

    class NavItems extends RecyclerView.ViewHolder {

        private TextView navMenuTitle;
        private ImageView navMenuIcon;
        private MaterialRippleLayout navItem;

        /**
         * Kept so setItems can run the view lookups.
         */
        private View itemView;

        NavItems(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Must run before the holder's views are used; onBindViewHolder calls it first.
         */
        void setItems() {
            navMenuTitle = itemView.findViewById(R.id.nav_menu_title);
            navMenuIcon = itemView.findViewById(R.id.nav_menu_icon);
            navItem = itemView.findViewById(R.id.nav_menu_item);
        }
    }
}
