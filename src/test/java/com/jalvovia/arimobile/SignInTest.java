/*
 * Exercises sign-in under Robolectric through AppDriver's helpers: a first sign-in reaching the
 * recruits screen with the user and team cached, a restart that reuses stored authorization until
 * a new server rejects it, a failed code exchange with its dialog and analytics event, and logout.
 * restartApp() stands for a new process by stopping Koin's global context and calling the
 * application's onCreate again, so stored data stays while injected objects are rebuilt.
 */
package com.jalvovia.arimobile;

import static com.jalvovia.arimobile.AppDriver.awaitBrowserRequest;
import static com.jalvovia.arimobile.AppDriver.awaitStarted;
import static com.jalvovia.arimobile.AppDriver.currentFragment;
import static com.jalvovia.arimobile.AppDriver.idleUntil;
import static com.jalvovia.arimobile.AppDriver.returnRedirect;
import static com.jalvovia.arimobile.AppDriver.signIn;
import static com.jalvovia.arimobile.AppDriver.startAuth;
import static com.jalvovia.arimobile.AppDriver.startMain;
import static com.jalvovia.arimobile.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.koin.core.qualifier.QualifierKt.named;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvovia.arimobile.di.services.UserInfoService;
import com.jalvovia.arimobile.ui.auth.AuthActivity;
import com.jalvovia.arimobile.ui.my_profile.ui.MyProfileFragment;
import com.jalvovia.arimobile.ui.recruits.RecruitsFragment;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 4: sign in, stay signed in, retry after a failure, log out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule public final AppDriver app = new AppDriver();

    @Test
    public void firstSignInReachesTheMainScreenWithTheUserAndTeamCached() throws Exception {
        MainActivity main = signIn();

        assertTrue(currentFragment(main) instanceof RecruitsFragment);
        // The service is fetched from Koin by its qualifier, the same instance the app filled in
        // during sign-in.
        UserInfoService users = KoinJavaComponent.get(UserInfoService.class, named("userInfoService"));
        assertEquals("u1", users.getCachedUserInfo().getId());
        assertEquals("Riverside Football", users.getTeam().getTitle());
        // Sign-in also sets the analytics user id to the signed-in user's id.
        assertEquals("u1", FirebaseAnalytics.getInstance().getCurrentUserId());
    }

    @Test
    public void storedAuthorizationSkipsTheBrowserUntilUserInfoFails() throws Exception {
        signIn();
        restartApp();

        AuthActivity auth = startAuth();
        // awaitStarted gives the intent the activity started next; it naming MainActivity shows no
        // browser step came first.
        Intent started = awaitStarted(auth); // straight to the main screen: no browser
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity main = startMain(started);
        assertTrue(currentFragment(main) instanceof RecruitsFragment);

        // a fresh back end does not know the stored token: user info fails, and sign-in runs again
        app.server.stop();
        // The new server starts from the sample data without the token stored earlier.
        app.server = standin.StandInServer.start(0, Paths.get("stubs/server/sample-data.json"));
        // The app's settings must point at the new server's URL, or the restart would reach the
        // stopped one.
        AppDriver.pointSettingsAt(app.server.url());
        restartApp();
        awaitBrowserRequest(startAuth());
    }

    @Test
    public void failedCodeExchangeShowsTheErrorAndItsOkSignsInAgain() throws Exception {
        AuthActivity auth = startAuth();
        // The redirect carries a code the server will not exchange, which produces the error.
        returnRedirect(auth, awaitBrowserRequest(auth), Uri.parse("com.jalvovia.arimobile:/oauth2redirect?code=unknown"));

        idleUntil("the error dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(auth.getString(R.string.error_auth_title)));
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance().getEvents();
        // The failure must be the most recent event logged.
        FirebaseAnalytics.Event failed = events.get(events.size() - 1);
        assertEquals("auth_failed", failed.getName());
        assertEquals("Code exchange failed", failed.getParams().getString("event_description"));

        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
        // OK dismisses the dialog and a new browser request follows.
        awaitBrowserRequest(auth);
    }

    @Test
    public void logoutReturnsToSignInAndTheNextStartAsksAgain() throws Exception {
        MainActivity main = signIn();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.myProfileFragment);
        idleUntil("the profile screen", () -> currentFragment(main) instanceof MyProfileFragment
                && currentFragment(main).getView() != null);

        currentFragment(main).requireView().findViewById(R.id.logoutImb).performClick();
        Intent next = awaitStarted(main);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        int clearTask = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking checks that both flags are set, whatever other flags the intent carries.
        assertEquals(clearTask, next.getFlags() & clearTask);
        // Logout clears the analytics user id.
        assertNull(FirebaseAnalytics.getInstance().getCurrentUserId());
        awaitBrowserRequest(Robolectric.buildActivity(AuthActivity.class, next).setup().get());

        restartApp();
        awaitBrowserRequest(startAuth());
    }

    /** A new start of the app: what Koin held is gone, what the app stored stays. */
    private static void restartApp() {
        // Stopping Koin first lets onCreate start it again without a context already running.
        GlobalContext.INSTANCE.stop();
        RuntimeEnvironment.getApplication().onCreate();
    }
}
