/*
 * Robolectric tests that drive FileDownloadModule against a local MockWebServer. They check where
 * downloaded bytes land, how HTTP and storage failures reject the promise, and which message
 * DownloadCallback.CallbackDefaults.onErrorDefault picks. The server starts once per class, and
 * its address is published through the download.base.url system property before any test makes a
 * request. The download helper repeatedly idles the main looper and sleeps until the promise
 * settles or the attempts run out.
 */
package org.evlazo.APPMYOGA.downloadmodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.evlazo.APPMYOGA.MainApplicationTest;
import org.evlazo.APPMYOGA.RecordingPromise;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadModuleTest {
    // RetrofitClient keeps its first base URL, so every download test shares this one server.
    private static final MockWebServer server = new MockWebServer();
    /**
     * Different sizes and steps give the two bodies different content, so a file served for the
     * wrong path fails the byte comparison.
     */
    private static final byte[] ONE = bytes(10000, 7);
    private static final byte[] TWO = bytes(9000, 13);

    @BeforeClass
    public static void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths join the language and the url given to startDownload, e.g. language "en"
                // with "v1.mp4" is requested as /en/v1.mp4.
                switch (request.getPath()) {
                    case "/en/v1.mp4":
                        return new MockResponse().setBody(new Buffer().write(ONE));
                    case "/fr/v2.mp4":
                        return new MockResponse().setBody(new Buffer().write(TWO));
                    case "/en/locked.mp4":
                        // The 401 here and the default 404 produce the two rejection messages
                        // checked in failedRequestsReject.
                        return new MockResponse().setResponseCode(401);
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Port 0 lets the system pick a free port, and the property is built from the port
        // actually bound, ending in a slash so relative paths append to it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("download.base.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    @Test
    public void downloadsEachLanguageIntoAppStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadModule module = (FileDownloadModule) MainApplicationTest.startedModule("RNVideoDownload");

        // No external media directory yet: the file lands in filesDir.
        String onePath = download(module, "v1.mp4", "one.mp4", "en");
        // With no external directory registered, the file goes straight into filesDir under the
        // given name.
        assertEquals(new File(app.getFilesDir(), "one.mp4").getPath(), onePath);
        assertArrayEquals(ONE, Files.readAllBytes(new File(onePath).toPath()));

        // Once an external directory is registered, the app's media directory resolves under it,
        // and the next download is expected in a YogaVideos folder there.
        File media = ShadowEnvironment.addExternalDir("sd").toPath()
                .resolve("Android/media/" + app.getPackageName()).toFile();
        String twoPath = download(module, "v2.mp4", "two.mp4", "fr");
        assertEquals(new File(media, "YogaVideos/two.mp4").getPath(), twoPath);
        assertArrayEquals(TWO, Files.readAllBytes(new File(twoPath).toPath()));
    }

    @Test
    public void failedRequestsReject() throws Exception {
        FileDownloadModule module = (FileDownloadModule) MainApplicationTest.startedModule("RNVideoDownload");
        // A 401 rejects with its status as the message, while the 404 from the default branch
        // gives the generic message.
        assertEquals("DownloadError: 401", download(module, "locked.mp4", "a.mp4", "en"));
        assertEquals("DownloadError: Error downloading file", download(module, "gone.mp4", "b.mp4", "en"));
    }

    @Test
    public void storageFailureRejectsBeforeTheRequest() {
        // Throwing from getExternalMediaDirs makes folder creation fail, and the promise is
        // checked right after the call, so rejection with code "0" must come synchronously, with
        // no server response needed.
        ContextWrapper noStorage = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File[] getExternalMediaDirs() {
                throw new IllegalStateException("no storage");
            }
        };
        FileDownloadModule module = new FileDownloadModule(new ReactApplicationContext(noStorage));
        RecordingPromise promise = new RecordingPromise();
        module.startDownload("v1.mp4", "one.mp4", "en", promise);
        assertEquals("0: Error creating folder", promise.settled);
    }

    @Test
    public void onErrorDefaultFillsOmittedCode() {
        RecordingPromise omitted = new RecordingPromise();
        // With 1 as the third argument the 401 is dropped and the generic message is used; with 0
        // the 401 itself becomes the message.
        DownloadCallback.CallbackDefaults.onErrorDefault(new PromiseDownloadCallback("", omitted), 401, 1, null);
        assertEquals("DownloadError: Error downloading file", omitted.settled);

        RecordingPromise given = new RecordingPromise();
        DownloadCallback.CallbackDefaults.onErrorDefault(new PromiseDownloadCallback("", given), 401, 0, null);
        assertEquals("DownloadError: 401", given.settled);

        // A non-null last argument is rejected with UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> DownloadCallback.CallbackDefaults.onErrorDefault(
                new PromiseDownloadCallback("", new RecordingPromise()), 401, 0, new Object()));
    }

    private static byte[] bytes(int size, int step) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // The cast keeps the low eight bits, e.g. i = 20 with step 13 gives 260, stored as 4.
            bytes[i] = (byte) (i * step);
        }
        return bytes;
    }

    /** Starts a download, runs the main looper until its promise settles, and returns how it settled. */
    private static String download(FileDownloadModule module, String url, String name, String language)
            throws InterruptedException {
        RecordingPromise promise = new RecordingPromise();
        module.startDownload(url, name, language, promise);
        // At most 1000 rounds of 10 ms, about ten seconds, after which null is returned.
        for (int i = 0; promise.settled == null && i < 1000; i++) {
            // Idling runs tasks queued on the main looper, and the sleep gives other threads time
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return promise.settled;
    }
}
