/*
 * Lists contact search results, each row showing a name, number, state and a round badge with the
 * name's first letter. Binding also asks for the next page: when the last row is bound and the row
 * count is a multiple of 10, the static Loadmore callback set through LoadmoreOn is told "yes". A
 * row's unlock button sends a contact_unlock request for that contact with the stored buyer id.
 * Tapping detail_list calls the setClickListener given to the constructor.
 */
package com.valtevik.fragment.item1.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.R;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.Contact;
import com.valtevik.network.model.DataStore;
import com.valtevik.utils.ColorGenerator;
import com.balysv.materialripple.MaterialRippleLayout;
import com.valtevik.utils.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private List<Contact> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Static, so one callback is shared by every instance and stays set until LoadmoreOn is called
     * again.
     */
    private static Loadmore loadmore;
    private Context context;
    private RetrofitHelper retrofitHelper;
    private setClickListener setClickListener;

    public SearchResultAdapter(Context context, List<Contact> items, RetrofitHelper retrofitHelper, setClickListener setOnclickListener) {
        this.items = items;
        this.context = context;
        this.retrofitHelper = retrofitHelper;
        this.setClickListener = setOnclickListener;
    }

    /**
     * This form keeps the empty list and leaves retrofitHelper null, so it shows no rows and
     * unlock taps send no request.
     */
    public SearchResultAdapter(Context context, setClickListener setOnclickListener) {
        // constructor
        this.context = context;
        this.setClickListener = setOnclickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView contact_number;
        public final TextView state;
        private MaterialRippleLayout detail_list, unlock, claim_prfl_txt;
        private ImageView first_letter_back;

        public ViewHolder(final View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            contact_number = itemView.findViewById(R.id.contact_number);
            state = itemView.findViewById(R.id.state);
            detail_list = itemView.findViewById(R.id.detail_list);
            unlock = itemView.findViewById(R.id.unlock);
            first_letter_back = itemView.findViewById(R.id.first_letter_back);
            claim_prfl_txt = itemView.findViewById(R.id.claim_prfl_txt);
        }

        public void bind(final Contact item, final int position) {
            // A recycled row is cleared first, so a field the contact lacks stays empty.
            title.setText("");
            contact_number.setText("");
            state.setText("");
            first_letter_back.setImageDrawable(null);
            if (item.getContacts_name() != null) {
                title.setText(item.getContacts_name());
                // The letter badge is set only for a non-empty name.
                if (!item.getContacts_name().isEmpty()) {
                    // Colour is chosen by position modulo 10, so rows 3 and 13 ask the generator
                    // for the same colour.
                    int color = ColorGenerator.MATERIAL.getColor(position % 10);
                    TextDrawable drawable = TextDrawable.builder().buildRound(item.getContacts_name().charAt(0) + "", color);
                    first_letter_back.setImageDrawable(drawable);
                }
            }
            if (item.getContactsNumber() != null) {
                contact_number.setText(item.getContactsNumber());
            }
            if (item.getContactsState() != null) {
                state.setText(item.getContactsState());
            }

            claim_prfl_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            unlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buyer id falls back to "" when none is stored; nothing is sent without a
                    // RetrofitHelper.
                    if (retrofitHelper != null) {
                        retrofitHelper.callApi(retrofitHelper.getApiClient().contact_unlock(
                                DataStore.readString(context, DataStore.buyer_id, ""), item.getId()));
                    }
                }
            });
        }
    }



    /**
     * Tints each non-null compound drawable of the text view; sides with no drawable return null
     * and are skipped.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {

        for (Drawable drawable : textView.getCompoundDrawables()) {

            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.MULTIPLY);
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            // Example: with 20 items, binding position 19 finds 20 % 10 == 0 and asks for more;
            // with 15 items the last page is taken as short and nothing is asked.
            if (position == items.size() - 1) {
                if ((items.size() % 10) == 0) {
                    loadmore.loadMore("yes");
                }
            }
        } catch (Exception e) {
        }

        // The click listener is set again on every bind because holders are reused for different
        // positions.
        holder.detail_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickListener.setClick();
            }
        });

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
                .inflate(R.layout.search_result_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    // Item Click Listener
    public interface OnItemClickListener {
        void onClickItem(ViewHolder v);
    }

    /**
     * Replaces the shared callback for all adapters; passing null makes the paging check throw
     * into the swallowed catch.
     */
    public static void LoadmoreOn(Loadmore listener) {
        loadmore = listener;
    }

    // Load more Click Listener
    public interface Loadmore {
        void loadMore(String type);
    }

    public void setListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface setClickListener {
        void setClick();
    }
}
