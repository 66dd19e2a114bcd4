package com.ixmevio.usa.main.data.source.remote;

import android.content.Context;

import com.ixmevio.usa.main.MyApplication;
import com.ixmevio.usa.main.data.models.AlarmData;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;
import com.ixmevio.usa.main.data.source.AppDataSource;
import com.ixmevio.usa.main.data.source.local.LocalSource;

import executors.AppExecutors;

import ga.b_2;
import ga.d_2;
import ga.f0_2;

import injection.AppComponent;

import java.util.List;

public class RemoteSource implements AppDataSource {

    private static volatile RemoteSource INSTANCE;

    private Context mContext;

    private AppExecutors mAppExecutors;

    private static AppComponent mComponent;

    public transient RemoteServices mRemoteServices;

    public static RemoteSource getInstance(Context context, AppExecutors appExecutors) {
        synchronized (LocalSource.class) {

            if (INSTANCE == null) {
                INSTANCE = new RemoteSource(context, appExecutors);
            }
            return INSTANCE;
        }
    }

    private RemoteSource(Context context, AppExecutors appExecutors) {
        mContext = context;
        mAppExecutors = appExecutors;

        mComponent = ((MyApplication) context).getAppComponent();
        mComponent.inject(this);
    }

    @Override
    public void getCategoriesList(GetCategoriesCallback getCategoriesCallback, int parentId) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteServices.getPosts(parentId, 60).C(new d_2<List<CategoryData>>() {
                            @Override
                            public void onResponse(b_2<List<CategoryData>> call, f0_2<List<CategoryData>> response) {
                                getCategoriesCallback.onCategoriesLoaded(response.a());
                            }

                            @Override
                            public void onFailure(b_2<List<CategoryData>> call, Throwable t) {
                                getCategoriesCallback.onFailure();
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkExecutor().execute(task);
    }

    @Override
    public void saveCategories(List<CategoryData> categories, int categoryID, GetCategoriesCallback getCategoriesCallback) {
    }

    @Override
    public void setFavorite(CategoryData categoryData, int position, GetCategoriesCallback getCategoriesCallback) {

    }

    @Override
    public void saveSubCategories(List<SubCategoryData> subCategories, GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {

    }

    @Override
    public void getSubCategoriesList(GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {

    }

    @Override
    public void getDynamicCategories(final GetSubCategoriesCallback getCategoriesCallback, final int id) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteServices.getCategories(id).C(new d_2<List<SubCategoryData>>() {
                            @Override
                            public void onResponse(b_2<List<SubCategoryData>> call, f0_2<List<SubCategoryData>> response) {
                                getCategoriesCallback.onSubCategoriesLoaded(response.a());
                            }

                            @Override
                            public void onFailure(b_2<List<SubCategoryData>> call, Throwable t) {
                                getCategoriesCallback.onSubCategoryFailure();
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkExecutor().execute(task);
    }

    @Override
    public void setSubCategoryFavorite(SubCategoryData subCategoryData, int parent, GetSubCategoriesCallback getCategoriesCallback) {

    }

    @Override
    public void getFavoriteList(GetFavoriteCallback favoriteCallback, int parent) {

    }

    @Override
    public void getFavSubCategoriesList(GetSubCategoriesCallback getSubCategoriesCallback, int categoryID) {

    }

    @Override
    public void getSearchCategoriesList(String query, GetCategoriesCallback getCategoriesCallback) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteServices.getSearchCategories(query).C(new d_2<List<CategoryData>>() {
                            @Override
                            public void onResponse(b_2<List<CategoryData>> call, f0_2<List<CategoryData>> response) {
                                getCategoriesCallback.onCategoriesLoaded(response.a());
                            }

                            @Override
                            public void onFailure(b_2<List<CategoryData>> call, Throwable t) {
                                getCategoriesCallback.onFailure();
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkExecutor().execute(task);
    }

    @Override
    public void addAlarm(AlarmData alarmData) {

    }

    @Override
    public void deleteAlarm(Integer alarmId) {

    }

    @Override
    public void getAlarmList(GetAlarmCallback getAlarmCallback) {

    }

    @Override
    public void sendToken(final String token) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteServices.sendToken("https://play.google.com/store/apps/details?id=com.benefits.usapush/savetoken?device_token=" + token + "&device_type=android").C(new d_2<String>() {
                            @Override
                            public void onResponse(b_2<String> call, f0_2<String> response) {

                            }

                            @Override
                            public void onFailure(b_2<String> call, Throwable t) {

                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkExecutor().execute(task);
    }

    @Override
    public void fillSubCategories(List<SubCategoryData> mDataSet, int postID, GetSubCategoriesCallback getSubCategoriesCallback) {

    }
}
