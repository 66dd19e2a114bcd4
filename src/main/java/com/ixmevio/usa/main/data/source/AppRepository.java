/*
 * Routes each AppDataSource call to the remote source, the local source or both. A successful site
 * read is passed to the local source, which writes or marks it and then answers the caller's
 * callback, so callers see stored favorites on fresh data. Failures go straight to the caller or
 * fall back to the stored list. Favorites, saves and reminders go only to the local source; search
 * and the token go only to the remote one.
 */
package com.ixmevio.usa.main.data.source;

import com.ixmevio.usa.main.data.models.AlarmData;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;

import java.util.List;

/**
 * The view models' one source: the site's results pass through the phone's store, which keeps the
 * favorites and the lists already fetched.
 */
public class AppRepository implements AppDataSource {

    /**
     * volatile together with the lock in getInstance gives every thread the same single instance.
     */
    private static volatile AppRepository INSTANCE;

    private final AppDataSource mRemoteSource;

    private final AppDataSource mLocalSource;

    /**
     * Arguments after the first call are ignored; the existing instance keeps its original
     * sources.
     */
    public static AppRepository getInstance(AppDataSource remoteSource, AppDataSource localSource) {
        // The lock is taken on every call, not only the first.
        synchronized (AppRepository.class) {
            if (INSTANCE == null) {
                INSTANCE = new AppRepository(remoteSource, localSource);
            }
            return INSTANCE;
        }
    }

    private AppRepository(AppDataSource remoteSource, AppDataSource localSource) {
        mRemoteSource = remoteSource;
        mLocalSource = localSource;
    }

    /**
     * The site's posts of a category, stored and handed back with their favorites marked.
     */
    @Override
    public void getCategoriesList(GetCategoriesCallback getCategoriesCallback, int parentId) {
        mRemoteSource.getCategoriesList(new GetCategoriesCallback() {
            @Override
            public void onCategoriesLoaded(List<CategoryData> categories) {
                // Chaining through saveCategories stores the fetched posts and marks their stored
                // favorites before the caller sees them; the local source answers the caller's
                // callback on its own thread.
                mLocalSource.saveCategories(categories, parentId, getCategoriesCallback);
            }

            @Override
            public void onFailure() {
                // There is no stored fallback here: a failed fetch reaches the caller as onFailure
                // even when posts of that category are stored.
                getCategoriesCallback.onFailure();
            }
        }, parentId);
    }

    @Override
    public void saveCategories(List<CategoryData> categories, int categoryID, GetCategoriesCallback getCategoriesCallback) {
        mLocalSource.saveCategories(categories, categoryID, getCategoriesCallback);
    }

    @Override
    public void setFavorite(CategoryData categoryData, int position, GetCategoriesCallback getCategoriesCallback) {
        mLocalSource.setFavorite(categoryData, position, getCategoriesCallback);
    }

    @Override
    public void saveSubCategories(List<SubCategoryData> subCategories, GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {
        mLocalSource.saveSubCategories(subCategories, getSubCategoriesCallback, categoryID);
    }

    /**
     * The site's children of a parent, stored beside its stored list and favorites and handed back
     * from the store; when the site has none or fails, the stored list as it is.
     */
    @Override
    public void getSubCategoriesList(GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {
        // Fetches the children of categoryID through the remote getDynamicCategories, not through
        // the remote getSubCategoriesList.
        mRemoteSource.getDynamicCategories(new GetSubCategoriesCallback() {
            @Override
            public void onSubCategoriesLoaded(List<SubCategoryData> fetched) {
                // saveSubCategories writes the fetched rows without touching their favorite flags
                // and answers with every stored row of the parent, so rows stored earlier stay in
                // the list.
                mLocalSource.saveSubCategories(fetched, getSubCategoriesCallback, categoryID);
            }

            @Override
            public void onSubCategoryFailure() {
                mLocalSource.getSubCategoriesList(getSubCategoriesCallback, categoryID);
            }
        }, categoryID);
    }

    /**
     * The site's children of a category with their stored favorites marked.
     */
    @Override
    public void getDynamicCategories(GetSubCategoriesCallback getCategoriesCallback, int id) {
        mRemoteSource.getDynamicCategories(new GetSubCategoriesCallback() {
            @Override
            public void onSubCategoriesLoaded(List<SubCategoryData> subCategories) {
                // Unlike getSubCategoriesList, nothing is stored here: fillSubCategories only
                // marks favorites on the fetched list.
                mLocalSource.fillSubCategories(subCategories, id, getCategoriesCallback);
            }

            @Override
            public void onSubCategoryFailure() {
                // The failure is passed on unchanged; no stored list is used.
                getCategoriesCallback.onSubCategoryFailure();
            }
        }, id);
    }

    @Override
    public void setSubCategoryFavorite(SubCategoryData subCategoryData, int parent, GetSubCategoriesCallback getCategoriesCallback) {
        mLocalSource.setSubCategoryFavorite(subCategoryData, parent, getCategoriesCallback);
    }

    @Override
    public void getFavoriteList(GetFavoriteCallback favoriteCallback, int parent) {
        mLocalSource.getFavoriteList(favoriteCallback, parent);
    }

    @Override
    public void getFavSubCategoriesList(GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {
        mLocalSource.getFavSubCategoriesList(getSubCategoriesCallback, categoryID);
    }

    @Override
    public void getSearchCategoriesList(String query, GetCategoriesCallback getCategoriesCallback) {
        // Search results bypass the store, so they are neither stored nor marked with stored
        // favorites here.
        mRemoteSource.getSearchCategoriesList(query, getCategoriesCallback);
    }

    @Override
    public void addAlarm(AlarmData alarmData) {
        mLocalSource.addAlarm(alarmData);
    }

    @Override
    public void deleteAlarm(Integer alarmId) {
        mLocalSource.deleteAlarm(alarmId);
    }

    @Override
    public void getAlarmList(GetAlarmCallback getAlarmCallback) {
        mLocalSource.getAlarmList(getAlarmCallback);
    }

    @Override
    public void sendToken(String token) {
        // Only the site source receives the token.
        mRemoteSource.sendToken(token);
    }

    @Override
    public void fillSubCategories(List<SubCategoryData> mDataSet, int postID, GetSubCategoriesCallback getSubCategoriesCallback) {
        // Favorites are looked up under postID as a parent id.
        mLocalSource.fillSubCategories(mDataSet, postID, getSubCategoriesCallback);
    }
}
