/*
 * Holds one run's values as given to the constructor, with getters for duration, level, region,
 * dungeon and players. The lists are stored by reference, not copied, and affixes may be null, as
 * AdaptersTest passes. The player list is the one field that can be swapped afterwards.
 */
package model;

import java.util.List;

/**
 * One leaderboard run. duration is the clear time in ms, comparable with Dungeon.getTime().
 */
public class Run {
    private String id;
    private String rank;
    private String season;
    private String date;
    private int duration;
    private double score;
    private int level;
    private Region region;
    private Dungeon dungeon;
    private List<Player> players;
    private List<Affix> affixes;

    public Run(String id, String rank, String season, String date, int duration, double score, int level, Region region, Dungeon dungeon, List<Player> players, List<Affix> affixes) {
        this.id = id;
        this.rank = rank;
        this.season = season;
        this.date = date;
        this.duration = duration;
        this.score = score;
        this.level = level;
        this.region = region;
        this.dungeon = dungeon;
        this.players = players;
        this.affixes = affixes;
    }

    public int getDuration() {
        return duration;
    }

    public int getLevel() {
        return level;
    }

    public Region getRegion() {
        return region;
    }

    public Dungeon getDungeon() {
        return dungeon;
    }

    public List<Player> getPlayers() {
        return players;
    }

    /**
     * Replaces the roster reference outright; nothing is merged with the old list.
     */
    public void setPlayers(List<Player> players) {
        this.players = players;
    }
}
