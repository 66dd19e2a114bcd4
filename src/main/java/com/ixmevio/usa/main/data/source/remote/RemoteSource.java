/*
 * Fetches listings, sub-categories and search results from the web API on the network executor,
 * and reports each outcome to the caller's callback. One process-wide instance is created through
 * getInstance. Its constructor asks the application's component to inject mRemoteServices, which
 * every request method uses. Each fetch submits a task that submits a second task to the same
 * executor, and that task enqueues the Retrofit call. A successful HTTP status passes the parsed
 * body on, while an error status or a transport failure calls the failure method.
 */
package com.ixmevio.usa.main.data.source.remote;

import android.content.Context;

import com.ixmevio.usa.main.MyApplication;
import com.ixmevio.usa.main.data.models.AlarmData;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;
import com.ixmevio.usa.main.data.source.AppDataSource;
import com.ixmevio.usa.main.data.source.local.LocalSource;

import executors.AppExecutors;

import di.AppComponent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteSource implements AppDataSource {

    /**
     * Holds the shared instance once created; it is written and read only inside getInstance's
     * synchronized block.
     */
    private static volatile RemoteSource INSTANCE;

    private Context mContext;

    private AppExecutors mAppExecutors;

    /**
     * Static, so the component is kept at class level; with a single instance it is the one taken
     * from the first construction.
     */
    private static AppComponent mComponent;

    /**
     * Public so the members injector in this package can assign it directly; it stays null until
     * the constructor's inject call has run.
     */
    public RemoteServices mRemoteServices;

    /**
     * Creates the instance on the first call and returns it on every later call, so the context
     * and executors given later are ignored and the first caller decides them. The whole
     * check-and-create runs under one class lock, so two threads cannot both construct it.
     */
    public static RemoteSource getInstance(Context context, AppExecutors appExecutors) {
        synchronized (LocalSource.class) {

            if (INSTANCE == null) {
                INSTANCE = new RemoteSource(context, appExecutors);
            }
            return INSTANCE;
        }
    }

    /**
     * The context must be the MyApplication object itself because it is cast to that type; passing
     * an Activity here would throw ClassCastException.
     */
    private RemoteSource(Context context, AppExecutors appExecutors) {
        mContext = context;
        mAppExecutors = appExecutors;

        mComponent = ((MyApplication) context).getAppComponent();
        mComponent.inject(this);
    }

    /**
     * Loads the listings filed under category parentId and asks for up to 60 per page; for
     * example, parentId 12 requests ad_listing with ad_cat=12 and per_page=60. Only the first page
     * is fetched.
     */
    @Override
    public void getCategoriesList(GetCategoriesCallback getCategoriesCallback, int parentId) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteServices.getPosts(parentId, 60).enqueue(new Callback<List<CategoryData>>() {
                            @Override
                            public void onResponse(Call<List<CategoryData>> call, Response<List<CategoryData>> response) {
                                // isSuccessful covers statuses 200 to 299; Retrofit leaves the
                                // body null for a 204 or 205 reply, so the callback can receive
                                // null.
                                if (response.isSuccessful()) {
                                    getCategoriesCallback.onCategoriesLoaded(response.body());
                                } else {
                                    getCategoriesCallback.onFailure();
                                }
                            }

                            // Network errors and body conversion errors arrive here and are
                            // reported the same way as an error status, so the caller cannot tell
                            // them apart.
                            @Override
                            public void onFailure(Call<List<CategoryData>> call, Throwable t) {
                                getCategoriesCallback.onFailure();
                            }
                        });
                    }
                });
            }
        };
        // The outer task only hands the work to the executor again; the HTTP exchange itself
        // happens inside enqueue, which returns at once.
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

    /**
     * Fetches the sub-categories whose parent is id, using the same submit-then-enqueue path as
     * getCategoriesList but reporting through the sub-category callback methods.
     */
    @Override
    public void getDynamicCategories(final GetSubCategoriesCallback getSubCategoriesCallback, final int id) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteServices.getCategories(id).enqueue(new Callback<List<SubCategoryData>>() {
                            @Override
                            public void onResponse(Call<List<SubCategoryData>> call, Response<List<SubCategoryData>> response) {
                                // Error statuses such as 404 or 500 end in onSubCategoryFailure,
                                // exactly like the transport failures handled below.
                                if (response.isSuccessful()) {
                                    getSubCategoriesCallback.onSubCategoriesLoaded(response.body());
                                } else {
                                    getSubCategoriesCallback.onSubCategoryFailure();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<SubCategoryData>> call, Throwable t) {
                                getSubCategoriesCallback.onSubCategoryFailure();
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkExecutor().execute(task);
    }

    @Override
    public void setSubCategoryFavorite(SubCategoryData subCategoryData, int parent, GetSubCategoriesCallback getSubCategoriesCallback) {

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
                        mRemoteServices.getSearchCategories(query).enqueue(new Callback<List<CategoryData>>() {
                            @Override
                            public void onResponse(Call<List<CategoryData>> call, Response<List<CategoryData>> response) {
                                if (response.isSuccessful()) {
                                    getCategoriesCallback.onCategoriesLoaded(response.body());
                                } else {
                                    getCategoriesCallback.onFailure();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<CategoryData>> call, Throwable t) {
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

    /**
     * Uploads the device token with a POST; the reply and any failure are both ignored, so the
     * caller gets no signal of the outcome.
     */
    @Override
    public void sendToken(final String token) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                mAppExecutors.networkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Builds the whole address by appending the token and a device type of
                        // android as query values; because the method takes @Url, this absolute
                        // address is used instead of the base URL.
                        mRemoteServices.sendToken("https://play.google.com/store/apps/details?id=com.benefits.usapush/savetoken?device_token=" + token + "&device_type=android").enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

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
