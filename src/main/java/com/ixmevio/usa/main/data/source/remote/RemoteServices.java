/*
 * Declares the Retrofit HTTP endpoints used by the remote data source: a post search, category
 * lookup by parent, listings by category, and a token upload whose full address is supplied at
 * call time.
 */
package com.ixmevio.usa.main.data.source.remote;

import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RemoteServices {


    @GET("wp-json/wp/v2/posts")
    Call<List<CategoryData>> getSearchCategories(@Query("search") String search);

    @GET("/wp-json/wp/v2/ad_cat")
    Call<List<SubCategoryData>> getCategories(@Query("parent") int parent);

    @GET("/wp-json/wp/v2/ad_listing/")
    Call<List<CategoryData>> getPosts(@Query("ad_cat") int adCat, @Query("per_page") int perPage);

    @POST
    Call<String> sendToken(@Url String url);

}
