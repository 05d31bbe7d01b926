/*
 * Lets the user pick a dungeon, an affix set and four role specs, then searches all four regions
 * at once. Each spinner is filled from static lists in the model classes. One shared listener
 * enables Find only while the dungeon and affix spinners both have a selection. Find blocks
 * touches on the whole window, swaps the button for a progress bar and hands one RaiderioParser
 * per region, plus the four chosen specs, to a TaskRaiderIO. The window stays untouchable until
 * setRuns runs, and setRuns also shows the results in a dialog.
 */
package com.example.wesosdqueso.wowgroupfiller;

import adapters.AdapterAffixes;
import adapters.AdapterDungeon;
import adapters.AdapterRun;
import adapters.AdapterSpecialization;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Affix;
import model.Dungeon;
import model.Region;
import model.Run;
import model.Specialization;

import parser.RaiderioParser;

import tasks.TaskRaiderIO;

public class FragmentGroupMatcher extends Fragment {
    private DrawerActivity activity;
    /**
     * Static, so every instance shares one font. It is reloaded from the asset on each
     * onViewCreated and applied to the Find button.
     */
    public static Typeface tf1;

    private Spinner spnDungeon;
    private Spinner spnAffixes;
    private Spinner spnTank;
    private Spinner spnHealer;
    private Spinner spnDPS;
    private Spinner spnDPS2;
    private Button btnFind;
    private ProgressBar spinner;

    /**
     * Shared by all six spinners, but only the dungeon and affix positions decide; a position of
     * -1 means no selection. The role spinners only trigger a recheck.
     */
    AdapterView.OnItemSelectedListener validador = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
            btnFind.setEnabled(spnDungeon.getSelectedItemPosition()>=0 && spnAffixes.getSelectedItemPosition()>=0);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_matcher,  container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = (DrawerActivity) getActivity();

        tf1 = Typeface.createFromAsset(activity.getAssets(), "LifeCraft_Font.ttf");

        spnDungeon = (Spinner) view.findViewById(R.id.spnDungeon);
        spnAffixes = (Spinner) view.findViewById(R.id.spnAffixes);
        spnTank = (Spinner) view.findViewById(R.id.spnTank);
        spnHealer = (Spinner) view.findViewById(R.id.spnHealer);
        spnDPS = (Spinner) view.findViewById(R.id.spnDPS);
        spnDPS2 = (Spinner) view.findViewById(R.id.spnDPS2);
        btnFind = (Button) view.findViewById(R.id.btnFind);
        spinner = (ProgressBar) view.findViewById(R.id.progressBar1);
        spinner.setVisibility(View.GONE);
        btnFind.setTypeface(tf1);




        spnDungeon.setAdapter(new AdapterDungeon(activity.getApplicationContext(), Dungeon.DUNGEONS));
        spnAffixes.setAdapter(new AdapterAffixes(activity.getApplicationContext(), Affix.AFFIXESMIX));

        // Each role list starts with its EMPTY_ placeholder at index 0, then gains that role's
        // specs from SPECIALIZATIONS in order. A spec whose role is none of the three is left out.
        List<Specialization> tanks = new ArrayList<>();
        List<Specialization> healers = new ArrayList<>();
        List<Specialization> dps = new ArrayList<>();
        tanks.add(Specialization.EMPTY_TANK);
        healers.add(Specialization.EMPTY_HEALER);
        dps.add(Specialization.EMPTY_DPS);


        for (Specialization spec : Specialization.SPECIALIZATIONS) {
            switch (spec.getRol()) {
                case TANK:
                    tanks.add(spec);
                    break;
                case HEALER:
                    healers.add(spec);
                    break;
                case DPS:
                    dps.add(spec);
                    break;
            }
        }
        spnTank.setAdapter(new AdapterSpecialization(activity.getApplicationContext(), tanks));
        spnHealer.setAdapter(new AdapterSpecialization(activity.getApplicationContext(), healers));
        spnDPS.setAdapter(new AdapterSpecialization(activity.getApplicationContext(), dps));
        // Both DPS spinners show the same list instance.
        spnDPS2.setAdapter(new AdapterSpecialization(activity.getApplicationContext(), dps));

        spnDungeon.setOnItemSelectedListener(validador);
        spnAffixes.setOnItemSelectedListener(validador);
        spnTank.setOnItemSelectedListener(validador);
        spnHealer.setOnItemSelectedListener(validador);
        spnDPS.setOnItemSelectedListener(validador);
        spnDPS2.setOnItemSelectedListener(validador);

        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window ignores touches from here until setRuns clears the flag.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                btnFind.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);
                // The selected item is cast to a list and must hold at least three entries. Each
                // non-null affix name is lower-cased and the names are joined by hyphens: "Aa",
                // "Bb", "Cc" give "aa-bb-cc", and a null third gives "aa-bb-". A null list, or
                // three null entries, falls back to "all".
                String affixes = "all";
                List<Affix> a = (List<Affix>) spnAffixes.getSelectedItem();
                if (a!=null)
                    affixes = (a.get(0)!=null?a.get(0).getName().toLowerCase()+"-":"") + (a.get(1)!=null?a.get(1).getName().toLowerCase()+"-":"") + (a.get(2)!=null?a.get(2).getName().toLowerCase():"");
                if (affixes.length()<1)
                    affixes = "all";

                // The four parsers differ only in region; they share the fixed first argument, the
                // selected dungeon and the affix string.
                RaiderioParser parserEU = new RaiderioParser("7.3.2", Region.EU, (Dungeon) spnDungeon.getSelectedItem(), affixes);
                RaiderioParser parserUS = new RaiderioParser("7.3.2", Region.US, (Dungeon) spnDungeon.getSelectedItem(), affixes);
                RaiderioParser parserKR = new RaiderioParser("7.3.2", Region.KR, (Dungeon) spnDungeon.getSelectedItem(), affixes);
                RaiderioParser parserTW = new RaiderioParser("7.3.2", Region.TW, (Dungeon) spnDungeon.getSelectedItem(), affixes);

                // The parsers go in the order US, EU, KR, TW. They are followed by the tank,
                // healer and two DPS picks, any of which may be an EMPTY_ placeholder.
                TaskRaiderIO task = new TaskRaiderIO(FragmentGroupMatcher.this, Arrays.asList(parserUS, parserEU, parserKR, parserTW)
                        , (Specialization) spnTank.getSelectedItem()
                        , (Specialization) spnHealer.getSelectedItem()
                        , (Specialization) spnDPS.getSelectedItem()
                        , (Specialization) spnDPS2.getSelectedItem());
                task.execute();
            }
        });
    }

    /**
     * Lists the runs in a dialog whose item taps do nothing. It then re-enables touches and swaps
     * the progress bar back for the Find button.
     */
    public void setRuns(List<Run> runs) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(activity);
        builderSingle.setAdapter(new AdapterRun(activity.getApplicationContext(), runs), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builderSingle.show();
        builderSingle.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        btnFind.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.GONE);
    }
}
