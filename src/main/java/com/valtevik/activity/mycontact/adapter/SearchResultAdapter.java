/*
 * RecyclerView adapter that shows contact cards with name, number, state, LGA and gender, each
 * with a share button that sends those fields as plain text. It also drives paging: binding the
 * last row of a list whose size is a multiple of 10 calls the single static Loadmore callback. A
 * presenter registers that callback through LoadmoreOn before the list is shown.
 */
package com.valtevik.activity.mycontact.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.R;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.ContactsAll;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends
        RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private List<ContactsAll> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * Static, so one callback serves every adapter instance, and the last LoadmoreOn call wins.
     */
    private static Loadmore loadmore;
    private RetrofitHelper retrofitHelper;

    public interface Loadmore {
        void loadMore(String load);
    }

    public interface OnItemClickListener {
        void onClickItem(ViewHolder holder);
    }
    public SearchResultAdapter(Context context, List<ContactsAll> items, RetrofitHelper retrofitHelper) {
        // Keeps the caller's list itself, so changes the caller makes to it are shown after a
        // notify call.
        this.items = items;
        this.context = context;
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycontact_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // If no callback has been registered, the call throws and the catch swallows it, so the
        // row still binds.
        try {

            // With 20 items, binding position 19 fires loadMore; with 25 items it does not, since
            // a short page is taken as the last one.
            if (position == items.size() - 1) {
                if (items.size() % 10 == 0)
                    loadmore.loadMore("yes");
            }

        } catch (Exception e) {

        }

        holder.bind(items.get(position), position);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView name,contact_number,state,lga,gender;
        private ImageView share_img;
        private CardView item_lay;

        public ViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            contact_number = view.findViewById(R.id.number_txt);
            state  = view.findViewById(R.id.state_txt);
            lga  = view.findViewById(R.id.lga_txt);
            gender  = view.findViewById(R.id.gender_txt);
            share_img  = view.findViewById(R.id.share_img);
            item_lay  = view.findViewById(R.id.item_lay);

        }

        public void bind(ContactsAll item, int pos) {

            // Every field comes from the item's nested contacts object.
            name.setText(item.getContacts().getContacts_name());
            contact_number.setText(item.getContacts().getContactsNumber());
            state.setText(item.getContacts().getContactsState());
            lga.setText(item.getContacts().getContactsLga());
            gender.setText(item.getContacts().getContactsGender());


            // The shared text is read back from the TextViews, so it matches what the row shows.
            share_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "Name : "+name.getText()+ " \n" +
                                    "Number : "+contact_number.getText() + " \n" +
                                    "State : "+state.getText() + "\n" +
                                    "LGA : "+ lga.getText() + "\n" +
                                    "Gender : "+gender.getText());
                    sendIntent.setType("text/plain");
                    // Started from the adapter's context; the presenter passes its Activity here.
                    context.startActivity(sendIntent);

                }
            });
        }

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // Registers the callback fired when the last item of a full page is bound
    public static void LoadmoreOn(Loadmore loadmore_new) {
        // Only the latest callback is kept; passing null turns load-more off without errors
        // because of the catch in onBindViewHolder.
        loadmore = loadmore_new;
    }

}
