/*
 * Adapter that shows SocialMediaModel entries as icon-only rows from the social_media_adapter
 * layout, each icon loaded into an ImageView by Glide. The presenter places it in a horizontal
 * list, and the adapter reads the caller's list directly.
 */
package com.valtevik.activity.detailedprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtevik.R;
import com.valtevik.activity.detailedprofile.pojo.SocialMediaModel;

import java.util.ArrayList;

public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<SocialMediaModel> socialMediaModels;

    public SocialMediaAdapter(Context context, ArrayList<SocialMediaModel> socialMediaModels) {

        this.context = context;
        this.socialMediaModels = socialMediaModels;
    }

    @NonNull
    @Override
    public SocialMediaAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds each row to the horizontal strip itself.
        View view = LayoutInflater.from(context).inflate(R.layout.social_media_adapter, parent, false);
        return new SocialMediaAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialMediaAdapter.MyViewHolder holder, int position) {

        // In the presenter's data getIcon holds a drawable resource id, which Glide loads; into()
        // replaces any pending load on the recycled view.
        Glide.with(context)
                .load(socialMediaModels.get(position).getIcon())
                .into(holder.icon_img);

    }

    @Override
    public int getItemCount() {
        return socialMediaModels.size();
    }

    /**
     * Holds the row's only view, found once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon_img;

        public MyViewHolder(@NonNull View view) {
            super(view);

            icon_img = view.findViewById(R.id.icon_img);
        }
    }
}
