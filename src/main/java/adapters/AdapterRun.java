/*
 * Binds Run records to rows of list_item_run, showing region, level, a star rating and up to five
 * specialization icons. The rating comes from the run's duration divided by its dungeon's base
 * time. Player icons are placed by role: tank, then healer, then up to three other players. The
 * whole fill step sits in a try block whose catch does nothing, so a row that throws partway keeps
 * whatever was set before the exception.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wesosdqueso.wowgroupfiller.R;

import java.math.BigDecimal;
import java.util.List;

import model.Player;
import model.Run;

public class AdapterRun extends BaseAdapter {

    List<Run> runs;
    Context context;

    public AdapterRun(Context context, List<Run> runs) {
        this.context = context;
        this.runs = runs;
    }

    @Override
    public int getCount() {
        return this.runs.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.runs.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.list_item_run, parent, false);
        }

        // A null run skips the fill entirely, so a recycled view keeps the previous row's content.
        Run run = this.runs.get(position);

        try {
            if (run != null) {
                TextView txtRegion = (TextView) convertView.findViewById(R.id.txtRunRegion);
                TextView txtLevel = (TextView) convertView.findViewById(R.id.txtRunLevel);
                TextView txtStars = (TextView) convertView.findViewById(R.id.txtRunStars);

                txtRegion.setText(run.getRegion().toString());
                txtLevel.setText(run.getLevel() + "");

                // The ratio compares actual time to the dungeon's base time. For example, a
                // duration of 900 against a base of 1500 gives 0.6, which is above 0.4 but within
                // 0.8, so two stars. A ratio above 1 matches no branch and leaves the label empty.
                // A zero base time makes the division infinite or NaN, and that also shows no
                // stars.
                BigDecimal baseDuration = new BigDecimal(run.getDungeon().getTime());
                BigDecimal duration = new BigDecimal(run.getDuration());
                double ratio = duration.doubleValue() / baseDuration.doubleValue();

                String stars = "";
                if (ratio <= 0.4) {
                    stars = "* * *";
                } else if (ratio <= 0.8) {
                    stars = "* *";
                } else if (ratio <= 1) {
                    stars = "*";
                }

                txtStars.setTextColor(Color.YELLOW);
                txtStars.setText(stars);

                ImageView imgPlayer1 = (ImageView) convertView.findViewById(R.id.imgPlayer1);
                ImageView imgPlayer2 = (ImageView) convertView.findViewById(R.id.imgPlayer2);
                ImageView imgPlayer3 = (ImageView) convertView.findViewById(R.id.imgPlayer3);
                ImageView imgPlayer4 = (ImageView) convertView.findViewById(R.id.imgPlayer4);
                ImageView imgPlayer5 = (ImageView) convertView.findViewById(R.id.imgPlayer5);

                // The tank takes slot 1 and the healer slot 2. The first three other players fill
                // slots 3 to 5 in list order; any more are ignored. Unfilled slots stay empty.
                imgPlayer1.setImageDrawable(null);
                imgPlayer2.setImageDrawable(null);
                imgPlayer3.setImageDrawable(null);
                imgPlayer4.setImageDrawable(null);
                imgPlayer5.setImageDrawable(null);
                // The five icons are cleared above because convertView may be a recycled row;
                // without this, a run with fewer players would still show icons from an earlier
                // run. cDPS counts the players that are neither tank nor healer, in list order.
                int cDPS = 0;
                for (Player player : run.getPlayers()) {
                    switch (player.getSpecialization().getRol()) {
                        case TANK:
                            // With two tanks, the later one in the list overwrites this slot; the
                            // healer slot behaves the same way.
                            imgPlayer1.setImageResource(player.getSpecialization().getImage());
                            break;
                        case HEALER:
                            imgPlayer2.setImageResource(player.getSpecialization().getImage());
                            break;
                        default:
                            if (cDPS == 0)
                                imgPlayer3.setImageResource(player.getSpecialization().getImage());
                            else if (cDPS == 1)
                                imgPlayer4.setImageResource(player.getSpecialization().getImage());
                            else if (cDPS == 2)
                                imgPlayer5.setImageResource(player.getSpecialization().getImage());
                            // The counter keeps growing past 2, so a fourth or later non-tank,
                            // non-healer player matches no branch and gets no icon.
                            cDPS++;
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return convertView;
    }
}
