/*
 * Runs find on each configured RaiderioParser in turn on a background thread, passing the same
 * four specializations to each. The runs from all parsers are joined into one list and given to
 * the group-matcher fragment on the UI thread. Because find catches its own errors, a parser that
 * fails only adds fewer runs.
 */
package tasks;

import android.os.AsyncTask;

import com.example.wesosdqueso.wowgroupfiller.FragmentGroupMatcher;

import java.util.ArrayList;
import java.util.List;

import model.Run;
import model.Specialization;

import parser.RaiderioParser;

public class TaskRaiderIO extends AsyncTask<String, Void, List<Run>> {
    FragmentGroupMatcher fragmentGroupMatcher;
    List<RaiderioParser> raiderioParsers;
    Specialization tankSpecialization;
    Specialization healerSpecialization;
    Specialization dpsSpecialization;
    Specialization dps2Specialization;


    public TaskRaiderIO(FragmentGroupMatcher fragmentGroupMatcher, List<RaiderioParser> raiderioParsers, Specialization tankSpecialization, Specialization healerSpecialization, Specialization dpsSpecialization, Specialization dps2Specialization) {
        this.fragmentGroupMatcher = fragmentGroupMatcher;
        this.raiderioParsers = raiderioParsers;
        this.tankSpecialization = tankSpecialization;
        this.healerSpecialization = healerSpecialization;
        this.dpsSpecialization = dpsSpecialization;
        this.dps2Specialization = dps2Specialization;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected List<Run> doInBackground(String... strings) {

        List<Run> runs = new ArrayList<>();
        // Parsers run one after another, so the result holds each parser's runs in list order, and
        // the total time is the sum of all their requests.
        for (RaiderioParser parser : raiderioParsers) {
            runs.addAll(parser.find(tankSpecialization, healerSpecialization, dpsSpecialization, dps2Specialization));
        }
        return runs;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(List<Run> runs) {
        super.onPostExecute(runs);
        // runs is never null here, because doInBackground always returns a list, even an empty
        // one.
        System.out.println("TERMINADO: " + runs.size());
        fragmentGroupMatcher.setRuns(runs);
    }
}
