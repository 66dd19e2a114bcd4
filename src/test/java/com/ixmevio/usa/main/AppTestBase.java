/*
 * Base for the app's Robolectric tests. Before each test it points the site replacement at
 * base_url and clears the cached singletons. Its helpers build and launch screen intents, step the
 * main looper until a condition holds, and lay out list rows so they can be clicked. Capture
 * collects the result of any data callback for a test to await.
 */
package com.ixmevio.usa.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.benefits.usa.R;
import com.ixmevio.usa.main.data.source.AppDataSource;
import com.ixmevio.usa.main.data.source.AppRepository;
import com.ixmevio.usa.main.data.source.local.LocalSource;
import com.ixmevio.usa.main.data.source.remote.RemoteSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import factory.ViewModelFactory;
import wordpress.SiteReplacement;

/** Starts the site replacement and forgets the singletons of an earlier test's application. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startSiteAndForgetSingletons() throws Exception {
        // The replacement must serve at the same base_url string that DataModule hands to
        // Retrofit, or the app's calls miss it.
        SiteReplacement.start(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        forgetSingletons();
    }

    protected static void forgetSingletons() throws Exception {
        // Each class must declare a static INSTANCE field, or NoSuchFieldException ends the test.
        // Nulling it makes the next getInstance call build a new object for the current
        // application. Tests also call this mid-test to imitate an app restart.
        for (Class<?> c : new Class<?>[]{LocalSource.class, RemoteSource.class, AppRepository.class, ViewModelFactory.class}) {
            Field instance = c.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of about 10 ms make the ten-second limit, and the loop stops early
        // once the condition holds. A timeout raises nothing, so the caller's assertions report
        // it.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs the tasks posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An intent of the app with extras given as name, value pairs (int or String values). */
    protected static Intent intent(Class<?> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in pairs, so an odd count throws ArrayIndexOutOfBoundsException. For
        // example, intent(X, "id", 8, "title", "Alabama") puts an int id and a String title.
        for (int i = 0; i < extras.length; i += 2) {
            // An Integer is unboxed so the screen can read it with getIntExtra; any other value is
            // cast to String.
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return intent;
    }

    /** Starts the screen an intent names, as the system does, up to resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws Exception {
        // The class name comes from the intent's component, so the intent must be explicit. setup
        // then runs create, start, post-create, resume and visible.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Intent next(Activity activity) {
        // Removes and returns the oldest intent this activity started, or null when it started
        // none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen's list once it holds at least count rows. */
    protected static RecyclerView rows(Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows arrive from background loads, hence the wait; with count 0 it returns as soon as
        // any adapter is set.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        return list;
    }

    /** The view of a row, laid out as on a 480 x 800 screen. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling only records the target. Measuring and laying out at a fixed size makes the
        // RecyclerView bind the holder, so findViewHolderForAdapterPosition can find it.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes whatever one of the data callbacks hands over. */
    public static class Capture implements AppDataSource.GetCategoriesCallback,
            AppDataSource.GetSubCategoriesCallback, AppDataSource.GetFavoriteCallback,
            AppDataSource.GetAlarmCallback {
        /**
         * Fields are volatile because callbacks can arrive on executor threads while the test
         * thread polls done.
         */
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
