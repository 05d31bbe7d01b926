/*
 * Shows one path image for the dungeon picked in a spinner and the week type picked in a radio
 * group. onViewCreated looks up the three views and fills the spinner from Dungeon.DUNGEONS. It
 * then sends both the selection listener and the check listener to showPath, which rebuilds the
 * image from the current state of both controls. Beyond the view references nothing is stored, so
 * showPath gives the same result whichever control changed last.
 */
package com.example.wesosdqueso.wowgroupfiller;

import adapters.AdapterDungeon;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import model.Dungeon;

/**
 * Shows the path map of the chosen dungeon, one for normal weeks and one for teeming weeks.
 */
public class FragmentDungeonPaths extends Fragment {
    private Spinner spnPathsDungeon;
    private RadioGroup rgPathsWeek;
    private ImageView imgPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dungeon_paths, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        spnPathsDungeon = (Spinner) view.findViewById(R.id.spnPathsDungeon);
        rgPathsWeek = (RadioGroup) view.findViewById(R.id.rgPathsWeek);
        imgPath = (ImageView) view.findViewById(R.id.imgPath);

        spnPathsDungeon.setAdapter(new AdapterDungeon(getActivity().getApplicationContext(), Dungeon.DUNGEONS));
        spnPathsDungeon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showPath();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        rgPathsWeek.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPath();
            }
        });
        // Sets the first map at once instead of waiting for either control to report a change.
        showPath();
    }

    /**
     * The maps are typed arrays in Dungeon.DUNGEONS order, so the spinner position picks the map.
     */
    private void showPath() {
        // With no radio button checked the id is -1, so the normal maps are used. For example,
        // position 2 with teeming checked reads entry 2 of teeming_paths.
        TypedArray paths = getResources().obtainTypedArray(rgPathsWeek.getCheckedRadioButtonId() == R.id.rbPathsTeeming ? R.array.teeming_paths : R.array.normal_paths);
        imgPath.setImageResource(paths.getResourceId(spnPathsDungeon.getSelectedItemPosition(), 0));
        // The resource id is read before recycle, because a recycled TypedArray must not be used
        // again.
        paths.recycle();
    }
}
