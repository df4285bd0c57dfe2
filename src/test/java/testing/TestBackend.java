package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hh.wallpaper.tutu.R;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import app.net.ApiClient;
import backend.Backend;

/** Starts the backend stand-in in-process at the api_base_url setting, with fresh state, for one test. */
public final class TestBackend {
    private static HttpServer server;
    /** Where the running backend keeps its state (state.json). */
    public static Path dataDir;

    private TestBackend() {
    }

    /** Starts a fresh backend; waits while another test run on this machine holds the port. */
    public static void start() throws Exception {
        stop();
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        for (int tries = 0; server == null; tries++) {
            try {
                dataDir = Files.createTempDirectory("backend");
                server = Backend.start(port, dataDir);
            } catch (BindException e) {
                if (tries > 1200) throw e;
                Thread.sleep(100);
            }
        }
        ApiClient.instance.reset();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, for 30 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
