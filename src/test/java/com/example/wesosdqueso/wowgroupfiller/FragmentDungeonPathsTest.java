/*
 * Opens the Dungeon Paths screen from the drawer menu and checks that the map image follows both
 * controls. It compares the resource id each drawable was created from.
 */
package com.example.wesosdqueso.wowgroupfiller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentDungeonPathsTest {

    @Test
    public void anotherDungeonOrWeekShowsAnotherMap() {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_dungeon_paths, 0);
        // Idling runs the fragment transaction so the paths views exist.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView map = activity.findViewById(R.id.imgPath);
        Spinner dungeon = activity.findViewById(R.id.spnPathsDungeon);
        RadioGroup week = activity.findViewById(R.id.rgPathsWeek);
        assertEquals(R.drawable.path_blackrookhold_normal, shadowOf(map.getDrawable()).getCreatedFromResId());

        // Position 2 is Court of Stars, and the selection callback runs on idle.
        dungeon.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.path_courtofstars_normal, shadowOf(map.getDrawable()).getCreatedFromResId());

        // check calls the listener at once, so no idle is needed before the assert.
        week.check(R.id.rbPathsTeeming);
        assertEquals(R.drawable.path_courtofstars_teeming, shadowOf(map.getDrawable()).getCreatedFromResId());
    }
}
