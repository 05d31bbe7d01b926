package com.example.wesosdqueso.wowgroupfiller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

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
    @ClassRule
    public static final StandIn STAND_IN = new StandIn();
    private DrawerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_group_matcher, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(int spinnerId, Object item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i) == item) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Find and gives the region of each row in the dialog of runs. */
    private List<String> find() throws Exception {
        activity.findViewById(R.id.btnFind).performClick();
        StandIn.finishTasks();
        ListAdapter rows = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().getAdapter();
        List<String> regions = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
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
        assertEquals("23", ((TextView) rows.getView(0, null, null).findViewById(R.id.txtRunLevel)).getText().toString());
        assertEquals("* *", ((TextView) rows.getView(0, null, null).findViewById(R.id.txtRunStars)).getText().toString());
    }

    @Test
    public void theAffixWeekNarrowsTheRuns() throws Exception {
        choose(R.id.spnDungeon, Dungeon.COURT_OF_STARS);
        choose(R.id.spnDPS, Specialization.MAGE_FORST);
        assertEquals(Arrays.asList("US", "EU", "EU", "KR", "TW"), find());
        choose(R.id.spnAffixes, model.Affix.AFFIXESMIX.get(13));
        assertEquals(Arrays.asList("US", "EU", "KR"), find());
    }

    @Test
    public void specsThatNoRunHasFindNothing() throws Exception {
        choose(R.id.spnDungeon, Dungeon.COURT_OF_STARS);
        choose(R.id.spnTank, Specialization.DRUID_GUARDIAN);
        assertEquals(Arrays.asList(), find());
    }
}
