/*
 * Drives DrawerActivity under Robolectric. setUp builds it through its whole start-up with setup()
 * and idles the main looper so posted work has run. choose fires a navigation menu item as a tap
 * would, then settles the drawer's slide. title, screen and help read the toolbar title, the
 * fragment in frame_layout and the help dialog's message. The tests check the first screen and its
 * Clipboard service, switching screens, reselecting the current one, the back key with the drawer
 * open, and the help text of each screen.
 */
package com.example.wesosdqueso.wowgroupfiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {
    private DrawerActivity activity;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle();
    }

    /** Runs the frames of the drawer's slide: Android's draw pass calls computeScroll. */
    private void settle() {
        // Twenty steps of 50 ms move the looper clock one second in all. computeScroll runs after
        // each step to carry the slide on to the new time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private Object screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private String help() {
        shadowOf(activity).clickMenuItem(R.id.menu_item_help);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void startsOnCharacterFinderAndStartsClipboard() {
        assertEquals("Character Finder", title());
        assertTrue(screen() instanceof FragmentCharacterInfo);
        // Gives the first service intent the activity started; Robolectric records it without
        // running the service.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(Clipboard.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void drawerSwitchesScreensAndTitles() {
        // animate false opens the drawer at once, so no settling is needed before choosing.
        drawer.openDrawer(GravityCompat.START, false);
        choose(R.id.nav_group_matcher);
        assertEquals("Group Matcher", title());
        assertTrue(screen() instanceof FragmentGroupMatcher);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        choose(R.id.nav_dungeon_paths);
        assertEquals("Dungeon Paths", title());
        assertTrue(screen() instanceof FragmentDungeonPaths);

        choose(R.id.nav_character_finder);
        assertEquals("Character Finder", title());
        assertTrue(screen() instanceof FragmentCharacterInfo);
    }

    @Test
    public void choosingTheCurrentScreenOnlyClosesTheDrawer() {
        Object before = screen();
        drawer.openDrawer(GravityCompat.START, false);
        choose(R.id.nav_character_finder);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The same fragment object proves the screen was not replaced.
        assertEquals(before, screen());
        assertEquals("Character Finder", title());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only starts closing the drawer, so settle runs before the check. The
        // activity must still be alive afterwards.
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer shut, back falls through to finishing the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpShowsTheCurrentScreensText() {
        assertTrue(help().contains("best mythic runs of the searched profile"));
        choose(R.id.nav_group_matcher);
        assertTrue(help().contains("filter them by dungeon, affix and specs"));
        choose(R.id.nav_dungeon_paths);
        assertTrue(help().contains("2 maps per dungeon"));
    }
}
