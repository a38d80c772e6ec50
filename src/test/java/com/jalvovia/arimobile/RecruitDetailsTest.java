/*
 * Covers the recruit details screen opened from the recruits list: the header, the four tabs, the
 * bio, stats and skill-log pages, the tag and group lists, plus direct checks of how
 * Field.getValue turns stored values into bio cells and of cancelled use-case loads. The
 * navigation helpers tapTo, await and skillLogAfter tap a view and then poll currentFragment until
 * the expected screen shows a given text, while row finds a list row by the text it contains. The
 * field main is set by openJordan or signIn and read by the helpers, so one of those must run
 * first. The default time zone is forced to UTC before each test and restored after it, so
 * formatted dates are stable. The evaluation helper reads back over HTTP what the server stored,
 * to check what the app sent.
 */
package com.jalvovia.arimobile;

import static com.jalvovia.arimobile.AppDriver.currentFragment;
import static com.jalvovia.arimobile.AppDriver.idleUntil;
import static com.jalvovia.arimobile.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvovia.arimobile.data.fields.dto.Field;
import com.jalvovia.arimobile.data.fields.dto.FieldValue;
import com.jalvovia.arimobile.data.recruit.RecruitDetails;
import com.jalvovia.arimobile.data.recruit.RecruitDto;
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem;
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem;
import com.jalvovia.arimobile.domain.entity.customfields.CustomFieldValue;
import com.jalvovia.arimobile.domain.usecases.GetRecruitUseCase;
import com.jalvovia.arimobile.domain.usecases.GetSkillLogUseCase;
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruit_groups.RecruitGroupsFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruit_tags.RecruitTagsFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruit_tags.tags.TagsContent;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.RecruitsTabsAdapter;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit.CreateEditSkillLog;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.ui.SkillLogFragment;
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.sportstats.ui.SportStatsFragment;
import io.reactivex.rxjava3.disposables.Disposable;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 6: a recruit's details, opened from the recruits list, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp-mdpi")
public class RecruitDetailsTest {
    @Rule public final AppDriver app = new AppDriver();

    /**
     * Taken when JUnit creates the instance for each test, which happens before utc changes the
     * default, so restoreZone can put the old zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Shared with await and skillLogAfter, which read it through currentFragment.
     */
    private MainActivity main;

    @Before
    public void utc() {
        // Dates and times shown on screen, such as the skill-log time, depend on the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void rowOpensHeaderAndTabs() throws Exception {
        View details = openJordan();

        assertEquals("Jordan Baker", text(details, R.id.name));
        assertEquals("JB", text(details, R.id.initials));
        ImageView avatar = details.findViewById(R.id.profile_image);
        // The avatar loads on its own and becomes visible only once its image is in.
        idleUntil("the avatar", () -> avatar.getVisibility() == View.VISIBLE);
        assertTrue(avatar.getDrawable() != null);
        assertEquals("Recruits", text(details, R.id.status));
        // Compares the status text colour with the resolved colour int of the recruit colour
        // resource.
        assertEquals(main.getColor(R.color.color_recruit), ((TextView) details.findViewById(R.id.status)).getCurrentTextColor());
        assertEquals("QB", text(details, R.id.defence));
        assertEquals("Tags (2)", text(details, R.id.tag_count));
        assertEquals("Groups (1)", text(details, R.id.group_count));
        TabLayout tabs = details.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"BIO", "STATS", "SKILL LOG", "NOTES"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // The header's group count and status depend on these two requests, so the test checks
        // both were made.
        assertTrue(app.server.requests.contains("GET /request/api/v1/recruits/r1/groups"));
        assertTrue(app.server.requests.contains("GET /request/api/v1/outer-statuses"));
    }

