package com.ixmevio.usa.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.source.AppDataSource;
import com.ixmevio.usa.main.data.source.AppRepository;
import com.ixmevio.usa.main.data.source.local.LocalSource;
import com.ixmevio.usa.main.data.source.remote.RemoteSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import wordpress.SiteReplacement;

/** Starts the site replacement and forgets the singletons of an earlier test's application. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startSiteAndForgetSingletons() throws Exception {
        SiteReplacement.start(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        forgetSingletons();
    }

    protected static void forgetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{LocalSource.class, RemoteSource.class, AppRepository.class}) {
            Field instance = c.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes whatever one of the data callbacks hands over. */
    public static class Capture implements AppDataSource.GetCategoriesCallback,
            AppDataSource.GetSubCategoriesCallback, AppDataSource.GetFavoriteCallback,
            AppDataSource.GetAlarmCallback {
        public volatile List<?> list;
        public volatile boolean failed;

        public boolean done() {
            return list != null || failed;
        }

        @Override public void onCategoriesLoaded(List categories) { list = categories; }
        @Override public void onFailure() { failed = true; }
        @Override public void onSubCategoriesLoaded(List subCategories) { list = subCategories; }
        @Override public void onSubCategoryFailure() { failed = true; }
        @Override public void onFavoritesLoaded(List favorites) { list = favorites; }
        @Override public void onAlarmsLoaded(List alarms) { list = alarms; }
    }
}
