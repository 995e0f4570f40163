package app.poster;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.Supplier;

import app.invitation.maker.util.ActivityHelper;
import server.StandInServer;

/** The stand-in server behind the proxy setting, and the ready-made page in a plain host activity. */
public class PosterTestSupport {

    /**
     * Call before each test that loads pages: routes plain http through the server and resets the
     * static state earlier tests leave behind.
     */
    public static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        forgetPermissionRequest();
        // Java reads these properties for http URLs only; https requests would not go through the
        // server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read back from the server, not fixed.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        ActivityHelper.selectedData = ActivityHelper.defaultData;
        ActivityHelper.selectedList = ActivityHelper.defaultList;
        // These statics outlive the page, so a later test would otherwise see the previous test's
        // key and categories.
        PosterCatActivity.keyJson = null;
        PosterCatActivity.categoryList.clear();
        return server;
    }

    public static void stopServer(StandInServer server) {
        server.stop();
        // Cleared so later tests do not route to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        ActivityHelper.selectedData = ActivityHelper.defaultData;
    }

    /**
     * Drops the permission request a page left waiting for an answer the test never gave (PosterFragment
     * without the storage permissions): Dexter keeps it in a static, which would refuse the next test's request.
     */
    public static void forgetPermissionRequest() {
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
    }

    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Runs the main looper until the value is there (network answers come from other threads). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // At most 500 rounds: 10 s of looper time and 5 s of real sleep.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            // Null and FALSE both mean not yet, so boolean conditions can be awaited too; they
            // then return TRUE.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            // idleFor only moves the looper's clock; the real sleep lets worker threads make
            // progress.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    public static PosterCatActivity showReadyMade() {
        // PosterCatActivity is a fragment, hosted here in a bare activity; commitNow so its views
        // exist on return.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PosterCatActivity page = new PosterCatActivity();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }
}
