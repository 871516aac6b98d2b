/*
 * Adapter that renders ExperienceModel entries as rows from the experience_adapter layout, binding
 * designation, company name and a Glide-loaded logo. The list passed to the constructor is kept,
 * not copied, so getItemCount and binding both read it directly.
 */
package com.valtevik.activity.detailedprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtevik.R;
import com.valtevik.activity.detailedprofile.pojo.ExperienceModel;

import java.util.ArrayList;

public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ExperienceModel> experienceModels;

    public ExperienceAdapter(Context context, ArrayList<ExperienceModel> experienceModels) {

        this.context = context;
        this.experienceModels = experienceModels;
    }

    @NonNull
    @Override
    public ExperienceAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row when it lays it
        // out.
        View view = LayoutInflater.from(context).inflate(R.layout.experience_adapter, parent, false);
        return new ExperienceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExperienceAdapter.MyViewHolder holder, int position) {

        // Rows are recycled, so each bind must set every field it shows, or a stale value from an
        // earlier position remains.
        holder.designation_Txt.setText(experienceModels.get(position).getDesignation());
        holder.company_name_Txt.setText(experienceModels.get(position).getCompanyname());
        // The logo value is passed to Glide as is; with the presenter's data it is a drawable
        // resource id.
        Glide.with(context)
                .load(experienceModels.get(position).getLogo())
                .into(holder.company_logo_img);
    }

    @Override
    public int getItemCount() {
        return experienceModels.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does no tree search.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView designation_Txt, company_name_Txt, experience_Txt, location_Txt;
        private ImageView company_logo_img;

        public MyViewHolder(@NonNull View view) {
            super(view);
            designation_Txt = view.findViewById(R.id.designation_txt);
            company_name_Txt = view.findViewById(R.id.company_name_txt);
            company_logo_img = view.findViewById(R.id.company_logo);
            experience_Txt = view.findViewById(R.id.experience_txt);
            location_Txt = view.findViewById(R.id.location_txt);

        }
    }
}
