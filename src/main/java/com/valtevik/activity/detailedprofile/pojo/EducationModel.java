/*
 * Holder for one education entry. The education, the college and an int image are set once in the
 * constructor and then only read.
 */
package com.valtevik.activity.detailedprofile.pojo;

public class EducationModel {
    private String education;
    private String college;
    private int image;

    public EducationModel(String education, String college, int image) {
        this.education = education;
        this.college = college;
        this.image = image;
    }

    public String getEducation() {
        return education;
    }

    public String getCollege() {
        return college;
    }

    public int getImage() {
        return image;
    }
}
