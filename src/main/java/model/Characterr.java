package model;

/**
 * A character of a run's roster, as RaiderioParser reads it from the roster entry.
 */
public class Characterr {
    private String id;
    private String name;
    private Classs classs;
    private Faction faction;
    private Realm realm;

    public Characterr(String id, String name, Classs classs, Faction faction, Realm realm) {
        this.id = id;
        this.name = name;
        this.classs = classs;
        this.faction = faction;
        this.realm = realm;
    }
}
