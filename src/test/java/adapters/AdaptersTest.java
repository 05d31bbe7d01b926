/*
 * Checks the row views of AdapterRun and AdapterBestRuns under Robolectric, using the application
 * context and building each row with getView and no recycled view. text reads a row's label. icon
 * reads the drawable resource id that Robolectric recorded when the image view's drawable was
 * created, so images are compared by resource id. The tests cover the star string for a run's
 * clear time, the order of the five roster icons, and the star string for a best run's upgrades.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wesosdqueso.wowgroupfiller.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Dungeon;
import model.Player;
import model.Region;
import model.Run;
import model.Run2;
import model.Specialization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void runStarsFollowTheClearTimeAgainstTheDungeonTime() {
        int time = Dungeon.MAW_OF_SOULS.getTime();
        // Fractions 0.3, 0.6 and 0.95 of the dungeon time are cast down to whole ms, plus one run
        // 1000 ms over time. They should give three, two, one and no stars, spaced apart.
        int[] durations = {(int) (time * 0.3), (int) (time * 0.6), (int) (time * 0.95), time + 1000};
        String[] stars = {"* * *", "* *", "*", ""};
        List<Run> runs = new ArrayList<>();
        for (int duration : durations) {
            runs.add(new Run("1", "1", "7.3.2", "2018-02-01 10:00:00", duration, 150.0, 18, Region.EU, Dungeon.MAW_OF_SOULS, new ArrayList<Player>(), null));
        }
        AdapterRun adapter = new AdapterRun(context, runs);
        for (int i = 0; i < stars.length; i++) {
            assertEquals(stars[i], text(adapter.getView(i, null, null), R.id.txtRunStars));
        }
    }

    @Test
    public void runRosterFillsTankThenHealerThenDpsSlots() {
        List<Player> players = new ArrayList<>();
        // Input order is DPS, healer, DPS, tank, DPS. The asserts expect the tank in slot 1, the
        // healer in slot 2, and the three DPS after them in their input order.
        for (Specialization spec : Arrays.asList(Specialization.MAGE_FIRE, Specialization.PRIEST_HOLY, Specialization.HUNTER_SURVIVAL,
                Specialization.WARRIOR_PROTECTION, Specialization.ROGUE_OUTLAW)) {
            players.add(new Player(null, spec));
        }
        Run run = new Run("1", "1", "7.3.2", "2018-02-01 10:00:00", 1000000, 150.0, 18, Region.US, Dungeon.MAW_OF_SOULS, players, null);
        View row = new AdapterRun(context, Arrays.asList(run)).getView(0, null, null);
        assertEquals("US", text(row, R.id.txtRunRegion));
        assertEquals(Specialization.WARRIOR_PROTECTION_IMG, icon(row, R.id.imgPlayer1));
        assertEquals(Specialization.PRIEST_HOLY_IMG, icon(row, R.id.imgPlayer2));
        assertEquals(Specialization.MAGE_FIRE_IMG, icon(row, R.id.imgPlayer3));
        assertEquals(Specialization.HUNTER_SURVIVAL_IMG, icon(row, R.id.imgPlayer4));
        assertEquals(Specialization.ROGUE_OUTLAW_IMG, icon(row, R.id.imgPlayer5));
    }

    @Test
    public void bestRunStarsCountUpgradesFromOneToThree() {
        // Upgrades 0 to 4 give no star, one, two, three, then no star again. So only 1 to 3 show
        // stars, and these are unspaced, unlike AdapterRun's.
        String[] stars = {"", "*", "**", "***", ""};
        List<Run2> runs = new ArrayList<>();
        for (int upgrades = 0; upgrades < stars.length; upgrades++) {
            runs.add(new Run2(Dungeon.COURT_OF_STARS, 15, upgrades, 1500000, 120.5));
        }
        AdapterBestRuns adapter = new AdapterBestRuns(runs, context);
        for (int i = 0; i < stars.length; i++) {
            assertEquals(stars[i], text(adapter.getView(i, null, null), R.id.lblPlayerRunDungeonStars));
        }
    }
}
