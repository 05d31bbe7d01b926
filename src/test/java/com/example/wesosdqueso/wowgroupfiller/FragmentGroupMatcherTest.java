/*
 * Robolectric tests that drive the group-matcher screen of DrawerActivity through its spinners and
 * Find button, then check the region of each row in the dialog of runs that appears. The StandIn
 * class rule serves data over HTTP from the stubs folder for the whole class. setUp opens the
 * screen from the navigation drawer, choose picks a spinner item, and find clicks Find, waits for
 * the background tasks and reads the rows. The last test points raiderio.url at its own local
 * server for its duration.
 */
package com.example.wesosdqueso.wowgroupfiller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Dungeon;
import model.Specialization;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentGroupMatcherTest {
    /**
     * As a ClassRule, one server serves every test, and its before() sets raiderio.url and
     * warcraftlogs.url before the first test runs.
     */
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();
    private DrawerActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume; the menu action then opens
        // the group matcher.
        activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_group_matcher, 0);
        // Runs what the menu action posted to the main looper, so the screen's spinners exist
        // before choose looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(int spinnerId, Object item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared by identity, so the item must be the very instance the adapter
            // holds, such as an enum constant. With no match the selection silently stays as it
            // was; with several matches the last one wins.
            if (spinner.getItemAtPosition(i) == item) {
                spinner.setSelection(i);
            }
        }
        // Lets work posted by the selection run on the main looper before the next step reads or
        // clicks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Find and gives the region of each row in the dialog of runs. */
    private List<String> find() throws Exception {
        activity.findViewById(R.id.btnFind).performClick();
        // finishTasks waits for the AsyncTasks queued on the serial executor and then idles the
        // main looper, so the dialog exists before it is read.
        StandIn.finishTasks();
        // Only the newest dialog is read, so a second find in one test sees its own results rather
        // than the earlier dialog's.
        ListAdapter rows = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getAdapter();
        List<String> regions = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row view for each position.
            regions.add(((TextView) rows.getView(i, null, null).findViewById(R.id.txtRunRegion)).getText().toString());
        }
        return regions;
    }

    @Test
    public void findShowsTheRunsOfEveryRegionWithEachChosenSpec() throws Exception {
        choose(R.id.spnDungeon, Dungeon.COURT_OF_STARS);
        choose(R.id.spnTank, Specialization.DEMONHUNTER_VENGEANCE);
        choose(R.id.spnDPS, Specialization.MAGE_FORST);
        choose(R.id.spnDPS2, Specialization.HUNTER_BEASTMASTERY);
        assertEquals(Arrays.asList("US", "EU", "KR"), find());

        ListAdapter rows = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getAdapter();
        // Row 0 is the first run in the dialog; its level and star texts are checked as the
        // adapter formats them.
        assertEquals("23", ((TextView) rows.getView(0, null, null).findViewById(R.id.txtRunLevel)).getText().toString());
        assertEquals("* *", ((TextView) rows.getView(0, null, null).findViewById(R.id.txtRunStars)).getText().toString());
    }

    @Test
    public void theAffixWeekNarrowsTheRuns() throws Exception {
        choose(R.id.spnDungeon, Dungeon.COURT_OF_STARS);
        choose(R.id.spnDPS, Specialization.MAGE_FORST);
        // With no affix chosen, five runs match, two of them in EU.
        assertEquals(Arrays.asList("US", "EU", "EU", "KR", "TW"), find());
        choose(R.id.spnAffixes, model.Affix.AFFIXESMIX.get(13));
        // Choosing entry 13 of AFFIXESMIX leaves three runs, dropping one EU run and the TW run.
        assertEquals(Arrays.asList("US", "EU", "KR"), find());
    }

    @Test
    public void specsThatNoRunHasFindNothing() throws Exception {
        choose(R.id.spnDungeon, Dungeon.COURT_OF_STARS);
        choose(R.id.spnTank, Specialization.DRUID_GUARDIAN);
        // An empty list still means a dialog appeared, since find reads the latest dialog's list
        // view; it just has no rows.
        assertEquals(Arrays.asList(), find());
    }

    @Test
    public void quotedClassAndSpecIdsStillMatchThePlayer() throws Exception {
        // One EU ranking whose only player has the class id "8" and spec id "64" as JSON strings,
        // not numbers.
        byte[] body = ("{\"rankings\":{\"region\":\"eu\",\"rankedGroups\":[{\"rank\":1,\"score\":196.4,\"run\":{\"season\":\"season-7.3.2\","
                + "\"status\":\"finished\",\"dungeon\":{\"id\":210,\"name\":\"Court of Stars\",\"slug\":\"court-of-stars\",\"keystone_timer_ms\":1800000},"
                + "\"keystone_run_id\":1000,\"time_remaining_ms\":297669,\"num_chests\":2,\"mythic_level\":22,\"clear_time_ms\":1502331,"
                + "\"num_modifiers_active\":1,\"completed_at\":\"2018-02-14T19:22:08.000Z\",\"weekly_modifiers\":[{\"name\":\"Fortified\",\"slug\":\"fortified\"}],"
                + "\"roster\":[{\"character\":{\"id\":1,\"path\":\"/characters/eu/ragnaros/Frostyfox\",\"name\":\"Frostyfox\","
                + "\"class\":{\"id\":\"8\",\"name\":\"Mage\",\"slug\":\"mage\"},\"region\":{\"name\":\"Europe\",\"slug\":\"eu\",\"short_name\":\"EU\"},"
                + "\"level\":110,\"spec\":{\"id\":\"64\",\"name\":\"Frost\",\"slug\":\"frost\"},"
                + "\"realm\":{\"altName\":null,\"name\":\"Ragnaros\",\"slug\":\"ragnaros\",\"locale\":\"en_GB\"}},\"role\":\"dps\"}]}}]}}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 on the loopback address takes any free port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler ignores the path and query, so every request the app makes gets this same
        // body.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The current value is kept so the finally block can point later tests back at the class
        // rule's server. Only raiderio.url changes here; warcraftlogs.url is left as it was.
        String standIn = System.getProperty("raiderio.url");
        System.setProperty("raiderio.url", "http://localhost:" + server.getAddress().getPort());
        try {
            choose(R.id.spnDungeon, Dungeon.COURT_OF_STARS);
            choose(R.id.spnDPS, Specialization.MAGE_FORST);
            // One row is expected for each of the four regions, each answered with the same single
            // run.
            assertEquals(Arrays.asList("US", "EU", "KR", "TW"), find());
        } finally {
            System.setProperty("raiderio.url", standIn);
            // A delay of 0 stops the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }
}
