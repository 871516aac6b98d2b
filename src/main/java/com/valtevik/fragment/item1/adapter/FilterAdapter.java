/*
 * Shows a list of FilterModel names, each with a checkbox, as a single-choice list. Each model
 * carries its own state as the string "1" for checked or "0" otherwise. Tapping a row's main_lay
 * marks that position "1" and every other "0", then redraws all rows so the checkboxes follow the
 * models. Tapping the row view itself instead marks it selected and hands the holder to the
 * listener set through setListener.
 */
package com.valtevik.fragment.item1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.R;
import com.valtevik.fragment.item1.ItemOneFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    /**
     * Replaced by the constructor's list, so rows read and write the caller's own FilterModel
     * objects.
     */
    private List<FilterModel> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Overwritten on each bind, so it holds the callback built for the row bound most recently.
     */
    private ItemOneFragmentPresenter.uncheck uncheck;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView filter_content;
        private LinearLayout main_lay;
        private AppCompatCheckBox checkbox;

        public ViewHolder(final View itemView) {
            super(itemView);
            filter_content = itemView.findViewById(R.id.filter_content);
            main_lay = itemView.findViewById(R.id.main_lay);
            checkbox = itemView.findViewById(R.id.checkbox);

            // setup item click
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(true);
                    // With no listener set, the tap only marks the view selected.
                    if (listener != null) listener.onClickItem(ViewHolder.this);
                }
            });
        }

        public void bind(final FilterModel filterModel, final int pos) {
            filter_content.setText(filterModel.getName());

            // Any value other than "1" leaves the box unchecked; a null click value would throw
            // here.
            if(filterModel.getClick().equals("1")){
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }

            main_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the position at bind time; the full redraw below rebinds every row,
                    // so each listener gets a fresh position. Example: with three rows, tapping
                    // row 1 leaves the states 0, 1, 0.
                    for (int i = 0; i < items.size(); i++) {

                        if (i == pos) {
                            items.get(i).setClick("1");
                        } else {
                            items.get(i).setClick("0");
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            // The callback reaches only this holder's checkbox, not the models, so a later rebind
            // restores the boxes from the click values.
            uncheck = new ItemOneFragmentPresenter.uncheck() {
                @Override
                public void unCheckBox() {
                    for(int i=0;i<items.size();i++){
                        checkbox.setChecked(false);
                    }
                }
            };
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(items.get(position), position);
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_filter_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    // Item Click Listener
    public interface OnItemClickListener {
        void onClickItem(ViewHolder v);
    }

    public void setListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    public FilterAdapter(Context context, List<FilterModel> items) {
        this.items = items;
        this.context = context;
    }


}
