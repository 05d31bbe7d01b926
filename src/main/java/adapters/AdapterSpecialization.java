/*
 * Feeds Specialization values to a spinner, one spinner_item row each, showing the spec's image
 * resource and name. Positions index straight into the list passed in, which is kept by reference
 * rather than copied, and a position outside it makes list.get throw. The same getView serves the
 * closed spinner and, through BaseAdapter's default, the dropdown.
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

import model.Specialization;

/**
 * Spinner adapter with one row per specialization: its icon and name. getItem gives the Specialization.
 */
public class AdapterSpecialization extends BaseAdapter {
    Context context;
    List<Specialization> list;

    public AdapterSpecialization(Context context, List<Specialization> list) {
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
        // Every row reports id 0, so callers must go by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        Specialization specialization = this.list.get(position);
        ((ImageView) convertView.findViewById(R.id.imgSpinnerItem)).setImageResource(specialization.getImage());
        ((TextView) convertView.findViewById(R.id.txtSpinnerItem)).setText(specialization.getName());

        return convertView;
    }
}
