/*
 * Runs each Request against a real HTTP server on a loopback port chosen by the system. The server
 * sends a 20000-byte body, answers 404 for /missing, and on /slow holds back the second half until
 * the release latch opens. Each Request is built by RequestBuilder from a URL, a folder and a file
 * name. Its listeners append to events; record also notes any callback that does not run on the
 * main looper. The tests check the callbacks, the file contents, the ".temp" file, progress,
 * state, the registry, and resuming with a Range header from the bytes kept in the Settings store.
 */
package d.h.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import d.h.Progress;
import d.h.Result;
import d.h.ResultListener;
import d.h.State;
import d.h.b.CacheEntry;
import d.h.e.RequestRegistry;
import d.h.e.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTest {
    /**
     * Each byte is i * 31 cut to a byte, so the body is not uniform and assertArrayEquals catches
     * bytes out of place.
     */
    private static final byte[] BODY = new byte[20000];
    /**
     * Holds the /slow handler after its first half; tearDown also counts it down, so no server
     * thread stays blocked.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();
    private final List<Progress> progress = new ArrayList<>();
    /**
     * Written by a server thread and read by the test thread, hence volatile.
     */
    private volatile String range;
    private HttpServer server;
    private File dir;

    static {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) (i * 31);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.initialize(app);
        dir = new File(app.getFilesDir(), "dl");
        // Port 0 lets the system choose a free port, which start() reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets the resumed request be served while the first /slow handler may still
        // be waiting on the latch.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
    }

    /** /missing: 404; /slow: the first half, then the rest once released; a Range request gets 206. */
    private void serve(HttpExchange exchange) {
        try (OutputStream out = exchange.getResponseBody()) {
            if (exchange.getRequestURI().getPath().equals("/missing")) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            range = exchange.getRequestHeaders().getFirst("Range");
            // Keeps only the digits of the header: "bytes=10000-" gives 10000, the offset to send
            // from.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A ranged request gets 206 and only the bytes left after the offset.
            exchange.sendResponseHeaders(range == null ? 200 : 206, BODY.length - from);
            // For /slow without a range, the first 10000 bytes are sent and flushed so the client
            // reports progress; after the latch opens, the rest is sent from offset 10000.
            if (range == null && exchange.getRequestURI().getPath().equals("/slow")) {
                out.write(BODY, 0, BODY.length / 2);
                out.flush();
                release.await();
                from = BODY.length / 2;
            }
            out.write(BODY, from, BODY.length - from);
        } catch (Exception ignored) {
            // the client went away (a paused download)
        }
    }

    private Request start(String path) {
        Request request = new RequestBuilder("http://127.0.0.1:" + server.getAddress().getPort() + path, dir.getPath(), "f.bin").build();
        request.startListener = () -> record("start");
        request.pauseListener = () -> record("pause");
        // Records null so only the thread is checked, and keeps each Progress for the byte counts.
        request.dataListener = p -> {
            record(null);
            progress.add(p);
        };
        request.submit(new ResultListener() {
            @Override
            public void onResult(Result error) {
                record("error " + error.responseCode);
            }

            @Override
            public void onFinished() {
                record("done");
            }
        });
        return request;
    }

    private void record(String event) {
        // The tests compare events with exact lists, so any callback off the main thread adds an
        // entry and fails them.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            events.add("off the main thread");
        }
        if (event != null) {
            events.add(event);
        }
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Callbacks are posted to the main looper, so it is idled on each pass. After 10
            // seconds the test fails and shows the events seen so far.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out; events " + events);
            }
            Thread.sleep(5);
        }
    }

    @Test
    public void downloadsTheFileWithProgressOnTheMainThread() throws Exception {
        Request request = start("/file");
        await(() -> events.contains("done"));

        // Exactly "start" and "done": no off-thread entry and no error.
        assertEquals(Arrays.asList("start", "done"), events);
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "f.bin").toPath()));
        // The data goes to "f.bin.temp" while downloading, as the pause test shows, and that file
        // is gone once the download completes.
        assertFalse(new File(dir, "f.bin.temp").exists());
        Progress last = progress.get(progress.size() - 1);
        assertEquals(BODY.length, last.currentBytes);
        assertEquals(BODY.length, last.totalBytes);
        assertEquals(State.COMPLETED, request.state);
        // A completed request is removed from the shared registry.
        assertFalse(RequestRegistry.getInstance().requests.containsKey(request.requestKey));
    }

    @Test
    public void anHttpErrorIsReportedAndWritesNoFile() throws Exception {
        start("/missing");
        await(() -> events.contains("error 404"));

        assertEquals(Arrays.asList("start", "error 404"), events);
        // After a 404 neither "done" nor a file appears.
        assertFalse(new File(dir, "f.bin").exists());
    }

    @Test
    public void aPausedDownloadResumesFromTheStoredBytesWithARangeRequest() throws Exception {
        Request first = start("/slow");
        await(() -> !progress.isEmpty());
        // The state is set straight to PAUSED after the first progress; opening the latch then
        // lets the server write on, and the request stops and reports "pause".
        first.state = State.PAUSED;
        release.countDown();
        await(() -> events.contains("pause"));

        // The store keeps the bytes received under the request key, and their count equals the
        // length of the ".temp" file.
        CacheEntry stored = Settings.instance.getStore().find(first.requestKey);
        assertTrue(stored.downloadedBytes > 0 && stored.downloadedBytes < BODY.length);
        assertEquals(stored.downloadedBytes, new File(dir, "f.bin.temp").length());
        assertFalse(new File(dir, "f.bin").exists());

        // The same URL, folder and name again, so the request resumes from the stored count, as
        // the Range check shows.
        start("/slow");
        await(() -> events.contains("done"));

        assertEquals("bytes=" + stored.downloadedBytes + "-", range);
        assertEquals(Arrays.asList("start", "pause", "start", "done"), events);
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "f.bin").toPath()));
        // The stored entry is deleted once the resumed download completes.
        assertNull(Settings.instance.getStore().find(first.requestKey));
    }
}