    @Test
    public void bioShowsCustomFields() throws Exception {
        View details = openJordan();
        RecyclerView bio = details.findViewById(R.id.bio_info_list_view);
        // Waits for the text of the last bio row, so the rows before it are bound too.
        idleUntil("the bio", () -> texts(bio).contains("Has passport"));

        // built-in fields read from the recruit and its outer status, then the stored values; hidden fields left out
        assertEquals("Personal\nFirst Name\nJordan\nLast Name\nBaker\nHeight\n6' 3\"\nStatus\nOffered\nPositions\nQB\n"
                + "Recruiting\nFavourite drill\nThree-step drop\nOfficial visit\n06/15/2024\nHas passport\n", texts(bio));
        // The checkbox state reflects the stored boolean value of that field.
        assertTrue(((CheckBox) row(bio, "Has passport").findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void statsListsGroupsAndOpensTheirValues() throws Exception {
        View details = openJordan();
        // Index 1 is the STATS tab, following the title order checked in rowOpensHeaderAndTabs.
        tab(details, 1);
        RecyclerView types = details.findViewById(R.id.sportstats_list_view);
        idleUntil("the sport-stats groups", () -> texts(types).contains("8th Grade"));
        assertEquals("General\nSenior\nJunior\nSophomore\nFreshman\n8th Grade\n", texts(types));

        // Tapping a group opens SportStatsFragment; waiting for its last value makes sure the list
        // is filled.
        View stats = tapTo(row(types, "General"), SportStatsFragment.class, "Bench press");
        assertEquals("General\nCombine\n40 yard dash\n4.68\nBench press\n225\n", texts(stats));
    }

    @Test
    public void skillLogListsCreatesEditsAndDeletes() throws Exception {
        View details = openJordan();
        tab(details, 2);
        RecyclerView log = details.findViewById(R.id.skill_log_list_view);
        idleUntil("the skill log", () -> texts(log).contains("Spring camp"));
        assertEquals("Average\nSpring camp\n", texts(log));
        // Clicking the row expands the entry in place, so the list text grows by the author, date,
        // skill values and comment.
        row(log, "Spring camp").performClick();
        idleUntil("the open entry", () -> texts(log).contains("Author"));
        assertEquals("Average\nSpring camp\nAuthor\nJamie Lee\nDate\n16:00 PM 04/12/2024\nSpeed\n4\nStrength\n3\n"
                + "Vision\nN/A\nComment\nQuick release, reads the field well.\n", texts(log));

        // create
        View editor = tapTo(details.findViewById(R.id.fab_skill_log), CreateEditSkillLog.class, "Speed");
        assertTrue(texts(editor).startsWith("New skill log\n"));
        assertFalse(texts(editor).contains("Delete"));
        edit(editor, R.id.title_edit_text).setText("Summer camp");
        slider(editor, "Speed").setProgress(5);
        edit(editor, R.id.commentTie).setText("Fast");
        // Saving returns to a rebuilt details view, so the new list comes from skillLogAfter and
        // the old reference is left behind.
        RecyclerView log2 = skillLogAfter(editor.findViewById(R.id.create_button), "Summer camp");
        JsonObject created = evaluation("Summer camp");
        assertEquals("Fast", created.get("comment").getAsString());
        // Index 0 in skillValues is the Speed slider, set to 5 above.
        assertEquals(5, created.getAsJsonArray("skillValues").get(0).getAsJsonObject().get("value").getAsInt());

        // edit
        editor = tapTo(row(log2, "Summer camp").findViewById(R.id.edit_button), CreateEditSkillLog.class, "Summer camp");
        assertTrue(texts(editor).startsWith("Edit skill log\nSummer camp\nSpeed\n5\n"));
        edit(editor, R.id.title_edit_text).setText("Summer camp, day 2");
        RecyclerView log3 = skillLogAfter(editor.findViewById(R.id.create_button), "Summer camp, day 2");
        String id = created.get("id").getAsString();
        // An edit is sent as a PUT to the same evaluation id and does not create a new entry.
        assertTrue(app.server.requests.contains("PUT /skills/api/v1/skill-evaluations/" + id));
        assertEquals(id, evaluation("Summer camp, day 2").get("id").getAsString());

        // delete
        editor = tapTo(row(log3, "day 2").findViewById(R.id.edit_button), CreateEditSkillLog.class, "Delete");
        editor.findViewById(R.id.remove_skill_log_button).performClick();
        // The button was already clicked, so it passes null; it first waits for the remaining
        // entry, then separately for the deleted one to leave the list.
        RecyclerView log4 = skillLogAfter(null, "Spring camp");
        idleUntil("the entry to go", () -> !texts(log4).contains("Summer camp"));
        assertEquals("Average\nSpring camp\n", texts(log4));
        // A null result means the server no longer holds the entry.
        assertNull(evaluation("Summer camp, day 2"));
    }

    @Test
    public void tagAndGroupCountsOpenTheirLists() throws Exception {
        View details = openJordan();
        View tags = tapTo(details.findViewById(R.id.tags), RecruitTagsFragment.class, "Priority");
        assertEquals("Tags\nPriority\nScholarship\n", texts(tags));

        // Going back rebuilds the details view, so its views are looked up again through await.
        main.getOnBackPressedDispatcher().onBackPressed();
        details = await(RecruitDetailsFragment.class, "Groups (1)");
        // the kept tab adapter works the rebuilt view's buttons
        RecruitsTabsAdapter tabs = (RecruitsTabsAdapter) ((ViewPager) details.findViewById(R.id.view_pager)).getAdapter();
        // An identity check: the adapter must hold the FAB of the rebuilt view, not the one from
        // the view that was destroyed.
        assertTrue(tabs.getFab_skill_log() == details.findViewById(R.id.fab_skill_log));
        View groups = tapTo(details.findViewById(R.id.groups), RecruitGroupsFragment.class, "Top targets");
        assertEquals("Groups\nTop targets\n", texts(groups));

        // tags set again replace the earlier ones
        TagsContent.INSTANCE.setData(new ArrayList<>(List.of(new TagsItem())));
        TagsContent.INSTANCE.setData(new ArrayList<>(List.of(new TagsItem())));
        assertEquals(1, TagsContent.INSTANCE.getITEMS().size());
    }

    @Test
    public void customFieldValuesAsTheBioShowsThem() {
        // times are hundredths of a second
        assertEquals("Run: 4.68", shown(field(10), value(468.0, null, null, null, null)));
        assertEquals("Run: 4.05", shown(field(10), value(405.0, null, null, null, null)));
        assertEquals("Run: 1:1.50", shown(field(10), value(6150.0, null, null, null, null)));
        // Types 11 and 12 build a text, value and date cell; the date comes out as MM/dd/yyyy with
        // or without an offset in the stored string.
        assertEquals("Run: Time 12.34 06/15/2024", shown(field(11), value(1234.0, null, null, null, "2024-06-15T14:00:00+00:00")));
        assertEquals("Run: Result 1st 06/15/2024", shown(field(12), value(null, "1st", null, null, "2024-06-15T14:00:00")));
        // Type 1 keeps one decimal: 2.56 rounds to 2.6.
        assertEquals("Run: 2.6", shown(field(1), value(2.56, null, null, null, null)));
        // A string value that holds a JSON array is shown as its items joined by ", ".
        assertEquals("Run: a, b", shown(field(7), value(null, null, "[\"a\",\"b\"]", null, null)));
        assertEquals("Run: https://camp.example/run", shown(field(8), value(null, "https://camp.example/run", null, null, null)));
        assertEquals("Run: false", shown(field(5), value(null, null, null, false, null)));
        // Event entries with an empty title are dropped, and the kept date is formatted by
        // TimeUtil.formatDate as yyyy/MM/dd.
        assertEquals("Run: Camp 2024/06/15", shown(field(9),
                value(null, null, "[{\"title\":\"Camp\",\"date\":\"2024-06-15T10:00:00.000\"},{\"title\":\"\"}]", null, null)));
        // nothing worth showing: no entry
        assertNull(shown(field(10), value(null, null, null, null, null)));
        assertNull(shown(field(8), value(null, "not a link", null, null, null)));
        assertNull(shown(field(4), value(null, "", null, null, null)));
        assertNull(shown(field(9), value(null, null, "[{\"title\":\"\"}]", null, null)));

        // built-in fields come from the recruit: an empty contacts list leaves the email out
        Gson gson = new Gson();
        RecruitDto dto = gson.fromJson("{\"id\":\"r9\",\"firstName\":\"A\",\"lastName\":\"B\",\"name\":\"A B\",\"contacts\":[],"
                + "\"weight\":182.5,\"gender\":2,\"otherCollegeChoices\":\"[\\\"UCLA\\\",\\\"USC\\\"]\",\"dateOfBirth\":\"2007-03-14T00:00:00\"}", RecruitDto.class);
        // Built from the parsed DTO, a list item with only an id, and an empty list.
        RecruitDetails recruit = new RecruitDetails(dto, gson.fromJson("{\"id\":\"r9\"}", RecruitListItem.class), new ArrayList<>(), null);
        assertNull(builtIn("email", recruit));
        // Weight 182.5 is shown as 182 lbs, without its fraction.
        assertEquals("Run: 182 lbs", builtIn("weight", recruit));
        assertEquals("Run: Female", builtIn("gender", recruit));
        assertEquals("Run: UCLA, USC", builtIn("otherCollegeChoices", recruit));
        // No cell is produced for status from this recruit.
        assertNull(builtIn("status", recruit));
        // a stored day stays that day west of UTC
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        // The date of birth stored at midnight still shows as 03/14/2007 in a zone west of UTC,
        // not as the day before.
        assertEquals("Run: 03/14/2007", builtIn("dateOfBirth", recruit));
    }

    @Test
    public void skillLogPageRebuiltFromItsArgumentsWorksTheButton() throws Exception {
        View details = openJordan();
        // as the system rebuilds a page after a rotation: the plain constructor and the saved arguments
        SkillLogFragment page = new SkillLogFragment();
        Bundle args = new Bundle();
        args.putString(SkillLogFragment.RECRUIT_ID, "r1");
        page.setArguments(args);
        // commitNow adds the page at once, inside the details fragment's own child manager and on
        // the view_pager container.
        currentFragment(main).getChildFragmentManager().beginTransaction().add(R.id.view_pager, page).commitNow();
        // Passes if the FAB still opens the editor after the rebuilt page is attached.
        tapTo(details.findViewById(R.id.fab_skill_log), CreateEditSkillLog.class, "New skill log");
    }

    @Test
    public void loadsLeftBeforeTheyEndDeliverNothing() throws Exception {
        main = AppDriver.signIn();
        idleUntil("the recruits list", () -> texts(main.findViewById(R.id.recruitsList)).contains("Jordan Baker"));
        // Cleared so that the request waits below only see requests made by this test's own calls.
        app.server.requests.clear();
        // An array so that the lambdas can set it while the local stays effectively final.
        boolean[] delivered = {false};
        Disposable recruit = KoinJavaComponent.get(GetRecruitUseCase.class).getRecruit(
                new Gson().fromJson("{\"id\":\"r1\"}", RecruitListItem.class), d -> delivered[0] = true, e -> {});
        // Waits until the load is on the wire, then disposes it; its callbacks must not run after
        // that.
        idleUntil("the groups request", () -> app.server.requests.contains("GET /request/api/v1/recruits/r1/groups"));
        recruit.dispose();
        Disposable log = KoinJavaComponent.get(GetSkillLogUseCase.class).getSkillLog("r1",
                d -> delivered[0] = true, d -> delivered[0] = true, e -> {});
        idleUntil("the skills request", () -> app.server.requests.contains("GET /skills/api/v1/skills/team/t1"));
        log.dispose();
        // Idles for two seconds so that any late replies get the chance to arrive, and then checks
        // that no callback fired.
        long end = System.currentTimeMillis() + 2000;
        idleUntil("the answers", () -> System.currentTimeMillis() > end);
        assertFalse(delivered[0]);
    }

    @Test
    public void skillValuesAnEvaluationSaves() throws Exception {
        View details = openJordan();
        tab(details, 2);
        RecyclerView log = details.findViewById(R.id.skill_log_list_view);
        idleUntil("the skill log", () -> texts(log).contains("Spring camp"));

        View editor = tapTo(details.findViewById(R.id.fab_skill_log), CreateEditSkillLog.class, "Speed");
        // no title: nothing is sent
        editor.findViewById(R.id.create_button).performClick();
        idleUntil("the title error", () -> edit(editor, R.id.title_edit_text).getError() != null);
        assertEquals("Please fill title", edit(editor, R.id.title_edit_text).getError().toString());
        assertFalse(app.server.requests.contains("POST /skills/api/v1/skill-evaluations"));

        // a slider at 0 is "not rated" (-1); the average leaves unrated values out
        edit(editor, R.id.title_edit_text).setText("Film review");
        slider(editor, "Speed").setProgress(7);
        slider(editor, "Strength").setProgress(6);
        // Strength is first rated at 6 and then set back to 0, which makes it unrated and shows
        // N/A.
        slider(editor, "Strength").setProgress(0);
        assertTrue(texts(editor).contains("Speed\n7\nStrength\nN/A\nVision\nN/A\n"));
        RecyclerView after = skillLogAfter(editor.findViewById(R.id.create_button), "Film review");
        JsonArray saved = evaluation("Film review").getAsJsonArray("skillValues");
        assertEquals(3, saved.size());
        int[] expected = {7, -1, -1};
        // Three values are saved in row order; unrated skills are stored as -1.
        for (int i = 0; i < 3; i++) assertEquals(expected[i], saved.get(i).getAsJsonObject().get("value").getAsInt());

        row(after, "Average").performClick();
        idleUntil("the average", () -> texts(after).contains("Vision"));
        // Averages across the stored entries and leaves -1 out: Speed is (4 + 7) / 2 = 5.5, shown
        // as 6; Strength is 3, from the first entry alone; Vision has no rated value, so it shows
        // N/A.
        assertTrue(texts(after).startsWith("Average\nSpeed\n6\nStrength\n3\nVision\nN/A\n"));
    }

    // ---------------------------------------------------------------------------------------------------------

    /** Signs in and taps Jordan Baker's row in the recruits list; returns the details screen once it shows. */
    private View openJordan() throws Exception {
        main = AppDriver.signIn();
        RecyclerView list = main.findViewById(R.id.recruitsList);
        // Rows exist only once the list has data and has been laid out, so this polls until the
        // row is found.
        idleUntil("the recruits list", () -> row(list, "Jordan Baker") != null);
        return tapTo(row(list, "Jordan Baker"), RecruitDetailsFragment.class, "Groups (1)");
    }

    /** Taps the view, then waits for the screen showing the text. */
    private View tapTo(View view, Class<? extends Fragment> screen, String shows) {
        view.performClick();
        return await(screen, shows);
    }

    private View await(Class<? extends Fragment> screen, String shows) {
        idleUntil(screen.getSimpleName() + " showing " + shows, () -> {
            Fragment shown = currentFragment(main);
            // The fragment can be current before its view exists or before its data has loaded, so
            // the check needs all three conditions.
            return screen.isInstance(shown) && shown.getView() != null && texts(shown.getView()).contains(shows);
        });
        // Looks up the current fragment again after the wait and returns its view.
        return currentFragment(main).requireView();
    }

    /** Taps the editor's button (if any), then waits for the details screen's skill log to show the text. */
    private RecyclerView skillLogAfter(View button, String shows) {
        if (button != null) button.performClick();
        // Waits for the details screen by its SKILL LOG tab title, then polls its skill-log list.
        RecyclerView log = await(RecruitDetailsFragment.class, "SKILL LOG").findViewById(R.id.skill_log_list_view);
        idleUntil("the skill log showing " + shows, () -> texts(log).contains(shows));
        return log;
    }

    private static void tab(View details, int index) {
        ((TabLayout) details.findViewById(R.id.tab_layout)).getTabAt(index).select();
    }

    private static SeekBar slider(View editor, String skill) {
        // Each slider sits inside the evaluations list row that holds the skill name.
        return row(editor.findViewById(R.id.evaluations_list_view), skill).findViewById(R.id.range_slider);
    }

    private static EditText edit(View root, int id) {
        return root.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, String text) {
        // Returns null before an adapter is set, so callers that poll simply try again.
        if (list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Positions that are not laid out have no holder and are skipped, so only rows on
            // screen can match; the tall screen qualifier keeps more rows on screen.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    /** Jordan Baker's evaluation with the title, as the stand-in holds it (null if none). */
    private JsonObject evaluation(String title) throws Exception {
        // Fetches the recruit's evaluations straight from the server over HTTP, separate from the
        // app.
        try (InputStream in = new URL(app.server.url() + "/skills/api/v1/skill-evaluations/recruit/r1/list").openStream()) {
            JsonArray all = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            // Returns the first entry whose title matches exactly.
            for (JsonElement e : all) if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject();
            return null;
        }
    }

    private static Field field(int valueType) {
        // Only valueType changes between calls; every other constructor argument is fixed.
        return new Field("f1", "g1", "Run", null, 1, valueType, null, false, false, true);
    }

    private static FieldValue value(Double decimal, String shortValue, String string, Boolean bool, String date) {
        return new FieldValue("f1", "r1", decimal, shortValue, string, bool, date);
    }

    private static String builtIn(String nameId, RecruitDetails recruit) {
        // Sets nameId with value type 2 and passes the recruit and no stored value, so the cell is
        // read from the recruit itself.
        return shown(new Field("f1", "g1", "Run", nameId, 1, 2, null, false, true, true), recruit, null);
    }

    private static String shown(Field field, FieldValue value) {
        return shown(field, null, value);
    }

    /** The cell the bio would show for the field, as "title: value" (null when it shows none). */
    private static String shown(Field field, RecruitDetails recruit, FieldValue value) {
        // A null cell means the bio shows nothing for this field.
        CustomFieldValue cell = field.getValue(recruit, value, null);
        if (cell == null) return null;
        if (cell instanceof CustomFieldValue.StringCustomFieldValue) {
            CustomFieldValue.StringCustomFieldValue s = (CustomFieldValue.StringCustomFieldValue) cell;
            return s.getTitle() + ": " + s.getValue();
        }
        if (cell instanceof CustomFieldValue.BoolCustomFieldValue) {
            CustomFieldValue.BoolCustomFieldValue b = (CustomFieldValue.BoolCustomFieldValue) cell;
            return b.getTitle() + ": " + b.getValue();
        }
        if (cell instanceof CustomFieldValue.TextDateFieldValue) {
            CustomFieldValue.TextDateFieldValue t = (CustomFieldValue.TextDateFieldValue) cell;
            return t.getTitle() + ": " + t.getText() + " " + t.getTextValue() + " " + t.getDate();
        }
        // Any cell that is not one of the three types checked above is cast to EventFieldValue,
        // and any other type throws ClassCastException.
        CustomFieldValue.EventFieldValue e = (CustomFieldValue.EventFieldValue) cell;
        StringBuilder out = new StringBuilder(e.getTitle() + ":");
        e.getEvents().forEach(ev -> out.append(" ").append(ev.getTitle()).append(" ")
                .append(com.jalvovia.arimobile.utils.TimeUtil.INSTANCE.formatDate(ev.getDate())));
        return out.toString();
    }
}
