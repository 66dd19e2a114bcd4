/*
 * Drives the list screens with the site replacement answering. It covers the three-group start
 * screen, the fixed sub-lists and their favorites, category children fetched from the site, sorted
 * listings, search, the page view, the privacy menu and the ads switch. Each test launches screens
 * from explicit intents, clicks laid-out rows or menu items, and checks the next intent's target
 * and extras.
 */
package com.ixmevio.usa.main.categorieslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.benefits.usa.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixmevio.usa.main.AppTestBase;
import com.ixmevio.usa.main.data.source.remote.RemoteServices;
import com.ixmevio.usa.main.data.source.remote.RemoteSource;
import com.ixmevio.usa.main.favorite.FavoriteActivity;
import com.ixmevio.usa.main.productdetails.ProductDetailActivity;
import com.ixmevio.usa.main.search.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class ListScreensTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Compares the resource id the drawable was created from, so it shows which icon the binding
     * set, not what it looks like.
     */
    private static boolean shownAsFavorite(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_on;
    }

    @Test
    public void threeGroupsOpenTheirFixedListWithTheNativeAdShown() throws Exception {
        AppCompatActivity groups = launch(intent(StaticCategoryActivity.class));
        RecyclerView list = rows(groups, 3);
        assertEquals(3, list.getAdapter().getItemCount());
        // For row 1 the expected position extra is 2, one more than the row index, and the title
        // extra is that group's heading.
        row(list, 1).performClick();
        Intent opened = next(groups);
        assertEquals(StaticSubCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("position", 0));
        assertEquals("STATE SPECIFIC BENEFITS", opened.getStringExtra("title"));
        FrameLayout placeholder = groups.findViewById(R.id.fl_adplaceholder);
        // The placeholder is expected to hold an inflated NativeAdView whose headline shows the
        // ad's text.
        assertTrue(placeholder.getChildAt(0) instanceof NativeAdView);
        assertEquals("Test ad", text(placeholder, R.id.ad_headline));
    }

    @Test
    public void fixedListsAreSeededAndRowsSplitIntoLinksAndSubLists() throws Exception {
        // Position 2 gives 52 rows; row 0 is a sub-list, so it opens the children screen with term
        // id 8 and its name.
        AppCompatActivity states = launch(intent(StaticSubCategoryActivity.class, "position", 2, "title", "States"));
        assertEquals(52, rows(states, 52).getAdapter().getItemCount());
        row(rows(states, 52), 0).performClick();
        Intent opened = next(states);
        assertEquals(DynamicSubCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8, opened.getIntExtra("id", 0));
        assertEquals("Alabama", opened.getStringExtra("title"));

        // Position 1 is launched without a title extra and is still expected to list 14 rows.
        AppCompatActivity topics = launch(intent(StaticSubCategoryActivity.class, "position", 1));
        assertEquals(14, rows(topics, 14).getAdapter().getItemCount());

        // Position 3 holds link rows: rows 1 and 5 open the page screen directly, with a link and
        // a title, instead of a children screen.
        AppCompatActivity links = launch(intent(StaticSubCategoryActivity.class, "position", 3));
        RecyclerView list = rows(links, 6);
        row(list, 1).performClick();
        opened = next(links);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://usa-hospitals.org", opened.getStringExtra("link"));
        // The expected title keeps its two spaces, because the string is compared exactly as
        // stored.
        assertEquals("Reduced Cost  Health Centers", opened.getStringExtra("title"));
        row(list, 5).performClick();
        opened = next(links);
        assertEquals("http://publisher.example/featured-apps/", opened.getStringExtra("link"));
        assertEquals("Our Featured Apps", opened.getStringExtra("title"));
    }

    @Test
    public void fixedListFavoritesAreKeptPerListTypeAcrossARestart() throws Exception {
        // Favorites are toggled in two fixed lists, topics row 8 and links row 5; the icon does
        // not change at once, so each toggle is awaited.
        AppCompatActivity topics = launch(intent(StaticSubCategoryActivity.class, "position", 1));
        RecyclerView topicList = rows(topics, 14);
        row(topicList, 8).findViewById(R.id.favorite).performClick();
        await(() -> shownAsFavorite(row(topicList, 8)));
        RecyclerView linkList = rows(launch(intent(StaticSubCategoryActivity.class, "position", 3)), 6);
        row(linkList, 5).findViewById(R.id.favorite).performClick();
        await(() -> shownAsFavorite(row(linkList, 5)));

        // Imitates a restart, so the favorite marks seen afterwards must come from storage.
        forgetSingletons();
        topics = launch(intent(StaticSubCategoryActivity.class, "position", 1));
        assertTrue(shownAsFavorite(row(rows(topics, 14), 8)));
        shadowOf(topics).clickMenuItem(R.id.menu_fav_action);
        // The topics favorites list only the topic row, because the link favorite is kept under
        // its own list type.
        AppCompatActivity favorites = launch(next(topics));
        RecyclerView list = rows(favorites, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Healthcare and Medical Assistance", text(row(list, 0), R.id.name));
        row(list, 0).performClick();
        Intent opened = next(favorites);
        assertEquals(DynamicSubCategoryActivity.class.getName(), opened.getComponent().getClassName());
        // The favorite row opens the children screen with id 39, the id that the fixed topic row
        // carries.
        assertEquals(39, opened.getIntExtra("id", 0));

        // Favorites of position 3 hold the one link; position 2 was never favorited, so it is
        // expected to give zero rows.
        favorites = launch(intent(FavoriteSubCategoryActivity.class, "position", 3));
        row(rows(favorites, 1), 0).performClick();
        opened = next(favorites);
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://publisher-site.example/featured-apps/", opened.getStringExtra("link"));
        // With count 0, rows returns as soon as an adapter exists.
        assertEquals(0, rows(launch(intent(FavoriteSubCategoryActivity.class, "position", 2)), 0).getAdapter().getItemCount());
    }

    @Test
    public void categoryChildrenComeFromTheSiteAndTheirFavoritesAreListed() throws Exception {
        AppCompatActivity children = launch(intent(DynamicSubCategoryActivity.class, "id", 8, "title", "Alabama"));
        RecyclerView list = rows(children, 2);
        assertEquals("Alabama Food Assistance", text(row(list, 0), R.id.name));
        assertEquals(View.GONE, children.findViewById(R.id.progress_bar).getVisibility());
        row(list, 1).findViewById(R.id.favorite).performClick();
        await(() -> shownAsFavorite(row(list, 1)));
        // getInstance(null, null) is expected to return the singleton the screen already built.
        // Its service is wrapped in a proxy that counts calls and forwards them, so the test can
        // show that a refresh makes exactly one site request.
        RemoteSource remote = RemoteSource.getInstance(null, null);
        RemoteServices site = remote.mRemoteServices;
        int[] asked = {0};
        remote.mRemoteServices = (RemoteServices) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RemoteServices.class}, (proxy, method, args) -> {
                    asked[0]++;
                    return method.invoke(site, args);
                });
        SwipeRefreshLayout swipe = children.findViewById(R.id.swipe_refresh);
        // A pull sets the spinner turning, then its animation's end calls the listener.
        swipe.setRefreshing(true);
        // The listener field is private, so reflection reaches it to run the refresh without a
        // touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Waits for one request and for the spinner to stop. Row 1 must still show as a favorite,
        // so refreshed rows keep their stored marks.
        await(() -> asked[0] == 1 && !swipe.isRefreshing());
        assertEquals(1, asked[0]);
        assertFalse(swipe.isRefreshing());
        assertTrue(shownAsFavorite(row(list, 1)));
        // A child row from the site opens the listing screen with the child's id 601 and its name.
        row(list, 0).performClick();
        Intent opened = next(children);
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(601, opened.getIntExtra("id", 0));
        assertEquals("Alabama Food Assistance", opened.getStringExtra("title"));

        shadowOf(children).clickMenuItem(R.id.menu_fav_action);
        AppCompatActivity favorites = launch(next(children));
        RecyclerView favoriteList = rows(favorites, 1);
        assertEquals(1, favoriteList.getAdapter().getItemCount());
        row(favoriteList, 0).performClick();
        // Only row 1, the one favorited, is listed, and it carries id 602.
        assertEquals(602, next(favorites).getIntExtra("id", 0));
    }

    @Test
    public void listingsAreSortedOpenTheirPageAndTheirFavoritesAreListed() throws Exception {
        // The data layer test shows the site returning SNAP in Alabama first. Sorting by title
        // puts Alabama Food Banks at row 0 and SNAP in Alabama at row 1.
        AppCompatActivity home = launch(intent(HomeActivity.class, "id", 601, "title", "Alabama Food Assistance"));
        RecyclerView list = rows(home, 3);
        assertEquals("Alabama Food Banks", text(row(list, 0), R.id.title));
        assertEquals("WIC Nutrition Program", text(row(list, 2), R.id.title));
        row(list, 1).performClick();
        Intent page = next(home);
        assertEquals("http://localhost:8089/?p=9001", page.getStringExtra("link"));
        assertEquals("SNAP in Alabama", page.getStringExtra("title"));

        // After row 2 is favorited, the favorites screen lists only that listing and opens its
        // link.
        row(list, 2).findViewById(R.id.favorite).performClick();
        await(() -> shownAsFavorite(row(list, 2)));
        shadowOf(home).clickMenuItem(R.id.menu_fav_action);
        FavoriteActivity favorites = launch(next(home));
        RecyclerView favoriteList = rows(favorites, 1);
        assertEquals(1, favoriteList.getAdapter().getItemCount());
        row(favoriteList, 0).performClick();
        assertEquals("http://localhost:8089/?p=9003", next(favorites).getStringExtra("link"));
    }

    @Test
    public void searchListsTheSiteResultsAndOpensTheirPage() throws Exception {
        AppCompatActivity home = launch(intent(HomeActivity.class, "id", 601));
        shadowOf(home).clickMenuItem(R.id.menu_search_action);
        SearchActivity search = launch(next(home));
        EditText query = search.findViewById(R.id.search_input);
        query.setText("program");
        // IME_ACTION_SEARCH stands for the keyboard's search key; the query "program" is expected
        // to match two site results.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = rows(search, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        assertEquals("School Lunch Program", next(search).getStringExtra("title"));
    }

    @Test
    public void pageShowsItsTitleAndLoadsItsLink() throws Exception {
        // The page screen is expected to use the title extra as its action bar title and to load
        // the link into its WebView, which the shadow reports as the last loaded URL.
        ProductDetailActivity page = launch(intent(ProductDetailActivity.class, "link", "http://localhost:8089/?p=9005", "title", "Medi-Cal"));
        assertEquals("Medi-Cal", page.getSupportActionBar().getTitle().toString());
        assertEquals("http://localhost:8089/?p=9005", shadowOf(page.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void privacyMenuOpensThePolicy() throws Exception {
        AppCompatActivity groups = launch(intent(StaticCategoryActivity.class));
        // The store menu item is expected to fire an ACTION_VIEW intent for the privacy policy
        // address, not to open an app screen.
        shadowOf(groups).clickMenuItem(R.id.menu_store_action);
        Intent policy = next(groups);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://publisher.example/privacy-policy", policy.getDataString());
    }

    @Test
    public void adsOffHidesTheAdContainers() throws Exception {
        // commit writes synchronously, so the flag is in MyPref before the screens read it.
        // Setting ads to false must hide the ad container on all three screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putBoolean("ads", false).commit();
        assertEquals(View.GONE, launch(intent(StaticCategoryActivity.class)).findViewById(R.id.ad_container).getVisibility());
        assertEquals(View.GONE, launch(intent(HomeActivity.class, "id", 601)).findViewById(R.id.ad_container).getVisibility());
        assertEquals(View.GONE, launch(intent(DynamicSubCategoryActivity.class, "id", 8)).findViewById(R.id.ad_container).getVisibility());
    }
}
