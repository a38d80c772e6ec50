/*
 * Drives the recruits tab end to end under Robolectric, signing in through AppDriver and then
 * acting on views with clicks and synthesized touch events. Each check reads what the list shows
 * and the requests the local server logged in app.server.requests. Before each test the io
 * scheduler is swapped for one that counts unfinished tasks, so settle() can wait until both the
 * network work and the main looper are idle before anything is asserted. Filter, search, paging
 * and group choices are compared through lastRecruitsQuery(), which turns the last recruits
 * request into a key-to-values map. The final tests call RecruitsService directly against the same
 * server and round-trip a RecruitListItem through a Parcel.
 */
package com.jalvovia.arimobile;

import static com.jalvovia.arimobile.AppDriver.currentFragment;
import static com.jalvovia.arimobile.AppDriver.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.gson.Gson;
import com.jalvovia.arimobile.data.fields.FieldsApi;
import com.jalvovia.arimobile.data.media.MediaApi;
import com.jalvovia.arimobile.data.note.NoteApi;
import com.jalvovia.arimobile.data.recruit.AthleteStatus;
import com.jalvovia.arimobile.data.recruit.RecruitDetails;
import com.jalvovia.arimobile.data.recruit.RecruitDto;
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem;
import com.jalvovia.arimobile.data.recruits.RecruitsApi;
import com.jalvovia.arimobile.di.modules.RetrofitModuleKt;
import com.jalvovia.arimobile.di.services.RecruitsService;
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragment;
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragmentArgs;
import com.jalvovia.arimobile.ui.recruits.RecruitsFragment;
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter;
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilterFragment;
import com.jalvovia.arimobile.ui.recruits.selected_group.SelectedGroupFragment;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Retrofit;

