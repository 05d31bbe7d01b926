/*
 * Exercises the Character Finder screen, DrawerActivity's first fragment, under Robolectric with
 * the StandIn class rule in place for every test. Each test types into the realm and name fields,
 * picks a region, clicks buttons, sends editor actions or sets the clipboard. Wherever a lookup
 * was started, it then calls StandIn.finishTasks so results are in before the asserts. Results are
 * read from the labels, the best-runs list, toasts and the activity started for a Warcraft Logs
 * page. theTotalScoreTakesTheColourOfItsTier skips the lookup and feeds loadBestRuns directly.
 */
package com.example.wesosdqueso.wowgroupfiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import model.Characterr2;
import model.Dungeon;
import model.Faction;
import model.PlayerRuns;
import model.Region;
import model.Run2;
import model.Specialization;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentCharacterInfoTest {
    /**
     * A class rule is set up once before the first test and torn down after the last.
     */
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();
    private DrawerActivity activity;
    private AutoCompleteTextView realm;
    private AutoCompleteTextView name;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // Idling lets the fragment transaction and other posted start-up work finish before the
        // fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        realm = activity.findViewById(R.id.txtFinderRealm);
        name = activity.findViewById(R.id.txtFinderName);
    }

    /**
     * Selects a region by spinner position and idles so the selection callback runs. Position 1 is
     * the one that yields the EU label in assertFrostyfoxShown.
     */
    private void region(int position) {
        ((Spinner) activity.findViewById(R.id.spnFinderRegion)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void typeFrostyfox() {
        region(1);
        realm.setText("Ragnaros");
        name.setText("Frostyfox");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertFrostyfoxShown() {
        assertEquals("Frostyfox", text(R.id.lblFinderName));
        assertEquals("EU Ragnaros", text(R.id.lblFinderRegionRealm));
    }

    @Test
    public void checkRunsShowsTheProfileAndBestRuns() throws Exception {
        typeFrostyfox();
        activity.findViewById(R.id.btnCheckRuns).performClick();
        // Lets the lookups started by the click complete before anything is asserted.
        StandIn.finishTasks();

        assertFrostyfoxShown();
        assertEquals("Undead", text(R.id.lblFinderClass));
        assertEquals(Color.RED, ((TextView) activity.findViewById(R.id.lblFinderName)).getCurrentTextColor());
        assertEquals("Frost Mage", text(R.id.lblFinderSpec));
        assertEquals(Color.parseColor("#64C0E1"), ((TextView) activity.findViewById(R.id.lblFinderSpec)).getCurrentTextColor());
        // The total score appears as a whole number, while the per-run score below keeps one
        // decimal.
        assertEquals("709", text(R.id.lblFInderScore));
        assertNotNull(((ImageView) activity.findViewById(R.id.imgFinderCharacter)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCheckRuns).getVisibility());

        ListView runs = activity.findViewById(R.id.lstBestRuns);
        // Four best runs come back. The first row is Court of Stars at level 21, with score 193.8
        // and two stars.
        assertEquals(4, runs.getAdapter().getCount());
        View row = runs.getAdapter().getView(0, null, runs);
        assertEquals("Court of Stars", ((TextView) row.findViewById(R.id.lvlPlayerRunDunegonName)).getText().toString());
        assertEquals("21", ((TextView) row.findViewById(R.id.lblPlayerRunDungeonLevel)).getText().toString());
        assertEquals("193.8", ((TextView) row.findViewById(R.id.lblPlayerRunDungeonScore)).getText().toString());
        assertEquals("**", ((TextView) row.findViewById(R.id.lblPlayerRunDungeonStars)).getText().toString());
    }

    @Test
    public void anEmptyRealmOnlyMovesFocusBack() throws Exception {
        // The realm is left empty while the name holds focus. The click should only send focus
        // back to the realm, show no profile and raise no toast.
        name.requestFocus();
        name.setText("Frostyfox");
        activity.findViewById(R.id.btnCheckRuns).performClick();
        StandIn.finishTasks();
        assertTrue(realm.isFocused());
        assertEquals("", text(R.id.lblFinderName));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownCharacterShowsNotFound() throws Exception {
        // No region is chosen here, so the spinner's default applies. The unknown name ends in the
        // not-found toast, with the button still visible afterwards.
        realm.setText("Ragnaros");
        name.setText("Nobodyhere");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.finishTasks();
        assertEquals("CHARACTER NOT FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.lblFinderName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCheckRuns).getVisibility());
    }

    @Test
    public void aLinkTypedIntoEitherFieldLoadsThatCharacter() throws Exception {
        // A raider.io link typed into the realm field and sent with NEXT is split into region,
        // realm and name. For example, eu, ragnaros and Frostyfox give the EU Ragnaros profile.
        realm.setText("https://raider.io/characters/eu/ragnaros/Frostyfox");
        realm.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        StandIn.finishTasks();
        assertFrostyfoxShown();

        // In the name field with SEARCH it works the same way, and the slug area-52 is shown as
        // the realm name Area 52.
        name.setText("https://raider.io/characters/us/area-52/Arrowstorm");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.finishTasks();
        assertEquals("Arrowstorm", text(R.id.lblFinderName));
        assertEquals("US Area 52", text(R.id.lblFinderRegionRealm));
        assertEquals("Beast Mastery Hunter", text(R.id.lblFinderSpec));
    }

    @Test
    public void aCopiedLinkIsSearched() throws Exception {
        // The activity only records its start of Clipboard. The test builds and starts the service
        // from that recorded intent so copies reach the finder.
        Robolectric.buildService(Clipboard.class, shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "https://raider.io/characters/eu/ragnaros/Frostyfox"));
        StandIn.finishTasks();
        assertFrostyfoxShown();
    }

    @Test
    public void aLinkWithoutItsNameShowsNotFoundWhenPastedEnteredOrCheckedOnWarcraftLogs() throws Exception {
        Robolectric.buildService(Clipboard.class, shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A link cut off after the realm is rejected as soon as the looper idles, without waiting
        // on finishTasks.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "https://raider.io/characters/eu/ragnaros"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CHARACTER NOT FOUND", ShadowToast.getTextOfLatestToast());

        // A link cut off after the region, entered with SEARCH, raises the second toast straight
        // away.
        name.setText("https://raider.io/characters/eu/");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCheckRuns).getVisibility());

        // The logs button with the same text fails too: a third toast, no page opened, and the
        // button left visible.
        activity.findViewById(R.id.btnSearchLogs).performClick();
        StandIn.finishTasks();
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSearchLogs).getVisibility());
    }

    @Test
    public void warcraftLogsOpensAFoundPageOrShowsNotFound() throws Exception {
        typeFrostyfox();
        activity.findViewById(R.id.btnSearchLogs).performClick();
        StandIn.finishTasks();
        Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address is the warcraftlogs.url system property plus /character/, the region in
        // capitals, the realm as typed, and the name.
        assertEquals(System.getProperty("warcraftlogs.url") + "/character/EU/Ragnaros/Frostyfox", page.getDataString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSearchLogs).getVisibility());

        realm.setText("https://raider.io/characters/us/area-52/Arrowstorm");
        activity.findViewById(R.id.btnSearchLogs).performClick();
        StandIn.finishTasks();
        // Taken from a link, the realm stays in its slug form, area-52.
        assertEquals(System.getProperty("warcraftlogs.url") + "/character/US/area-52/Arrowstorm", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());

        // Realm Kazzak finds nothing, so no page opens and the not-found toast shows.
        realm.setText("Kazzak");
        activity.findViewById(R.id.btnSearchLogs).performClick();
        StandIn.finishTasks();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals("CHARACTER NOT FOUND", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTotalScoreTakesTheColourOfItsTier() {
        FragmentCharacterInfo finder = (FragmentCharacterInfo) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Pairs of score and expected colour: 599.9 stays white, 600 starts the #ADDEAE tier,
        // 2451.3 gets #415BF8 and 6000 gets #FEE17E. Colour ints fit a double exactly, so the int
        // casts below give them back unchanged.
        double[][] tiers = {{599.9, Color.WHITE}, {600, Color.parseColor("#ADDEAE")}, {2451.3, Color.parseColor("#415BF8")}, {6000, Color.parseColor("#FEE17E")}};
        for (double[] tier : tiers) {
            Characterr2 character = new Characterr2("A", "Human", Specialization.MAGE_FIRE, Faction.ALLIANCE, null, Region.US, "Ragnaros");
            // Each score is split into two equal halves over two runs. Halving a double is exact,
            // so the halves add back to the tier value, and the label shows it truncated, e.g.
            // 599.9 as 599.
            finder.loadBestRuns(new PlayerRuns(character, Arrays.asList(new Run2(Dungeon.COURT_OF_STARS, 20, 1, 1500000, tier[0] / 2), new Run2(Dungeon.MAW_OF_SOULS, 20, 1, 1200000, tier[0] / 2))));
            assertEquals(String.valueOf((int) tier[0]), text(R.id.lblFInderScore));
            assertEquals((int) tier[1], ((TextView) activity.findViewById(R.id.lblFInderScore)).getCurrentTextColor());
        }
    }

    @Test
    public void clearButtonsEmptyAndFocusTheirField() {
        realm.setText("Kazzak");
        name.setText("Somebody");
        // Each clear button empties only its own field and gives it focus.
        activity.findViewById(R.id.btnFinderRealm).performClick();
        assertEquals("", realm.getText().toString());
        assertTrue(realm.isFocused());
        assertEquals("Somebody", name.getText().toString());

        activity.findViewById(R.id.btnFinderName).performClick();
        assertEquals("", name.getText().toString());
        assertTrue(name.isFocused());
    }

    @Test
    public void copiedTextIsPastedIntoTheFocusedField() {
        // Started twice, as when the activity is recreated: each copy is still pasted once.
        Robolectric.buildService(Clipboard.class, shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1).startCommand(0, 2);
        // The focused field decides where a copy lands. Here the name gets the plain words, which
        // are then searched as a name and not found.
        name.requestFocus();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "just some words"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("just some words", name.getText().toString());
        assertEquals("", realm.getText().toString());
        assertEquals("CHARACTER NOT FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // Moving focus to the realm sends the next copy there instead.
        realm.requestFocus();
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "other words"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("other words", realm.getText().toString());
    }

    @Test
    public void enterInRealmCompletesTheFirstRealmOfTheRegionStartingWithTheText() {
        // In region 1, tw completes to Twilight's Hammer, so the prefix match ignores case. In
        // region 0, mal gives Mal'Ganis, and text with no match is left as typed.
        region(1);
        realm.setText("tw");
        realm.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Twilight's Hammer", realm.getText().toString());

        region(0);
        realm.setText("mal");
        realm.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Mal'Ganis", realm.getText().toString());

        realm.setText("nowhere");
        realm.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("nowhere", realm.getText().toString());
    }

    @Test
    public void closingTheDropdownKeepsOnlyAnExactRealm() {
        // Closing the dropdown checks the text against the region's realms with case counted.
        // kazzak is cleared, while Kazzak is kept and focus passes to the name field.
        region(1);
        realm.requestFocus();
        realm.setText("kazzak");
        realm.showDropDown();
        realm.dismissDropDown();
        assertEquals("", realm.getText().toString());

        realm.setText("Kazzak");
        realm.showDropDown();
        realm.dismissDropDown();
        assertEquals("Kazzak", realm.getText().toString());
        assertTrue(name.isFocused());
    }
}
