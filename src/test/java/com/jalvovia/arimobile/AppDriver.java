package com.jalvovia.arimobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.jalvovia.arimobile.ui.auth.AuthActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part for tests and the start example: starts the stand-in server with its sample data and points
 * the app's settings at it, installs a browser and plays its part in sign-in, and runs the main looper until
 * the app has done what the caller waits for.
 */
public class AppDriver extends ExternalResource {
    public standin.StandInServer server;

    @Override
    protected void before() {
        server = standin.StandInServer.start(0, Paths.get("stubs/server/sample-data.json"));
        pointSettingsAt(server.url());
        installBrowser();
        // as in a fresh process: no analytics user or events and no error dialog left by an earlier test
        com.google.firebase.analytics.FirebaseAnalytics.getInstance().setUserId(null);
        com.google.firebase.analytics.FirebaseAnalytics.getInstance().getEvents().clear();
        AriApplication.Companion.setAlertDialog(null);
    }

    @Override
    protected void after() {
        server.stop();
        GlobalContext.INSTANCE.stop();
    }

    public static void pointSettingsAt(String url) {
        System.setProperty("ari.issuer", url + "/id");
        System.setProperty("ari.baseUrlUserInfo", url + "/id/");
        System.setProperty("ari.baseUrlMedia", url + "/media/api/v1/");
        System.setProperty("ari.baseUrlRequest", url + "/request/api/v1/");
        System.setProperty("ari.baseUrlSkilllog", url + "/skills/api/v1/");
        System.setProperty("ari.baseUrlOrganization", url + "/org/api/v1/");
        System.setProperty("ari.baseUrlMediaStore", url + "/mediastore/api/v1/");
    }

    /** AppAuth looks for a browser through the package manager: a device would have one. */
    static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.jalvovia.arimobile.testbrowser";
        browser.signatures = new Signature[] {new Signature("00")};
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        pm.installPackage(browser);
        ComponentName activity = new ComponentName(browser.packageName, browser.packageName + ".Browser");
        pm.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(activity, filter);
    }

    /** Runs the main looper (and lets the io threads work) until the condition holds. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static AuthActivity startAuth() {
        return Robolectric.buildActivity(AuthActivity.class).setup().get();
    }

    /** The authorization request that AuthActivity hands to the browser. */
    public static ShadowActivity.IntentForResult awaitBrowserRequest(Activity auth) {
        idleUntil("the authorization request", () -> shadowOf(auth).peekNextStartedActivityForResult() != null
                && shadowOf(auth).peekNextStartedActivityForResult().requestCode == AuthActivity.RC_AUTH);
        ShadowActivity.IntentForResult request = shadowOf(auth).getNextStartedActivityForResult();
        forgetStarts(auth);
        return request;
    }

    /** Robolectric keeps every start, newest first: forgotten once seen, so a later wait sees only new ones. */
    private static void forgetStarts(Activity activity) {
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Opens the authorization request on the stand-in, as a browser would, and hands its redirect back. */
    public static void playBrowser(Activity auth, ShadowActivity.IntentForResult request) throws Exception {
        Intent browserIntent = request.intent.getParcelableExtra("authIntent");
        HttpURLConnection connection = (HttpURLConnection) new URL(browserIntent.getData().toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        connection.disconnect();
        returnRedirect(auth, request, Uri.parse(redirect));
    }

    public static void returnRedirect(Activity auth, ShadowActivity.IntentForResult request, Uri redirect)
            throws Exception {
        AuthorizationRequest authRequest =
                AuthorizationRequest.jsonDeserialize(request.intent.getStringExtra("authRequest"));
        Intent response = new AuthorizationResponse.Builder(authRequest).fromUri(redirect).build().toIntent();
        shadowOf(auth).receiveResult(request.intent, Activity.RESULT_OK, response);
    }

    /** The activity that the given one started next, once it has started one. */
    public static Intent awaitStarted(Activity from) {
        idleUntil("an activity to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        forgetStarts(from);
        return started;
    }

    /** A first sign-in through the stand-in, up to the main screen. */
    public static MainActivity signIn() throws Exception {
        AuthActivity auth = startAuth();
        playBrowser(auth, awaitBrowserRequest(auth));
        return startMain(awaitStarted(auth));
    }

    public static MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleUntil("the main screen", () -> currentFragment(main) != null);
        return main;
    }

    public static Fragment currentFragment(MainActivity main) {
        NavHostFragment host =
                (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Every text shown under the view, in order, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collectTexts(view, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
