/*
 * Turns a layout resource id and its inflated root view into the generated binding object for that
 * layout, and turns a root tag string back into a layout id. A static SparseIntArray, filled once
 * when the class loads, maps each of the nineteen R.layout ids this class knows to a local
 * constant from 1 to 19. getDataBinder switches on that constant, checks the root view's tag and
 * builds the matching binding class. getLayoutId resolves the tag through reflection on R.layout
 * and then checks the result against the same table, and anything the table lacks yields null or
 * 0.
 */
package com.ixmevio.usa.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.benefits.usa.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityAlarmBindingImpl;
import databinding.ActivityAlarmListBindingImpl;
import databinding.ActivityCustomAlarmBindingImpl;
import databinding.ActivityDynamicSubCategoryBindingImpl;
import databinding.ActivityEnterBindingImpl;
import databinding.ActivityFavoriteBindingImpl;
import databinding.ActivityFavoriteSubCategoryBindingImpl;
import databinding.ActivityHomeBindingImpl;
import databinding.ActivityProductDetailBindingImpl;
import databinding.ActivitySearchBindingImpl;
import databinding.ActivityStaticCategoryBindingImpl;
import databinding.ActivityStaticSubCategoryBindingImpl;
import databinding.AdUnifiedBindingImpl;
import databinding.RowAlarmListBindingImpl;
import databinding.RowCategoriesListBindingImpl;
import databinding.RowFavoriteListBindingImpl;
import databinding.RowFavoriteSubCategoryListBindingImpl;
import databinding.RowStaticHomeListBindingImpl;
import databinding.RowStaticSubCategoryListBindingImpl;

