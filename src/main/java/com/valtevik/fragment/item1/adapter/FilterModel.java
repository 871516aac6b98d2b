package com.valtevik.fragment.item1.adapter;

/**
 * One filter chip: its name and its click value, "1" when chosen and "0" otherwise.
 */
public class FilterModel {
    private String name;
    private String click;

    public FilterModel(String name, String click) {
        this.name = name;
        this.click = click;
    }

    public String getName() {
        return name;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }
}
