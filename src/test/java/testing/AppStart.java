/*
 * Walks the app's start-up screens one after another with the test backend running. It opens the
 * package's launch intent, lets each screen settle for a second, saves a PNG of its decor view and
 * prints its class, then follows the next intent the screen starts. The loop ends at MainActivity;
 * the native graphics mode is what makes the drawn bitmaps hold real pixels.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jaltaren.wuyou.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches the
 * manifest's launcher activity and follows each activity it starts until MainActivity shows,
 * printing each screen's class and saving a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // i numbers the screens from 1 and prefixes each PNG's name, so the files sort in the
        // order shown.
        for (int i = 1; ; i++) {
            // The activity class is loaded from the intent's component name and built with that
            // same intent.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            String name = activity.getClass().getName();
            File png = new File(dir, i + "-" + activity.getClass().getSimpleName() + ".png");
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's size after layout, at the xhdpi density set in the
            // qualifiers.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + i + ": " + name + " -> " + png);
            if (name.equals("com.jaltaren.wuyou.MainActivity")) break;
            Intent[] next = new Intent[1];
            // peekNextStartedActivity leaves the intent queued; the wait polls it until the screen
            // starts one, storing it through the one-element array.
            TestBackend.await(() -> (next[0] = shadowOf(activity).peekNextStartedActivity()) != null);
            intent = next[0];
        }
        TestBackend.stop();
    }

    /** Lets the screen's requests answer and its views draw for a second. */
    private static void settle() throws InterruptedException {
        // Runs the main looper every 10 ms for one second, so answers that arrive from other
        // threads are posted and handled before the screenshot.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