/**
 * Maps each layout resource id of this module to its generated binding class. Layouts it does not
 * know are left to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a key it does not
     * hold, so 0 is kept to mean a layout outside this table. Each value must stay unique and must
     * have a matching case in getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYALARM = 1;

    private static final int LAYOUT_ACTIVITYALARMLIST = 2;

    private static final int LAYOUT_ACTIVITYCUSTOMALARM = 3;

    private static final int LAYOUT_ACTIVITYDYNAMICSUBCATEGORY = 4;

    private static final int LAYOUT_ACTIVITYENTER = 5;

    private static final int LAYOUT_ACTIVITYFAVORITE = 6;

    private static final int LAYOUT_ACTIVITYFAVORITESUBCATEGORY = 7;

    private static final int LAYOUT_ACTIVITYHOME = 8;

    private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 9;

    private static final int LAYOUT_ACTIVITYSEARCH = 10;

    private static final int LAYOUT_ACTIVITYSTATICCATEGORY = 11;

    private static final int LAYOUT_ACTIVITYSTATICSUBCATEGORY = 12;

    private static final int LAYOUT_ADUNIFIED = 13;

    private static final int LAYOUT_ROWALARMLIST = 14;

    private static final int LAYOUT_ROWCATEGORIESLIST = 15;

    private static final int LAYOUT_ROWFAVORITELIST = 16;

    private static final int LAYOUT_ROWFAVORITESUBCATEGORYLIST = 17;

    private static final int LAYOUT_ROWSTATICHOMELIST = 18;

    private static final int LAYOUT_ROWSTATICSUBCATEGORYLIST = 19;

    /**
     * Keyed by R.layout id and valued by the local constants above; the initial capacity of 19
     * equals the number of entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // Each put links one layout to its constant. Adding a layout takes three matching edits: a
        // new constant, a put here, and a case in getDataBinder that compares the tag and builds
        // the binding. A put without a case makes getDataBinder return null for a view that does
        // carry a tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm, LAYOUT_ACTIVITYALARM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_list, LAYOUT_ACTIVITYALARMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_alarm, LAYOUT_ACTIVITYCUSTOMALARM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_sub_category, LAYOUT_ACTIVITYDYNAMICSUBCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter, LAYOUT_ACTIVITYENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite_sub_category, LAYOUT_ACTIVITYFAVORITESUBCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_static_category, LAYOUT_ACTIVITYSTATICCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_static_sub_category, LAYOUT_ACTIVITYSTATICSUBCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unified, LAYOUT_ADUNIFIED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_alarm_list, LAYOUT_ROWALARMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_categories_list, LAYOUT_ROWCATEGORIESLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_favorite_list, LAYOUT_ROWFAVORITELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_favorite_sub_category_list, LAYOUT_ROWFAVORITESUBCATEGORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_static_home_list, LAYOUT_ROWSTATICHOMELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_static_sub_category_list, LAYOUT_ROWSTATICSUBCATEGORYLIST);
    }

    /**
     * Returns a new list holding a single mapper, the base adapters mapper of the data binding
     * library, and the list is sized for that one entry.
     */
    @Override
    public List collectDependencies() {
        ArrayList list = new ArrayList(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    /**
     * Looks the layout id up in the table, then requires the root view's tag to be exactly
     * "layout/<name>_0" before building the binding on that view. For example,
     * R.layout.activity_home maps to 8, so case LAYOUT_ACTIVITYHOME compares the tag with
     * "layout/activity_home_0" and, on a match, returns a new ActivityHomeBindingImpl for the
     * given component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id absent from the table gives 0, which skips straight to the null return without
        // reading the tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // For a known layout a missing tag is an error, not a miss: the method throws instead
            // of returning null, so a root view without a tag fails here rather than being handed
            // on.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYALARM: {
                    // The comparison is on the exact string, so any other tag, whether for a
                    // different layout or with a different suffix, throws IllegalArgumentException
                    // naming this layout and the tag received. Calling equals on the literal also
                    // copes with a tag that is not a String.
                    if ("layout/activity_alarm_0".equals(tag)) {
                        return new ActivityAlarmBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_alarm is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYALARMLIST: {
                    if ("layout/activity_alarm_list_0".equals(tag)) {
                        return new ActivityAlarmListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_alarm_list is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCUSTOMALARM: {
                    if ("layout/activity_custom_alarm_0".equals(tag)) {
                        return new ActivityCustomAlarmBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_custom_alarm is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYDYNAMICSUBCATEGORY: {
                    if ("layout/activity_dynamic_sub_category_0".equals(tag)) {
                        return new ActivityDynamicSubCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dynamic_sub_category is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYENTER: {
                    if ("layout/activity_enter_0".equals(tag)) {
                        return new ActivityEnterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_enter is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFAVORITE: {
                    if ("layout/activity_favorite_0".equals(tag)) {
                        return new ActivityFavoriteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYFAVORITESUBCATEGORY: {
                    if ("layout/activity_favorite_sub_category_0".equals(tag)) {
                        return new ActivityFavoriteSubCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_favorite_sub_category is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRODUCTDETAIL: {
                    if ("layout/activity_product_detail_0".equals(tag)) {
                        return new ActivityProductDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSTATICCATEGORY: {
                    if ("layout/activity_static_category_0".equals(tag)) {
                        return new ActivityStaticCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_static_category is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSTATICSUBCATEGORY: {
                    if ("layout/activity_static_sub_category_0".equals(tag)) {
                        return new ActivityStaticSubCategoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_static_sub_category is invalid. Received: " + tag);
                }
                case LAYOUT_ADUNIFIED: {
                    if ("layout/ad_unified_0".equals(tag)) {
                        return new AdUnifiedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ad_unified is invalid. Received: " + tag);
                }
                case LAYOUT_ROWALARMLIST: {
                    if ("layout/row_alarm_list_0".equals(tag)) {
                        return new RowAlarmListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_alarm_list is invalid. Received: " + tag);
                }
                case LAYOUT_ROWCATEGORIESLIST: {
                    if ("layout/row_categories_list_0".equals(tag)) {
                        return new RowCategoriesListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_categories_list is invalid. Received: " + tag);
                }
                case LAYOUT_ROWFAVORITELIST: {
                    if ("layout/row_favorite_list_0".equals(tag)) {
                        return new RowFavoriteListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_favorite_list is invalid. Received: " + tag);
                }
                case LAYOUT_ROWFAVORITESUBCATEGORYLIST: {
                    if ("layout/row_favorite_sub_category_list_0".equals(tag)) {
                        return new RowFavoriteSubCategoryListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_favorite_sub_category_list is invalid. Received: " + tag);
                }
                case LAYOUT_ROWSTATICHOMELIST: {
                    if ("layout/row_static_home_list_0".equals(tag)) {
                        return new RowStaticHomeListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_static_home_list is invalid. Received: " + tag);
                }
                case LAYOUT_ROWSTATICSUBCATEGORYLIST: {
                    if ("layout/row_static_sub_category_list_0".equals(tag)) {
                        return new RowStaticSubCategoryListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for row_static_sub_category_list is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids the table does not hold, since each of the nineteen cases either
        // returns or throws.
        return null;
    }

    /**
     * For several root views it checks only the first view's tag, and only for a known layout,
     * throwing when that tag is missing. Every path that does not throw returns null, so no
     * binding is built from a view array for any layout listed here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the table lookup, so views[0] below is never
        // read out of range.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id behind a root tag such as "layout/activity_home_0", or 0 for a tag of no
     * layout of this module.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects a null tag, or one lacking the "layout/" prefix or the "_0" suffix, before any
        // reflection is tried.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the 7 characters of "layout/" and the 2 of "_0" to get the field name, then
            // reads that static int from R.layout. For "layout/row_alarm_list_0" the substring
            // runs from index 7 to length minus 2, giving "row_alarm_list", whose field holds
            // R.layout.row_alarm_list.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists in R.layout but has no entry in the table still gives 0, so only
            // the nineteen layouts this class can bind are reported.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A name with no matching field in R.layout, or a field that cannot be accessed, gives
            // 0 instead of an exception.
            return 0;
        }
    }

    /**
     * The layouts bind their variables through setters only, so "_all" is the one BR id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
