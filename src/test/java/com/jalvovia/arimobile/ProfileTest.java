package com.jalvovia.arimobile;

import static com.jalvovia.arimobile.AppDriver.currentFragment;
import static com.jalvovia.arimobile.AppDriver.idleUntil;
import static com.jalvovia.arimobile.AppDriver.signIn;
import static com.jalvovia.arimobile.AppDriver.texts;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvovia.arimobile.ui.dashboard.todos.TodosFragment;
import com.jalvovia.arimobile.ui.my_profile.ui.MyProfileFragment;
import com.jalvovia.arimobile.ui.team_info.ui.TeamInfoFragment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile, team and todos tabs of the bottom bar, after sign-in through the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp") // a screen tall enough to show every profile row
public class ProfileTest {
    /**
     * Its server field is reassigned by signedInUserIs, so a test must read app.server only after
     * that call.
     */
    @Rule public final AppDriver app = new AppDriver();

    /** Selects a bottom-bar item and returns its screen as soon as it is shown, before any reply arrives. */
    private static <T extends Fragment> T openTab(MainActivity main, int itemId, Class<T> screen) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        NavHostFragment host =
                (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Runs the navigation transaction now, so currentFragment returns the newly selected
        // screen and not the one shown before.
        host.getChildFragmentManager().executePendingTransactions();
        // Class.cast throws ClassCastException when the shown fragment is not the expected screen,
        // which fails the test at this point.
        return screen.cast(currentFragment(main));
    }

    /**
     * The id must name a TextView inside root, or this throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileTabShowsTheSignedInUser() throws Exception {
        MainActivity main = signIn();
        View profile = openTab(main, R.id.myProfileFragment, MyProfileFragment.class).requireView();
        ImageView avatar = profile.findViewById(R.id.user_avatar);
        RecyclerView rows = profile.findViewById(R.id.rv);
        // Both conditions are needed because the rows come from the profile reply while the avatar
        // turns visible only after its image has loaded as well.
        idleUntil("the profile and its avatar", () -> rows.getChildCount() > 0
                && avatar.getVisibility() == View.VISIBLE);

        assertEquals("Alex Morgan", text(profile, R.id.userNameTv));
        assertEquals("Admin", text(profile, R.id.roleTv));
        // The cast and getBitmap check that the avatar holds a decoded bitmap image.
        assertNotNull(((BitmapDrawable) avatar.getDrawable()).getBitmap());
        // When an avatar is shown, the initials view is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.initialsTv).getVisibility());
        // rows in their order: contacts from both hosts, names, then the address
        assertEquals("Personal e-mail\nalex@home.example\n"
                + "Personal phone\n+1 555 0101\nGiven name\nAlex\nFamily name\nMorgan\nZIP code\n94301\n"
                + "City\nPalo Alto\nState\nCA\nAddress line 1\n1 Stadium Way\nAddress line 2\nSuite 2\n", texts(rows));
        // the logout button (its path is the sign-in tests') is shown and takes clicks
        View logout = profile.findViewById(R.id.logoutImb);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertTrue(logout.hasOnClickListeners());
        // The loading view is gone once the data has arrived.
        assertEquals(View.GONE, profile.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void teamTabShowsTheTeamAndLoadingWhileItLoads() throws Exception {
        MainActivity main = signIn();
        View team = openTab(main, R.id.teamInfoFragment, TeamInfoFragment.class).requireView();
        View loading = team.findViewById(R.id.loading_view);
        // Asserted straight after openTab and before any idling, so the reply has not landed yet:
        // the loading view is still visible and the title is still empty.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("", text(team, R.id.teamTitleTv));

        ImageView avatar = team.findViewById(R.id.team_avatar);
        idleUntil("the team and its avatar", () -> loading.getVisibility() == View.GONE
                && avatar.getVisibility() == View.VISIBLE);
        assertEquals("Riverside Football", text(team, R.id.teamTitleTv));
        assertEquals("Football", text(team, R.id.sportTitleTv));
        assertEquals("RVF", text(team, R.id.mnemonicTv));
        assertNotNull(((BitmapDrawable) avatar.getDrawable()).getBitmap());
    }

    @Test
    public void todosTabListsTheSignedInUsersTasks() throws Exception {
        MainActivity main = signIn();
        View todos = openTab(main, R.id.todosFragment, TodosFragment.class).requireView();
        RecyclerView list = todos.findViewById(R.id.todolist);
        // Both are checked because the adapter can hold items before the RecyclerView has laid out
        // any children, and getChildAt needs them laid out.
        idleUntil("the tasks", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        // earliest due first; another user's task is not listed
        assertEquals("Send camp invitations\nSummer camp\n20, Apr\n", texts(list.getChildAt(0)));
        // Only the start of the second row is compared, so its date is not fixed by this test.
        assertTrue(texts(list.getChildAt(1)).startsWith("Call Jordan Baker\nSpring recruiting\n"));
        assertFalse(texts(list).contains("Book team bus"));
        // getCreatedFromResId tells which drawable the checkbox background was inflated from: the
        // first task shows as done, the second as not done.
        assertEquals(R.drawable.checkbox_checked,
                shadowOf(list.getChildAt(0).findViewById(R.id.checkbox).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.checkbox,
                shadowOf(list.getChildAt(1).findViewById(R.id.checkbox).getBackground()).getCreatedFromResId());
    }

    @Test
    public void profileOfAUserWithoutAvatarContactsOrAddressShowsInitialsNamesAndUserRole() throws Exception {
        // Must come before signIn so that the app signs in against the restarted server.
        signedInUserIs("u2");
        MainActivity main = signIn();
        View profile = openTab(main, R.id.myProfileFragment, MyProfileFragment.class).requireView();
        RecyclerView rows = profile.findViewById(R.id.rv);
        idleUntil("the profile", () -> rows.getChildCount() > 0);

        assertEquals("Jamie Lee", text(profile, R.id.userNameTv));
        assertEquals("User", text(profile, R.id.roleTv));
        assertEquals("JL", text(profile, R.id.initialsTv));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.initialsTv).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.user_avatar).getVisibility());
        // Only the name rows appear, with no contact or address rows.
        assertEquals("Given name\nJamie\nFamily name\nLee\n", texts(rows));
    }

    /** Restarts the stand-in on the sample data with another user signed in. */
    private void signedInUserIs(String userId) throws Exception {
        // A relative path, resolved against the working directory of the test run.
        Path sample = Paths.get("stubs/server/sample-data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(sample), UTF_8)).getAsJsonObject();
        // Only signedInUserId changes; the rest of the sample data is kept as it is.
        data.addProperty("signedInUserId", userId);
        Path file = Files.createTempFile("sample-data", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(UTF_8));
        // Port 0 lets the OS choose a free port, so the new URL is known only after start.
        app.server.stop();
        app.server = standin.StandInServer.start(0, file);
        // Points the app's settings at the new server so that its requests go there.
        AppDriver.pointSettingsAt(app.server.url());
    }
}
