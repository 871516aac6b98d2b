/*
 * Adapter that shows a list of EducationModel entries, one row per entry, each inflated from the
 * education_adapter layout with degree text, college text and an image loaded by Glide. It keeps
 * the caller's list itself, so row count and content follow that list.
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
import com.valtevik.activity.detailedprofile.pojo.EducationModel;

import java.util.ArrayList;

public class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<EducationModel> educationModels;

    public EducationAdapter(Context context,ArrayList<EducationModel> educationModels) {

        this.context=context;
        this.educationModels=educationModels;
    }

    @NonNull
    @Override
    public EducationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.education_adapter, parent, false);
        return new EducationAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EducationAdapter.MyViewHolder holder, int position) {

        // position runs from 0 to getItemCount() minus one, so get(position) stays in range while
        // the list is unchanged.
        holder.degree_Txt.setText(educationModels.get(position).getEducation());
        holder.college_txt.setText(educationModels.get(position).getCollege());
        // Glide loads the model's image into the row, cancelling any earlier load into the same
        // recycled ImageView.
        Glide.with(context)
                .load(educationModels.get(position).getImage())
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return educationModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView degree_Txt, college_txt;
        private ImageView image;

        public MyViewHolder(@NonNull View view) {
            super(view);
            degree_Txt = view.findViewById(R.id.degree_txt);
            college_txt = view.findViewById(R.id.college_txt);
            image = view.findViewById(R.id.image);

        }
    }
}
