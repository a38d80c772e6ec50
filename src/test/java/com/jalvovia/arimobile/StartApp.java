/*
 * Drives the app from the sign-in screen to the recruits list under Robolectric with native
 * graphics, so views draw real pixels on a 411 by 820 dp mdpi screen. The test starts the auth
 * activity through AppDriver and answers its browser request. It snapshots that screen, then
 * starts the main activity from what awaitStarted(auth) returns. It waits for the list before
 * taking a second snapshot. screen() renders an activity's decor view to a PNG and prints the view
 * texts, so it needs a window that has already been laid out.
 */
package com.jalvovia.arimobile;

import static com.jalvovia.arimobile.AppDriver.awaitBrowserRequest;
import static com.jalvovia.arimobile.AppDriver.awaitStarted;
import static com.jalvovia.arimobile.AppDriver.idleUntil;
import static com.jalvovia.arimobile.AppDriver.playBrowser;
import static com.jalvovia.arimobile.AppDriver.startAuth;
import static com.jalvovia.arimobile.AppDriver.startMain;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.jalvovia.arimobile.ui.auth.AuthActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as its host does (the README's start command). The stand-in server plays the back
 * ends, this class plays the browser in sign-in, and each screen passed is written to target/screens/ as a PNG
 * with its text printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-mdpi")
public class StartApp {
    @Rule public final AppDriver app = new AppDriver();

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + app.server.url());
        AuthActivity auth = startAuth();
        playBrowser(auth, awaitBrowserRequest(auth));
        screen(auth, "1-sign-in");
        MainActivity main = startMain(awaitStarted(auth));
        RecyclerView list = main.findViewById(R.id.recruitsList);
        // The list counts as ready only when it exists, has an adapter with at least one row and
        // the loading view is no longer visible; an empty result keeps this condition false.
        idleUntil("the recruits list", () -> list != null && list.getAdapter() != null
                && list.getAdapter().getItemCount() > 0 && main.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        screen(main, "2-recruits");
    }

    static void screen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size, and Bitmap.createBitmap rejects a
        // zero width or height, so this must run after layout.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + ")\n" + AppDriver.texts(root));
    }
}
