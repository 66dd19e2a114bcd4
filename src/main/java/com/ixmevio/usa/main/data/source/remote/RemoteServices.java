package com.ixmevio.usa.main.data.source.remote;

import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;

import ga.b_2;

import ia.f_2;
import ia.o_2;
import ia.t_2;
import ia.y_2;

import java.util.List;

public interface RemoteServices {


    @f_2("wp-json/wp/v2/posts")
    b_2<List<CategoryData>> getSearchCategories(@t_2("search") String search);

    @f_2("/wp-json/wp/v2/ad_cat")
    b_2<List<SubCategoryData>> getCategories(@t_2("parent") int parent);

    @f_2("/wp-json/wp/v2/ad_listing/")
    b_2<List<CategoryData>> getPosts(@t_2("ad_cat") int adCat, @t_2("per_page") int primaryColumns);

    @o_2
    b_2<String> sendToken(@y_2 String url);

}
