/*
 * Binds a list of Dungeon values to spinner_item rows, putting the dungeon's image resource in the
 * image view and its name in the text view. The list is held by reference, so later changes to it
 * show through getCount and getView. BaseAdapter's default getDropDownView calls getView, so the
 * closed spinner and the open dropdown look the same.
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

import model.Dungeon;

/**
 * Spinner adapter with one row per dungeon: its icon and name. getItem gives the Dungeon.
 */
public class AdapterDungeon extends BaseAdapter {
    Context context;
    List<Dungeon> list;

    public AdapterDungeon(Context context, List<Dungeon> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound as it is. Only when none is offered is a new one inflated,
        // left unattached because the spinner adds rows itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        Dungeon dungeon = this.list.get(position);
        ((ImageView) convertView.findViewById(R.id.imgSpinnerItem)).setImageResource(dungeon.getImage());
        ((TextView) convertView.findViewById(R.id.txtSpinnerItem)).setText(dungeon.getName());

        return convertView;
    }
}
