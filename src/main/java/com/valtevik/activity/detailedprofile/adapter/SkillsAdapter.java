/*
 * Adapter that lists SkillModel entries, one text row per skill from the skills_adapter layout,
 * reading the caller's list directly for count and content.
 */
package com.valtevik.activity.detailedprofile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.R;
import com.valtevik.activity.detailedprofile.pojo.SkillModel;

import java.util.ArrayList;

public class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.MyViewHolder>{
    private Context context;
    private ArrayList<SkillModel> skillModels;

    public SkillsAdapter(Context context, ArrayList<SkillModel> skillModels) {
        this.context = context;
        this.skillModels = skillModels;
    }

    @NonNull
    @Override
    public SkillsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Parent is passed for layout params only; attachToRoot false leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.skills_adapter, parent, false);
        return new SkillsAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SkillsAdapter.MyViewHolder holder, int position) {

        // Sets the text on every bind, overwriting whatever a recycled row showed before.
        holder.skills_Txt.setText(skillModels.get(position).getSkills());

    }

    @Override
    public int getItemCount() {
        // Count comes straight from the shared list, so items added there need a notify call to
        // show.
        return skillModels.size();
    }

    /**
     * Caches the single TextView so binding avoids findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView skills_Txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            skills_Txt = itemView.findViewById(R.id.skills_txt);
        }

    }
}
