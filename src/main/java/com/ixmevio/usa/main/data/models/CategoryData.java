package com.ixmevio.usa.main.data.models;

/**
 * A WordPress post of the site (an "ad_listing" or a search result). The favorite flag is kept on
 * the phone only.
 */
public class CategoryData {
    private Integer id;
    private String link;
    private Title title;
    private boolean favorite;

    public CategoryData(Integer id, String link, String renderedTitle, boolean favorite) {
        this.id = id;
        this.link = link;
        this.title = new Title(renderedTitle);
        this.favorite = favorite;
    }

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Title getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * WordPress sends the title as {"rendered": "..."}.
     */
    public static class Title {
        private String rendered;

        public Title(String rendered) {
            this.rendered = rendered;
        }

        public String getRendered() {
            return rendered;
        }
    }
}
