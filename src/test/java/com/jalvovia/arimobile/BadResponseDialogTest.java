/*
 * Signs in through AppDriver's server, then checks the app's bad-response dialog. When the main
 * screen's calls fail after the server stops, exactly one dialog appears and closes on OK. Once
 * the main activity is destroyed, showErrorDialog shows nothing.
 */
package com.jalvovia.arimobile;

import static com.jalvovia.arimobile.AppDriver.awaitBrowserRequest;
import static com.jalvovia.arimobile.AppDriver.awaitStarted;
import static com.jalvovia.arimobile.AppDriver.idleUntil;
import static com.jalvovia.arimobile.AppDriver.playBrowser;
import static com.jalvovia.arimobile.AppDriver.startAuth;
import static com.jalvovia.arimobile.AppDriver.startMain;
import static com.jalvovia.arimobile.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.jalvovia.arimobile.ui.auth.AuthActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 3: subscribeOnApp hands a failed call to its onError and to the app's bad-response dialog. */
@RunWith(RobolectricTestRunner.class)
public class BadResponseDialogTest {
    /**
     * Before each test the rule starts the server and clears the analytics user and the app's
     * dialog. After each test it stops the server and Koin.
     */
    @Rule public final AppDriver app = new AppDriver();

    @Test
    public void failedCallsReachTheirOnErrorAndOneBadResponseDialogOnTheMainScreen() throws Exception {
        AuthActivity auth = startAuth();
        playBrowser(auth, awaitBrowserRequest(auth));
        // Sign-in needs the server. So the server is stopped only after AuthActivity has started
        // the main screen, and before MainActivity is built.
        Intent mainScreen = awaitStarted(auth);
        app.server.stop(); // the back ends stop answering: the main screen's first calls fail

        MainActivity main = startMain(mainScreen);
        // the recruits list's onError ends its loading
        idleUntil("the recruits request to fail", () -> main.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        // getLatestDialog returns the newest dialog shown, and the count check below confirms no
        // other dialog appeared.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.error_bad_response_title)));
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // several calls failed, one dialog

        // okButton is looked up among the dialog's own views, not the activity's.
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noDialogOnTheMainScreenOnceItIsDestroyed() throws Exception {
        AuthActivity auth = startAuth();
        playBrowser(auth, awaitBrowserRequest(auth));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, awaitStarted(auth)).setup();
        idleUntil("the recruits", () -> main.get().findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        main.pause().stop().destroy(); // as after logout, which clears the task

        // Called directly, with no failing request, to check that the destroyed activity gets no
        // dialog.
        AriApplication.Companion.showErrorDialog();
        // Idling first lets any posted dialog work run before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
