package app.bbg.bertbrecht;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, optionally on the page given as -Dpage (the app's own
 * "start_Par" extra), prints the toolbar title and the texts the page shows, and writes a
 * screenshot of the window to -Dshot (default target/screenshot.png). Run on its own, see README;
 * its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        String page = System.getProperty("page", "");
        MainActivity activity = start(page.isEmpty() ? null : page);
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) idle();

        System.out.println("Titel: " + MainActivity.toolbar.getTitle());
        for (String text : texts(activity.findViewById(R.id.main_content))) System.out.println("  " + text);

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot);
    }
}
