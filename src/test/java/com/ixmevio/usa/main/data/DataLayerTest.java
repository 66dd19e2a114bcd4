/*
 * Tests the data layer directly against the site replacement. It covers the injected remote
 * source's three site reads, failure callbacks for a refused connection and for a not-found
 * server, favorites that survive a rebuilt store and mark later site results, the stored
 * sub-category fallback, reminders and the push token service. Each call hands a Capture to the
 * repository or source, and listOf waits on it.
 */
package com.ixmevio.usa.main.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixmevio.usa.main.AppTestBase;
import com.ixmevio.usa.main.MyFirebaseMessagingService;
import com.ixmevio.usa.main.data.models.AlarmData;
import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;
import com.ixmevio.usa.main.data.source.AppRepository;
import com.ixmevio.usa.main.data.source.local.LocalSource;
import com.ixmevio.usa.main.data.source.remote.RemoteServices;
import com.ixmevio.usa.main.data.source.remote.RemoteSource;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.List;

import executors.AppExecutors;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DataLayerTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The getInstance calls are expected to return the existing singletons until forgetSingletons
     * clears them, so repeated calls give the same repository.
     */
    private AppRepository repository() {
        AppExecutors executors = new AppExecutors();
        return AppRepository.getInstance(RemoteSource.getInstance(app, executors), LocalSource.getInstance(app, executors));
    }

    private static void breakSite(String site) {
        // Replaces the live singleton's service with one aimed at another address, so later calls
        // fail there; the singleton must already exist.
        RemoteSource.getInstance(null, null).mRemoteServices = new Retrofit.Builder().baseUrl(site)
                .addConverterFactory(GsonConverterFactory.create()).build().create(RemoteServices.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> listOf(Capture capture) throws InterruptedException {
        // Waits for either outcome, then fails the test on the failure flag before the unchecked
        // cast.
        await(capture::done);
        assertFalse(capture.failed);
        return (List<T>) capture.list;
    }

    @Test
    public void remoteSourceInjectedByTheComponentReadsTheSite() throws Exception {
        // Getting the source through getInstance is expected to run the component's inject, so the
        // service is set before the three requests, all started before any is awaited.
        RemoteSource remote = RemoteSource.getInstance(app, new AppExecutors());
        Capture children = new Capture(), posts = new Capture(), search = new Capture();
        remote.getDynamicCategories(children, 8);
        remote.getCategoriesList(posts, 601);
        remote.getSearchCategoriesList("alabama", search);
        List<SubCategoryData> terms = listOf(children);
        assertEquals(2, terms.size());
        assertEquals("Alabama Food Assistance", terms.get(0).getName());
        assertEquals(601, terms.get(0).getId().intValue());
        List<CategoryData> listings = listOf(posts);
        assertEquals(3, listings.size());
        assertEquals("SNAP in Alabama", listings.get(0).getTitle().getRendered());
        assertEquals("http://localhost:8089/?p=9001", listings.get(0).getLink());
        assertEquals(3, listOf(search).size());
    }

    @Test
    public void failedSiteCallReachesTheFailureMethods() throws Exception {
        // Port 0 lets the system pick a free port; a server with no handlers answers 404 for every
        // path.
        HttpServer notFound = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        notFound.start();
        // Port 1 is expected to refuse the connection, so both a transport error and an HTTP error
        // reach the failure methods.
        for (String site : new String[]{"http://localhost:1/", "http://localhost:" + notFound.getAddress().getPort() + "/"}) {
            // Makes sure the remote singleton exists before breakSite reaches for it.
            repository();
            breakSite(site);
            Capture posts = new Capture(), children = new Capture(), search = new Capture();
            // Two calls go straight to the remote source and one goes through the repository, so
            // failure reporting is checked on both paths.
            RemoteSource.getInstance(null, null).getCategoriesList(posts, 601);
            repository().getDynamicCategories(children, 8);
            RemoteSource.getInstance(null, null).getSearchCategoriesList("alabama", search);
            await(() -> posts.failed && children.failed && search.failed);
            assertTrue(posts.failed && children.failed && search.failed);
        }
        notFound.stop(0);
    }

    @Test
    public void toggledFavoriteSurvivesANewStoreAndMarksTheNextSiteResult() throws Exception {
        List<CategoryData> posts = listOf(capture(c -> repository().getCategoriesList(c, 601)));
        assertFalse(posts.get(1).isFavorite());
        // setFavorite is expected to answer with the whole list for 601, with row 1 now marked.
        List<CategoryData> toggled = listOf(capture(c -> repository().setFavorite(posts.get(1), 601, c)));
        assertTrue(toggled.get(1).isFavorite());

        // A rebuilt store must still hold the mark, and it lands only on post 9002, found again
        // when the site list is reread.
        forgetSingletons();
        List<CategoryData> again = listOf(capture(c -> repository().getCategoriesList(c, 601)));
        assertEquals(9002, again.get(1).getId().intValue());
        assertTrue(again.get(1).isFavorite());
        assertFalse(again.get(0).isFavorite());
        List<CategoryData> favorites = listOf(capture(c -> repository().getFavoriteList(c, 601)));
        assertEquals(1, favorites.size());
        assertEquals(0, listOf(capture(c -> repository().getFavoriteList(c, 602))).size());
    }

    @Test
    public void subCategoryListIsStoredAndReadFromTheStoreWhenTheSiteFails() throws Exception {
        // The first read reaches the site for category 13; once the site is broken, the same call
        // is expected to return the stored copy of both rows.
        assertEquals(2, listOf(capture(c -> repository().getSubCategoriesList(c, 13))).size());
        breakSite("http://localhost:1/");
        List<SubCategoryData> stored = listOf(capture(c -> repository().getSubCategoriesList(c, 13)));
        assertEquals("California Health Programs", stored.get(0).getName());
        assertEquals(2, stored.size());

        // Toggling also works on stored rows; the favorites then hold id 604, the second row.
        List<SubCategoryData> toggled = listOf(capture(c -> repository().setSubCategoryFavorite(stored.get(1), 13, c)));
        assertTrue(toggled.get(1).isFavorite());
        List<SubCategoryData> favorites = listOf(capture(c -> repository().getFavSubCategoriesList(c, 13)));
        assertEquals(604, favorites.get(0).getId().intValue());
        assertEquals(1, favorites.size());
    }

    @Test
    public void alarmsAreAddedListedAndDeleted() throws Exception {
        // Ids are null on insert, and the list is expected back in insertion order. Deleting by
        // the first row's id leaves only reminder 78.
        repository().addAlarm(new AlarmData(null, 77, "07:30"));
        repository().addAlarm(new AlarmData(null, 78, "21:05"));
        List<AlarmData> alarms = listOf(capture(c -> repository().getAlarmList(c)));
        assertEquals(2, alarms.size());
        assertEquals(77, alarms.get(0).getNumber());
        assertEquals("21:05", alarms.get(1).getTime());
        repository().deleteAlarm(alarms.get(0).getId());
        alarms = listOf(capture(c -> repository().getAlarmList(c)));
        assertEquals(1, alarms.size());
        assertEquals(78, alarms.get(0).getNumber());
    }

    @Test
    public void newTokenIsStoredAndMessagesLogged() {
        // buildService(...).create() runs onCreate. onNewToken is expected to save the token under
        // "token" in MyPref, and a data message is expected to log under MyFirebaseMsgService.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("push-token");
        assertEquals("push-token", app.getSharedPreferences("MyPref", 0).getString("token", null));
        Bundle message = new Bundle();
        message.putString("benefit", "new");
        service.onMessageReceived(new RemoteMessage(message));
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.contains("Message data payload")));
    }

    private interface Call {
        void with(Capture capture);
    }

    /**
     * Builds a new Capture, passes it to the call and returns it for listOf to await, so each
     * request is written as one lambda.
     */
    private static Capture capture(Call call) {
        Capture capture = new Capture();
        call.with(capture);
        return capture;
    }
}
