/*
 * Defines one contract implemented by the site source, the phone store and the repository that
 * chains them, so an implementation can leave calls it does not serve empty. Every read answers
 * through a callback instead of returning a value, which lets implementations do the work on
 * another thread; the thread the answer arrives on is the implementation's choice.
 */
package com.ixmevio.usa.main.data.source;

import com.ixmevio.usa.main.data.models.AlarmData;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;

import java.util.List;

/**
 * What the site, the phone's store and the repository over both offer. Posts are kept per
 * category id, sub categories per parent: a fixed list type (1 topics, 2 states, 3 links) or a
 * site category id.
 */
public interface AppDataSource {

    /**
     * onFailure carries no reason for the failure.
     */
    interface GetCategoriesCallback {
        void onCategoriesLoaded(List<CategoryData> categories);

        void onFailure();
    }

    interface GetSubCategoriesCallback {
        void onSubCategoriesLoaded(List<SubCategoryData> subCategories);

        void onSubCategoryFailure();
    }

    /**
     * There is no failure method, so an implementation has no way to report a failed read here.
     */
    interface GetFavoriteCallback {
        void onFavoritesLoaded(List<CategoryData> favorites);
    }

    /**
     * Like GetFavoriteCallback, this has only the success method.
     */
    interface GetAlarmCallback {
        void onAlarmsLoaded(List<AlarmData> alarms);
    }

    void getCategoriesList(GetCategoriesCallback getCategoriesCallback, int parentId);

    void saveCategories(List<CategoryData> categories, int categoryID, GetCategoriesCallback getCategoriesCallback);

    /**
     * position is used as the category id the post is stored under, not as a list index.
     */
    void setFavorite(CategoryData categoryData, int position, GetCategoriesCallback getCategoriesCallback);

    /**
     * The callback comes before the id here, unlike in saveCategories.
     */
    void saveSubCategories(List<SubCategoryData> subCategories, GetSubCategoriesCallback getSubCategoriesCallback, int categoryID);

    void getSubCategoriesList(GetSubCategoriesCallback getSubCategoriesCallback, int categoryID);

    void getDynamicCategories(GetSubCategoriesCallback getCategoriesCallback, int id);

    void setSubCategoryFavorite(SubCategoryData subCategoryData, int parent, GetSubCategoriesCallback getCategoriesCallback);

    void getFavoriteList(GetFavoriteCallback favoriteCallback, int parent);

    void getFavSubCategoriesList(GetSubCategoriesCallback getSubCategoriesCallback, int categoryID);

    void getSearchCategoriesList(String query, GetCategoriesCallback getCategoriesCallback);

    void addAlarm(AlarmData alarmData);

    void deleteAlarm(Integer alarmId);

    void getAlarmList(GetAlarmCallback getAlarmCallback);

    void sendToken(String token);

    /**
     * Marks favorites on the given list in place and hands that same list back; postID is used as
     * the parent id.
     */
    void fillSubCategories(List<SubCategoryData> mDataSet, int postID, GetSubCategoriesCallback getSubCategoriesCallback);
}
