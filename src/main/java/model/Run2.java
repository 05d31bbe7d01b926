/*
 * Records one dungeon run as a plain mutable value: the Dungeon, a level, an upgrade count, a
 * clear time and a score, all stored exactly as passed.
 */
package model;

public class Run2 {
    /**
     * Package-private fields, so other classes in model can read or change them without going
     * through the getters and setters.
     */
    Dungeon dungeon;
    int level;
    int upgrades;
    int cleartime;
    double score;

    public Run2(Dungeon dungeon, int level, int upgrades, int cleartime, double score) {
        this.dungeon = dungeon;
        this.level = level;
        this.upgrades = upgrades;
        this.cleartime = cleartime;
        this.score = score;
    }

    public Dungeon getDungeon() {
        return dungeon;
    }

    public void setDungeon(Dungeon dungeon) {
        this.dungeon = dungeon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUpgrades() {
        return upgrades;
    }

    public void setUpgrades(int upgrades) {
        this.upgrades = upgrades;
    }

    public int getCleartime() {
        return cleartime;
    }

    public void setCleartime(int cleartime) {
        this.cleartime = cleartime;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
