/*
 * RecyclerView adapter that shows CardItems as pricing cards. Each row's title and text come from
 * the item at its position. Tapping the row's choose_plan view reports that position to the
 * OnChooseListener. The item list and the listener are fixed at construction.
 */
package com.valtevik.activity.Pricing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.valtevik.R;
import com.valtevik.activity.Pricing.model.CardItem;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private Context context;
    private List<CardItem> cardItems;
    private OnChooseListener listener;

    public CardAdapter(Context context, List<CardItem> cardItems, OnChooseListener listener) {
        this.context = context;
        this.cardItems = cardItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.pricing_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.plan_title.setText(cardItems.get(position).getTitle());
        holder.plan_text.setText(cardItems.get(position).getText());
        // The position is read when the click happens rather than captured at bind time, so the
        // index stays right if rows have moved since binding.
        holder.choose_plan.setOnClickListener(view -> listener.onChoose(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    public interface OnChooseListener {
        void onChoose(int position);
    }

    /**
     * Looks up the three views once per row, so that binding only sets text and the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView plan_title, plan_text;
        private MaterialRippleLayout choose_plan;

        public ViewHolder(@NonNull View view) {
            super(view);
            plan_title = view.findViewById(R.id.plan_title);
            plan_text = view.findViewById(R.id.plan_text);
            choose_plan = view.findViewById(R.id.choose_plan);
        }
    }
}
