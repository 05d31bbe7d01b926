/*
 * Binds a list of Run2 records to rows of list_item_run2, one run per row, showing the dungeon's
 * image and name, the run's level and score, and a star string built from its upgrade count. A row
 * layout is inflated only when no recycled view is given. Each call then rewrites every field, so
 * a recycled row carries nothing over from its last use.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wesosdqueso.wowgroupfiller.R;

import java.util.List;

import model.Run2;

public class AdapterBestRuns extends BaseAdapter {

    List<Run2> runs;
    Context context;

    public AdapterBestRuns(List<Run2> runs, Context context) {
        this.runs = runs;
        this.context = context;
    }

    @Override
    public int getCount() {
        // There is no null check here, unlike AdapterAffixes, so the list must be set before the
        // view asks for a count.
        return this.runs.size();
    }

    @Override
    public Object getItem(int position) {
        return this.runs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_run2, parent, false);
        }

        ImageView imgDungeon = (ImageView) convertView.findViewById(R.id.imgPlayerRunDungeon);
        TextView lblDungeonName = (TextView) convertView.findViewById(R.id.lvlPlayerRunDunegonName);
        TextView lblDungeonLevel = (TextView) convertView.findViewById(R.id.lblPlayerRunDungeonLevel);
        TextView lblDungeonStar = (TextView) convertView.findViewById(R.id.lblPlayerRunDungeonStars);
        TextView lblDungeonScore = (TextView) convertView.findViewById(R.id.lblPlayerRunDungeonScore);

        Run2 run = this.runs.get(position);
        imgDungeon.setImageResource(run.getDungeon().getImage());
        lblDungeonName.setText(run.getDungeon().getName());
        // Appending "" turns the number into a String, so setText shows it as text; an int passed
        // alone would be read as a string resource id.
        lblDungeonLevel.setText(run.getLevel() + "");
        lblDungeonScore.setText(run.getScore() + "");

        // Upgrade counts 1 to 3 map to that many asterisks. Zero, negatives and anything above 3
        // fall through and leave the label empty; for example, 4 upgrades shows no stars.
        String stars = "";
        int upg = run.getUpgrades();
        if (upg == 1)
            stars = "*";
        else if (upg == 2)
            stars = "**";
        else if (upg == 3)
            stars = "***";

        lblDungeonStar.setText(stars);

        return convertView;
    }
}
