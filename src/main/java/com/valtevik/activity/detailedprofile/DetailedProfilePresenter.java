/*
 * Fills the profile screen's education, experience, skills and social-media lists with fixed
 * sample entries. init looks up four RecyclerViews and an image view in the activity's content
 * view, then calls setData. setData builds each list and gives each RecyclerView a
 * LinearLayoutManager and an adapter wrapping that list. The activity must have set its content
 * view before init runs, and init must run before setData or setClick, since both use the views it
 * stores.
 */
package com.valtevik.activity.detailedprofile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.R;
import com.valtevik.activity.detailedprofile.adapter.EducationAdapter;
import com.valtevik.activity.detailedprofile.adapter.ExperienceAdapter;
import com.valtevik.activity.detailedprofile.adapter.SkillsAdapter;
import com.valtevik.activity.detailedprofile.adapter.SocialMediaAdapter;
import com.valtevik.activity.detailedprofile.pojo.EducationModel;
import com.valtevik.activity.detailedprofile.pojo.ExperienceModel;
import com.valtevik.activity.detailedprofile.pojo.SkillModel;
import com.valtevik.activity.detailedprofile.pojo.SocialMediaModel;

import java.util.ArrayList;

public class DetailedProfilePresenter {


    /**
     * Host activity: the source of every view lookup and the Context handed to layout managers and
     * adapters.
     */
    private Activity fa;

    private RecyclerView education_Rv;

    private RecyclerView experience_Rv;

    private ArrayList<EducationModel> educationModelList;
    private ArrayList<ExperienceModel> experienceModels;
    private ArrayList<SkillModel> skillModels;
    private ArrayList<SocialMediaModel> socialMediaModels;

    private EducationAdapter educationAdapter;

    private ExperienceAdapter experienceAdapter;

    private RecyclerView skills_Rv;
    private RecyclerView social_media_Rv;
    private SkillsAdapter skillsAdapter;
    private SocialMediaAdapter socialMediaAdapter;
    private ImageView add_contact_img;

    /**
     * Only stores the activity; no view is touched until init.
     */
    public DetailedProfilePresenter(Activity fa) {
        this.fa = fa;
    }

    /**
     * findViewById returns null for an id absent from the content view, and setData would then
     * fail on the first setLayoutManager call.
     */
    public void init() {
        education_Rv = fa.findViewById(R.id.education_rv);
        experience_Rv = fa.findViewById(R.id.experience_rv);
        skills_Rv = fa.findViewById(R.id.skills_rv);
        social_media_Rv = fa.findViewById(R.id.social_media_rv);
        add_contact_img=fa.findViewById(R.id.add_contact_info_img);
        setData();
    }

    /**
     * Each call rebuilds all four lists and adapters, replacing the previous ones rather than
     * adding to them.
     */
    public void setData() {

        educationModelList = getData();
        experienceModels = getExperienceData();
        skillModels = getSkillData();
        socialMediaModels = getSocialMediaData();
        // This constructor gives a vertical list, as used for education, experience and skills.
        education_Rv.setLayoutManager(new LinearLayoutManager(fa));
        experience_Rv.setLayoutManager(new LinearLayoutManager(fa));
        skills_Rv.setLayoutManager(new LinearLayoutManager(fa));
        // Social-media icons scroll sideways; reverseLayout false keeps the first icon at the
        // start edge.
        social_media_Rv.setLayoutManager(new LinearLayoutManager(fa,RecyclerView.HORIZONTAL,false));
        educationAdapter = new EducationAdapter(fa, educationModelList);
        experienceAdapter = new ExperienceAdapter(fa, experienceModels);
        skillsAdapter = new SkillsAdapter(fa, skillModels);
        socialMediaAdapter = new SocialMediaAdapter(fa, socialMediaModels);
        // Adapters keep the same list objects stored in the fields above, so edits to those lists
        // show once the adapter is notified.
        education_Rv.setAdapter(educationAdapter);
        experience_Rv.setAdapter(experienceAdapter);
        skills_Rv.setAdapter(skillsAdapter);
        social_media_Rv.setAdapter(socialMediaAdapter);

    }

    /**
     * Returns a new list of four entries, the second a UG degree and the others PG, all with the
     * graduation drawable.
     */
    public ArrayList<EducationModel> getData() {
        ArrayList<EducationModel> educationModels = new ArrayList<>();

        educationModels.add(new EducationModel("PG Degree - System Engineering", "Simon Fraser University", R.drawable.ic_college_graduation));
        educationModels.add(new EducationModel("UG Degree - System Engineering", "Simon Fraser University", R.drawable.ic_college_graduation));
        educationModels.add(new EducationModel("PG Degree - System Engineering", "Simon Fraser University", R.drawable.ic_college_graduation));
        educationModels.add(new EducationModel("PG Degree - System Engineering", "Simon Fraser University", R.drawable.ic_college_graduation));

        return educationModels;
    }

    /**
     * Four identical entries in a new list that the caller, here setData, then owns.
     */
    public ArrayList<ExperienceModel> getExperienceData() {

        ArrayList<ExperienceModel> experienceModels = new ArrayList<>();

        experienceModels.add(new ExperienceModel("Android Developer", "Acme Software Co", "May 2017 – Present 2 yrs 1 mo", "Chennai, Tamil Nadu, India", R.drawable.ic_college_graduation));
        experienceModels.add(new ExperienceModel("Android Developer", "Acme Software Co", "May 2017 – Present 2 yrs 1 mo", "Chennai, Tamil Nadu, India", R.drawable.ic_college_graduation));
        experienceModels.add(new ExperienceModel("Android Developer", "Acme Software Co", "May 2017 – Present 2 yrs 1 mo", "Chennai, Tamil Nadu, India", R.drawable.ic_college_graduation));
        experienceModels.add(new ExperienceModel("Android Developer", "Acme Software Co", "May 2017 – Present 2 yrs 1 mo", "Chennai, Tamil Nadu, India", R.drawable.ic_college_graduation));

        return experienceModels;
    }
    public ArrayList<SkillModel> getSkillData() {

        ArrayList<SkillModel> skillModels = new ArrayList<>();

        skillModels.add(new SkillModel("Android Developer"));
        skillModels.add(new SkillModel("Android Developer"));
        skillModels.add(new SkillModel("Android Developer"));
        skillModels.add(new SkillModel("Android Developer"));

        return skillModels;
    }
    /**
     * Four entries, each holding the same drawable resource id, which SocialMediaAdapter loads
     * with Glide.
     */
    public ArrayList<SocialMediaModel> getSocialMediaData() {

        ArrayList<SocialMediaModel> socialMediaModels = new ArrayList<>();

        socialMediaModels.add(new SocialMediaModel(R.drawable.ic_twitter));
        socialMediaModels.add(new SocialMediaModel(R.drawable.ic_twitter));
        socialMediaModels.add(new SocialMediaModel(R.drawable.ic_twitter));
        socialMediaModels.add(new SocialMediaModel(R.drawable.ic_twitter));

        return socialMediaModels;
    }
    /**
     * Requires init to have run first, since add_contact_img is null until then.
     */
    public void setClick(){
        add_contact_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
