/*
 * Defines a fixed set of twelve class descriptors, each pairing a string id, a display name, a hex
 * colour string and a mipmap icon resource id, and exposes them both as named constants and as one
 * list. The constructor is private, so callers use these shared instances rather than building
 * their own.
 */
package model;

import com.example.wesosdqueso.wowgroupfiller.R;

import java.util.Arrays;
import java.util.List;

public class Classs {
    /**
     * Icon resource ids exposed on their own; the instances below pass the same R.mipmap ids
     * directly rather than reading these fields.
     */
    public static final int DEATH_KNIGHT_IMG = R.mipmap.classicon_deathknight;
    public static final int DEMON_HUNTER_IMG = R.mipmap.classicon_demonhunter;
    public static final int DRUID_IMG = R.mipmap.classicon_druid;
    public static final int HUNTER_IMG = R.mipmap.classicon_hunter;
    public static final int MAGE_IMG = R.mipmap.classicon_mage;
    public static final int MONK_IMG = R.mipmap.classicon_monk;
    public static final int PALADIN_IMG = R.mipmap.classicon_paladin;
    public static final int PRIEST_IMG = R.mipmap.classicon_priest;
    public static final int ROGUE_IMG = R.mipmap.classicon_rogue;
    public static final int SHAMAN_IMG = R.mipmap.classicon_shaman;
    public static final int WARLOCK_IMG = R.mipmap.classicon_warlock;
    public static final int WARRIOR_IMG = R.mipmap.classicon_warrior;

    /**
     * Ids run from "1" to "12" as strings, in the same order as CLASSES; colours are "#RRGGBB"
     * strings, e.g. "#B48E65" for WARRIOR.
     */
    public static final Classs WARRIOR = new Classs("1", "Warrior", "#B48E65", R.mipmap.classicon_warrior);
    public static final Classs PALADIN = new Classs("2", "Paladin", "#C47396", R.mipmap.classicon_paladin);
    public static final Classs HUNTER = new Classs("3", "Hunter", "#ABD473", R.mipmap.classicon_hunter);
    public static final Classs ROGUE = new Classs("4", "Rogue", "#DAD25D", R.mipmap.classicon_rogue);
    public static final Classs PRIEST = new Classs("5", "Priest", "#FFFFFF", R.mipmap.classicon_priest);
    public static final Classs DEATH_KNIGHT = new Classs("6", "Death Knight", "#C41F3B", R.mipmap.classicon_deathknight);
    public static final Classs SHAMAN = new Classs("7", "Shaman", "#016DD6", R.mipmap.classicon_shaman);
    public static final Classs MAGE = new Classs("8", "Mage", "#64C0E1", R.mipmap.classicon_mage);
    public static final Classs WARLOCK = new Classs("9", "Warlock", "#8F7EC2", R.mipmap.classicon_warlock);
    public static final Classs MONK = new Classs("10", "Monk", "#03EA8B", R.mipmap.classicon_monk);
    public static final Classs DRUID = new Classs("11", "Druid", "#FF7D0A", R.mipmap.classicon_druid);
    public static final Classs DEMON_HUNTER = new Classs("12", "Demonhunter", "#A330C9", R.mipmap.classicon_demonhunter);

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Classs> CLASSES = Arrays.asList(WARRIOR, PALADIN, HUNTER, ROGUE, PRIEST, DEATH_KNIGHT, SHAMAN, MAGE, WARLOCK, MONK, DRUID, DEMON_HUNTER);

    private String id;
    private String name;
    private String color;
    private int image;

    /**
     * Private, so the twelve constants above are the only instances this code creates.
     */
    private Classs(String id, String name, String color, int image) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    /**
     * Each constant is a single shared object, so any setter call on it changes that class for
     * every holder of the constant.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