/** The recruits tab, from sign-in, as a user works it; the stand-in server is the back end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-mdpi")
public class RecruitsTest {
    /**
     * Path prefix of every request checked or sent here; service() appends it to the server URL,
     * so the logged request strings and the Retrofit base path agree.
     */
    static final String API = "/request/api/v1/";
    /**
     * The four names page one shows after sign-in, in the order the default name-asc sort lists
     * them; start() derives its expected row count from this size.
     */
    static final List<String> RECRUITS = Arrays.asList("Casey Adams", "Drew Evans", "Jordan Baker", "Riley Cole");

    /**
     * The rule owns the signed-in app and the server; SignInTest replaces app.server mid-test,
     * which is why it is a mutable field reached through the rule.
     */
    @Rule public final AppDriver app = new AppDriver();
    /**
     * Set by start(); every view lookup in the helpers goes through this activity, so helpers must
     * only run after start().
     */
    MainActivity main;

    // The app's io work (its network calls) runs here, counted, so that settle() can tell when it is done.
    final AtomicInteger ioTasks = new AtomicInteger();
    /**
     * A cached pool gives each io task its own thread at once, so a blocking network call never
     * waits behind another; it is shut down after each test.
     */
    final ExecutorService ioThreads = Executors.newCachedThreadPool();

    @Before
    public void countIoWork() {
        // Each task raises the counter before it is queued and lowers it in finally, so the count
        // covers queued as well as running work and drops even when a task throws; otherwise
        // settle() would wait forever.
        Scheduler io = Schedulers.from(task -> {
            ioTasks.incrementAndGet();
            ioThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    ioTasks.decrementAndGet();
                }
            });
        });
        // From here on every Schedulers.io() lookup in the app returns this counting scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @After
    public void stopCountingIoWork() {
        // Passing null restores the default io scheduler, so the next test does not reach this
        // test's counter or its shut-down pool.
        RxJavaPlugins.setIoSchedulerHandler(null);
        ioThreads.shutdownNow();
    }

    @Test
    public void afterSignInTheTabLoadsGroupsPositionsTagsAndPageOne() throws Exception {
        start();
        assertEquals("Recruits", text(R.id.title));
        assertEquals("All Recruits", text(R.id.subtitle));
        List<String> requests = app.server.requests;
        // Sign-in must fire all four loads; status=0 is the recruits category, and the list
        // request asks for page 1 of 25 sorted name-asc.
        assertTrue(requests.contains("GET " + API + "recruit-groups?status=0"));
        assertTrue(requests.contains("GET " + API + "positions/list"));
        assertTrue(requests.contains("GET " + API + "recruits/tags"));
        assertTrue(requests.contains("GET " + API + "recruits?status=0&sort=name-asc&page=1&pageSize=25"));
        // Jordan Baker's interest score rose from 70 to 80
        TextView rise = list().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.number_rate);
        // The row shows the change, 80 − 70 = 10, in green because the score went up; position 2
        // is Jordan Baker in the RECRUITS order.
        assertEquals("10", rise.getText().toString());
        assertEquals(main.getColor(R.color.green_color), rise.getCurrentTextColor());
    }

    @Test
    public void theCategorySpinnerReloadsWithThatStatus() throws Exception {
        start();
        Spinner spinner = main.findViewById(R.id.spinner);
        // Spinner position is not the status value: position 1 sends status 1, while position 3
        // sends status 4.
        spinner.setSelection(1);
        awaitNames("Morgan Fox");
        assertEquals("Current Athletes", text(R.id.title));
        assertEquals("All Athletes", text(R.id.subtitle));
        // lastRecruitsQuery() takes the latest list request, so this checks the reload the
        // selection caused rather than the first load.
        assertEquals(List.of("1"), lastRecruitsQuery().get("status"));

        spinner.setSelection(3); // Archive is status 4
        awaitNames("Taylor Hill");
        assertEquals("Archive", text(R.id.title));
        assertEquals(List.of("4"), lastRecruitsQuery().get("status"));
    }

    @Test
    public void searchByNameReloadsAndShowsTheEmptyStateWhenNobodyMatches() throws Exception {
        start();
        SearchView search = main.findViewById(R.id.search_view);
        // Passing false only changes the text without submitting; the app reacts to typing after a
        // delay, which waitTyping() advances past.
        search.setQuery("evans", false);
        waitTyping();
        awaitNames("Drew Evans");
        assertEquals(List.of("evans"), lastRecruitsQuery().get("name"));

        search.setQuery("nobody", false);
        waitTyping();
        // With no names, awaitNames asserts the list is empty and finished loading.
        awaitNames();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_state).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() throws Exception {
        // 22 added plus the 4 existing make 26 recruits: a full first page of 25 and a second page
        // holding 1, which is why start is told 25 rows.
        for (int i = 1; i <= 22; i++) addRecruit("Pat", String.format("Page%02d", i));
        start(25);
        RecyclerView list = list();
        // Scrolling far past the end reaches the last row, which is what asks for the next page.
        list.scrollBy(0, 100_000);
        settle();
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals(List.of("2"), lastRecruitsQuery().get("page"));

        // All 26 of 26 are loaded now, so reaching the end again must send no page=3 request.
        list.scrollBy(0, 100_000); // the last page: nothing more is asked for
        settle();
        assertFalse(loading());
        assertEquals(26, list.getAdapter().getItemCount());
        assertTrue(app.server.requests.stream().noneMatch(r -> r.contains("page=3")));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        start();
        // Added after the first load, so only the refresh can bring it in; by name-asc it sorts
        // first.
        addRecruit("Alex", "Young");
        pullToRefresh();
        awaitNames("Alex Young", "Casey Adams", "Drew Evans", "Jordan Baker", "Riley Cole");
    }

    @Test
    public void swipingARowLeftDeletesThatRecruit() throws Exception {
        start();
        // Position 1 holds Drew Evans, whose server id is r4.
        swipeLeft(list().findViewHolderForAdapterPosition(1)); // Drew Evans
        awaitNames("Casey Adams", "Jordan Baker", "Riley Cole");
        assertTrue(app.server.requests.contains("DELETE " + API + "recruits/r4"));
        // A direct GET answering 404 shows the server really removed the recruit, not only the
        // row.
        assertEquals(404, status("GET", API + "recruits/r4"));
    }

    @Test
    public void theGroupPickerChoosesAGroupAndTheListReloadsForIt() throws Exception {
        start();
        main.findViewById(R.id.groups).performClick();
        idleUntil("the group picker", () -> currentFragment(main) instanceof SelectedGroupFragment);
        RecyclerView groups = main.findViewById(R.id.group_list_view);
        // Three rows: the All Recruits entry plus the two groups, each group row also showing its
        // athlete count.
        idleUntil("the groups", () -> groups.getChildCount() == 3);
        assertEquals("All Recruits\nTop targets\n3 athletes\nCall this week\n2 athletes\n", AppDriver.texts(groups));

        // Child 2 is Call this week, whose id g2 the reload must send.
        groups.getChildAt(2).performClick();
        idleUntil("the list", () -> currentFragment(main) instanceof RecruitsFragment);
        awaitNames("Casey Adams", "Drew Evans");
        assertEquals("Call this week", text(R.id.subtitle));
        assertEquals(List.of("g2"), lastRecruitsQuery().get("groupId"));

        // the group belongs to its category: another category drops it
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(1);
        awaitNames("Morgan Fox");
        assertEquals("All Athletes", text(R.id.subtitle));
        // After the category change the groupId key is absent from the query altogether.
        assertNull(lastRecruitsQuery().get("groupId"));
    }

    @Test
    public void theFilterScreenAppliesItsQueryParametersAndClearEmptiesIt() throws Exception {
        start();
        openFilter();
        // Row 2 holds positions and row 4 tags; the query later shows WR sent as p2 and Priority
        // as tag1.
        pick(2, R.id.positions_list_view, "WR");
        pick(4, R.id.tags_list_view, "Priority");
        assertEquals("WR", rowText(2));
        assertEquals("Priority", rowText(4));
        // Interest score: the lower thumb dragged to the middle
        View interest = filterRow(7);
        // Pressing at the left edge grabs the lower thumb, which is then moved to half the bar's
        // width.
        drag(interest.findViewById(R.id.range_slider), 0f, 0.5f);
        // The label reads "min - max"; both parts are kept and must reappear as interestScoreMin
        // and interestScoreMax.
        String[] range = ((TextView) interest.findViewById(R.id.range_values)).getText().toString().split(" - ");
        assertTrue(Integer.parseInt(range[0]) > 30);
        // Last contact from 2024/04/01
        filterRow(9).findViewById(R.id.date_from_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so 3 is April and the row shows 2024/04/01.
        picker.updateDate(2024, 3, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024/04/01", ((TextView) filterRow(9).findViewById(R.id.date_from_tv)).getText().toString());
        // Scrolling to row 14 binds the remaining rows, so every row of the form is built before
        // Apply.
        filterRow(14); // the rest of the form looked over

        apply();
        awaitNames("Drew Evans");
        Map<String, List<String>> query = lastRecruitsQuery();
        // clear() zeroes the time fields, giving local midnight of that day; formatted in UTC this
        // is the instant the app should send, and startsWith tolerates any trailing fraction.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2024, 3, 1);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // remove() takes the date out of the map so the remaining parameters can be compared
        // exactly.
        assertTrue(query.remove("lastContactMin").get(0).startsWith(utc.format(day.getTime())));
        assertEquals(Map.of("status", List.of("0"), "sort", List.of("name-asc"), "page", List.of("1"),
                "pageSize", List.of("25"), "positionId", List.of("p2"), "tagId", List.of("tag1"),
                "interestScoreMin", List.of(range[0]), "interestScoreMax", List.of(range[1])), query);

        // Clear empties the filter; a position picked after it is then the only criterion
        openFilter();
        assertEquals("WR", rowText(2));
        main.findViewById(R.id.clear_filter_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both pickers' rows are blank after Clear.
        assertEquals("", rowText(2));
        assertEquals("", rowText(4));
        pick(2, R.id.positions_list_view, "QB");
        apply();
        awaitNames("Jordan Baker");
        // Only the new position p1 (QB) remains: tags, interest range and date are gone, so Clear
        // reset the filter itself and not just its views.
        assertEquals(Map.of("status", List.of("0"), "sort", List.of("name-asc"), "page", List.of("1"),
                "pageSize", List.of("25"), "positionId", List.of("p1")), lastRecruitsQuery());
    }

    @Test
    public void aTickedBoxStaysTickedWhenItsRowIsBoundAgain() throws Exception {
        start();
        openFilter();
        // Each entry is filter row, picker list id, box title; pick() is not used because the
        // rebind must happen before going back.
        for (Object[] picker : new Object[][] {{2, R.id.positions_list_view, "WR"}, {4, R.id.tags_list_view, "Priority"}}) {
            filterRow((int) picker[0]).performClick();
            idleUntil("the boxes", () -> main.findViewById((int) picker[1]) != null);
            RecyclerView boxes = main.findViewById((int) picker[1]);
            idleUntil("the boxes", () -> boxes.getChildCount() > 0);
            box(boxes, (String) picker[2]).performClick();
            // Rebinding every row makes each box take its state from the adapter's data, so a tick
            // kept only in the view would be lost here.
            boxes.getAdapter().notifyDataSetChanged(); // as when the rows scroll away and back
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(box(boxes, (String) picker[2]).isChecked());
            main.getOnBackPressedDispatcher().onBackPressed();
            idleUntil("the filter", () -> currentFragment(main) instanceof RecruitsFilterFragment);
        }
        apply();
        awaitNames("Drew Evans");
        assertEquals(List.of("p2"), lastRecruitsQuery().get("positionId"));
        assertEquals(List.of("tag1"), lastRecruitsQuery().get("tagId"));
    }

    @Test
    public void aSelectionTheLoadedListsNoLongerHoldLeavesItsRowEmpty() throws Exception {
        start();
        // Ids that the loaded positions and tags lists do not hold are put straight into the
        // presenter's filter before the screen opens.
        RecruitsFilter filter = ((RecruitsFragment) currentFragment(main)).presenter.getRecruitsFilter();
        filter.setPositions(List.of("p9"));
        filter.setTags(List.of("tag9"));
        openFilter();
        assertEquals("", rowText(2));
        assertEquals("", rowText(4));
    }

    @Test
    public void tappingARowOpensTheRecruitsDetails() throws Exception {
        start();
        // Jordan Baker's server id is r1, checked in the navigation arguments and in the details
        // request.
        list().findViewHolderForAdapterPosition(2).itemView.performClick(); // Jordan Baker
        idleUntil("the details", () -> currentFragment(main) instanceof RecruitDetailsFragment);
        RecruitDetails recruit =
                RecruitDetailsFragmentArgs.fromBundle(currentFragment(main).requireArguments()).getRecruit();
        assertEquals("r1", recruit.getRecruitDto().getId());
        assertTrue(app.server.requests.contains("GET " + API + "recruits/r1"));
    }

    // ---------------------------------------------------------------------------------------------------------
    // The rules the list rests on

    @Test
    public void aFilterBecomesTheQueryParametersOfTheRecruitsRequest() {
        RecruitsService service = service();

        // unset criteria are left out; the sort is always sent
        service.getRecruits(filter(AthleteStatus.recruits)).blockingFirst();
        // The filter from filter() leaves page and pageSize null, so only status and the
        // always-sent sort appear.
        assertEquals(Map.of("status", List.of("0"), "sort", List.of("name-asc")), lastRecruitsQuery());
        // A null filter still yields a request, carrying only the sort.
        service.getRecruits(null).blockingFirst();
        assertEquals(Map.of("sort", List.of("name-asc")), lastRecruitsQuery());

        RecruitsFilter filter = filter(AthleteStatus.archive);
        filter.setName("Jordan Baker");
        filter.setHeightMin(72.0); // inches, sent in feet
        filter.setHeightMax(75.0);
        filter.setWeightMin(150.0);
        filter.setInterestScoreMin(70);
        filter.setLocation("Austin");
        filter.setGroupId("g1");
        filter.setPositions(List.of("p1", "p2"));
        filter.setTags(List.of("tag1"));
        filter.setLastContactMin("2024-04-01T00:00:00.000");
        filter.setGraduationYear(2025);
        filter.setGpaUnweightedMax(3.5);
        filter.setSortByLastnameEnabled(true);
        filter.setPage(2);
        filter.setPageSize(25);
        service.getRecruits(filter).blockingFirst();
        Map<String, List<String>> expected = new HashMap<>();
        expected.put("status", List.of("4"));
        expected.put("name", List.of("Jordan Baker"));
        // 72 inches / 12 = 6.0 feet and 75 / 12 = 6.25 feet.
        expected.put("heightMin", List.of("6.0"));
        expected.put("heightMax", List.of("6.25"));
        expected.put("weightMin", List.of("150.0"));
        expected.put("interestScoreMin", List.of("70"));
        // The location criterion goes out under the key address.
        expected.put("address", List.of("Austin"));
        expected.put("groupId", List.of("g1"));
        expected.put("positionId", List.of("p1", "p2"));
        expected.put("tagId", List.of("tag1"));
        expected.put("lastContactMin", List.of("2024-04-01T00:00:00.000"));
        expected.put("graduationYear", List.of("2025"));
        expected.put("gpaUnweightedMax", List.of("3.5"));
        // setSortByLastnameEnabled(true) turns the default name-asc into lastName-asc.
        expected.put("sort", List.of("lastName-asc"));
        expected.put("page", List.of("2"));
        expected.put("pageSize", List.of("25"));
        assertEquals(expected, lastRecruitsQuery());
    }

    @Test
    public void creatingARecruitCompletesAndAListItemLackingAFieldSurvivesAParcel() {
        RecruitDto recruit = new Gson().fromJson("{\"firstName\":\"Alex\",\"lastName\":\"Young\",\"name\":\"Alex Young\"}",
                RecruitDto.class);
        // test().awaitDone blocks this thread for up to five seconds until the call ends, then
        // asserts it completed without error.
        service().createRecruit(recruit).observeOn(Schedulers.single()).test().awaitDone(5, TimeUnit.SECONDS)
                .assertNoErrors().assertComplete();

        RecruitListItem item = new Gson().fromJson("{\"id\":\"r9\",\"firstName\":\"Pat\",\"lastName\":\"Lee\"}",
                RecruitListItem.class); // no created, modified or interestScoreModified
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Reading starts from the position writing left, so it is reset to the beginning.
        parcel.setDataPosition(0);
        assertEquals("Pat Lee", RecruitListItem.CREATOR.createFromParcel(parcel).fullName());
        parcel.recycle();
    }

    @Test
    public void theLastPageIsTheOneThatReachesTheTotal() throws Exception {
        // 21 added plus 4 existing make exactly 25, one full page whose end equals the total, so
        // no second page exists.
        for (int i = 1; i <= 21; i++) addRecruit("Pat", String.format("Page%02d", i));
        start(25); // exactly one full page
        RecyclerView list = list();
        list.scrollBy(0, 100); // short of the end: nothing more is asked for
        list.scrollBy(0, 100_000); // the end of the last page: nothing more either
        settle();
        assertFalse(loading());
        assertTrue(app.server.requests.stream().noneMatch(r -> r.contains("page=2")));
        // Back to the top, so the pull gesture starts where the list can refresh.
        list.scrollBy(0, -100_000);

        // one more on the back end: after a refresh the same end is no longer the last page
        addRecruit("Pat", "Page22");
        pullToRefresh();
        settle();
        // A refresh loads page one again: 25 of the now 26 recruits; reaching the end then asks
        // for page 2.
        assertEquals(25, list().getAdapter().getItemCount());
        list().scrollBy(0, 100_000);
        settle();
        assertEquals(26, list().getAdapter().getItemCount());
        assertEquals(List.of("2"), lastRecruitsQuery().get("page"));
    }

    // ---------------------------------------------------------------------------------------------------------

    void start() throws Exception {
        // The default sign-in case: four rows, then exactly the RECRUITS names.
        start(RECRUITS.size());
        awaitNames(RECRUITS.toArray(new String[0]));
    }

    void start(int rows) throws Exception {
        main = AppDriver.signIn();
        settle();
        // Checked after settle(), so the first load has fully arrived.
        assertEquals(rows, list().getAdapter().getItemCount());
    }

    /** A filter with only the status set (the Kotlin defaults of the other 27 fields are nulls). */
    static RecruitsFilter filter(AthleteStatus status) {
        // The constructor takes 28 arguments: the status and then 27 nulls.
        return new RecruitsFilter(status, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    RecruitsService service() {
        // Built with the same base path as the app's requests, so calls here are logged in the
        // same form.
        Retrofit retrofit = RetrofitModuleKt.createRetrofit(app.server.url() + API);
        return new RecruitsService(retrofit.create(RecruitsApi.class), retrofit.create(MediaApi.class),
                retrofit.create(NoteApi.class), retrofit.create(FieldsApi.class));
    }

    RecyclerView list() {
        return main.findViewById(R.id.recruitsList);
    }

    boolean loading() {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        // Either the loading view or the refresh spinner counts as loading.
        return main.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE || swipe.isRefreshing();
    }

    /** Once the app has settled, the list shows these names (in order) and nothing is loading. */
    void awaitNames(String... names) {
        settle();
        assertEquals(Arrays.asList(names), shownNames());
        assertFalse(loading());
    }

    /**
     * Runs the app until no network call is under way and nothing waits on the main thread. (The list may load
     * more than once for one action: Robolectric's spinner reports a selection at once and again on layout, and a
     * list shown again reloads from its spinner; waiting for the list's rows alone could stop between two loads.)
     */
    void settle() {
        // Both conditions must hold at once: an idle looper with io work still running, or the
        // reverse, is not settled.
        idleUntil("the app to settle", () -> ioTasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    List<String> shownNames() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            // Only laid-out rows have holders; off-screen positions return null and are skipped,
            // so a long list yields just its visible names.
            RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(i);
            if (row != null) out.add(((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The search waits for a pause in typing. */
    static void waitTyping() {
        // Advances the main looper's clock 300 ms, letting the delayed search run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    void openFilter() {
        main.findViewById(R.id.show_filter).performClick();
        idleUntil("the filter", () -> currentFragment(main) instanceof RecruitsFilterFragment);
    }

    /** Row i of the filter screen, scrolled into view. */
    View filterRow(int i) {
        RecyclerView rows = main.findViewById(R.id.filter_list_view);
        // The scroll takes effect at the next layout, which idling runs; before that the holder at
        // i may not exist.
        rows.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    String rowText(int i) {
        return ((TextView) filterRow(i).findViewById(R.id.clickable_text)).getText().toString();
    }

    /** Opens the picker of filter row i, ticks the box with this title and goes back to the filter. */
    void pick(int row, int listId, String title) {
        filterRow(row).performClick();
        idleUntil("the picker", () -> main.findViewById(listId) != null);
        RecyclerView boxes = main.findViewById(listId);
        idleUntil("the boxes", () -> boxes.getChildCount() > 0);
        // box() returns null when no laid-out row carries that title.
        box(boxes, title).performClick();
        main.getOnBackPressedDispatcher().onBackPressed();
        idleUntil("the filter", () -> currentFragment(main) instanceof RecruitsFilterFragment);
    }

    static CheckBox box(RecyclerView boxes, String title) {
        for (int i = 0; i < boxes.getChildCount(); i++) {
            // Only children currently attached are searched, not every item of the adapter.
            CheckBox box = boxes.getChildAt(i).findViewById(R.id.checkBox);
            if (box.getText().toString().equals(title)) return box;
        }
        return null;
    }

    void apply() {
        main.findViewById(R.id.apply_button).performClick();
        idleUntil("the list", () -> currentFragment(main) instanceof RecruitsFragment);
    }

    /** Drags a thumb of a range bar from one point to another (fractions of its width). */
    static void drag(CrystalRangeSeekbar bar, float from, float to) {
        // Both points are measured from the left padding by a fraction of the full width, at the
        // vertical middle.
        float y = bar.getHeight() / 2f, start = bar.getPaddingLeft() + from * bar.getWidth();
        float end = bar.getPaddingLeft() + to * bar.getWidth();
        long t = SystemClock.uptimeMillis();
        // One down, one move and one up, 50 ms apart, is a complete drag for the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, end, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, end, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulls the list down from its top and lets go. */
    void pullToRefresh() throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // Starts 10 px from the top; ten moves of 60 px each reach 610 px, a 600 px pull released
        // there.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, 10 + 60 * i, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 610, 0));
        // One second of looper time lets the release animation start the refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swipe.isRefreshing());
        // The spinner tells the app once its settle animation ends, which a drawn frame reports; Robolectric draws
        // none, so that end is reported here.
        View spinner = null;
        for (int i = 0; i < swipe.getChildCount(); i++)
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) spinner = swipe.getChildAt(i);
        // onAnimationEnd is protected on View, so it is reached by reflection.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
    }

    /** A finger swipes the row to the left across the list. */
    void swipeLeft(RecyclerView.ViewHolder row) {
        RecyclerView list = list();
        // Starts 10 px from the right edge at the row's vertical middle; each of ten moves goes
        // left by a tenth of that x, ending at 0.
        float y = row.itemView.getTop() + row.itemView.getHeight() / 2f, x = list.getWidth() - 10f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x - i * x / 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 0, y, 0));
        // One second of looper time lets the swipe-out animation finish and its delete run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The query of the last recruits list request the stand-in received. */
    Map<String, List<String>> lastRecruitsQuery() {
        String last = null;
        // The request list is locked while scanning it.
        synchronized (app.server.requests) {
            // The prefix "recruits?" matches only list requests, not recruits/tags; the last match
            // is kept.
            for (String r : app.server.requests) if (r.startsWith("GET " + API + "recruits?")) last = r;
        }
        return query(last);
    }

    static Map<String, List<String>> query(String request) {
        Map<String, List<String>> out = new HashMap<>();
        // Everything after the first '?' is split on '&'; limit 2 keeps any further '=' inside the
        // value, and repeated keys collect in order, so positionId=p1&positionId=p2 gives [p1,
        // p2].
        for (String pair : request.substring(request.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            out.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A recruit added on the back end (as another user of the team would). */
    void addRecruit(String firstName, String lastName) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.url() + API + "recruits").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // Status 0 places the new recruit in the recruits category the tab shows.
            out.write(("{\"firstName\":\"" + firstName + "\",\"lastName\":\"" + lastName + "\",\"status\":0}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // 201 means the server created it.
        assertEquals(201, c.getResponseCode());
        c.disconnect();
    }

    int status(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.url() + path).openConnection();
        c.setRequestMethod(method);
        // getResponseCode sends the request and waits for the answer.
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
