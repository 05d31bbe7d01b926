/*
 * Groups one Characterr2 with its list of Run2 entries. The list reference is kept as passed, so
 * later changes made through the caller's list show up here.
 */
package model;

import java.util.List;

public class PlayerRuns {
    Characterr2 characterr2;
    List<Run2> runs2;

    public PlayerRuns(Characterr2 characterr2, List<Run2> runs2) {
        this.characterr2 = characterr2;
        this.runs2 = runs2;
    }

    public Characterr2 getCharacterr2() {
        return characterr2;
    }

    public void setCharacterr2(Characterr2 characterr2) {
        this.characterr2 = characterr2;
    }

    public List<Run2> getRuns2() {
        return runs2;
    }

    public void setRuns2(List<Run2> runs2) {
        this.runs2 = runs2;
    }
}
