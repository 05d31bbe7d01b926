/*
 * Supplies rows for an adapter-backed view in which each row is a list of affixes shown as three
 * icon-and-name pairs. getView inflates the spinner_item_affixes layout only when no recycled view
 * is passed, then fills it from the row list at that position. A null affix in any of the three
 * slots shows a fixed hourglass icon and the text "any".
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

import model.Affix;

public class AdapterAffixes extends BaseAdapter {
    Context context;
    List<List<Affix>> list;

    public AdapterAffixes(Context context, List<List<Affix>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view asks for no items; getItem and getView do not
        // repeat this null check.
        return (this.list == null) ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is a row the parent is recycling; inflating only when it is null avoids
        // building a new layout for each row, and the false argument leaves attaching to the
        // parent.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_item_affixes, parent, false);
        }


        List<Affix> affix = this.list.get(position);
        // A null row skips every update, so a recycled view keeps the icons and text of whatever
        // row it showed before.
        if (affix != null) {
            TextView txtAffix1 = (TextView) convertView.findViewById(R.id.txtAffix1);
            TextView txtAffix2 = (TextView) convertView.findViewById(R.id.txtAffix2);
            TextView txtAffix3 = (TextView) convertView.findViewById(R.id.txtAffix3);

            ImageView imgAffix1 = (ImageView) convertView.findViewById(R.id.imgAffix1);
            ImageView imgAffix2 = (ImageView) convertView.findViewById(R.id.imgAffix2);
            ImageView imgAffix3 = (ImageView) convertView.findViewById(R.id.imgAffix3);

            // Each row needs at least three entries, since get(2) on a shorter list throws
            // IndexOutOfBoundsException; entries beyond the third are not shown.
            imgAffix1.setImageResource((affix.get(0) != null) ? affix.get(0).getImage() : R.mipmap.inv_relics_hourglass);
            imgAffix2.setImageResource((affix.get(1) != null) ? affix.get(1).getImage() : R.mipmap.inv_relics_hourglass);
            imgAffix3.setImageResource((affix.get(2) != null) ? affix.get(2).getImage() : R.mipmap.inv_relics_hourglass);

            txtAffix1.setText((affix.get(0) != null) ? affix.get(0).getName() : "any");
            txtAffix2.setText((affix.get(1) != null) ? affix.get(1).getName() : "any");
            txtAffix3.setText((affix.get(2) != null) ? affix.get(2).getName() : "any");
        }

        return convertView;
    }
}
