/*
 * Holder for one skill string, set once in the constructor.
 */
package com.valtevik.activity.detailedprofile.pojo;

public class SkillModel {
    private String skills;

    public SkillModel(String skills) {
        this.skills = skills;
    }

    public String getSkills() {
        return skills;
    }
}
