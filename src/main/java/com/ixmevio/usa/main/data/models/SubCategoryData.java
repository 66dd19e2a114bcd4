package com.ixmevio.usa.main.data.models;

/**
 * A WordPress "ad_cat" term, or a row of one of the fixed lists. The favorite flag is kept on the
 * phone only.
 */
public class SubCategoryData {
    private Integer id;
    private String name;
    private int parent;
    private boolean favorite;

    public SubCategoryData(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
