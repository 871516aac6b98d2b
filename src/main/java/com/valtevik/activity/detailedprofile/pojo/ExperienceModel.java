package com.valtevik.activity.detailedprofile.pojo;

/**
 * The period and location are taken but not shown, so only the other three have getters.
 */
public class ExperienceModel {
    private String designation;
    private String companyname;
    private int logo;

    public ExperienceModel(String designation, String companyname, String experience, String location, int logo) {
        this.designation = designation;
        this.companyname = companyname;
        this.logo = logo;
    }

    public String getDesignation() {
        return designation;
    }

    public String getCompanyname() {
        return companyname;
    }

    public int getLogo() {
        return logo;
    }
}
