/*
 * Defines a catalogue of game specializations. Each instance bundles a string id, a display name,
 * an Android mipmap resource id, a Rol and a Classs. The image ids are read from the generated R
 * class into static fields, and those fields feed the shared constant instances declared further
 * down. Three placeholder instances stand for an unfilled tank, healer or DPS slot.
 * SPECIALIZATIONS groups the 36 real instances, leaving the placeholders out. Every instance can
 * be changed through its setters, so changing a shared constant changes it for every holder.
 */
package model;

import com.example.wesosdqueso.wowgroupfiller.R;

import java.util.Arrays;
import java.util.List;

public class Specialization {

    /**
     * Stored as text, not a number. All three placeholders use "0", so the id alone cannot tell
     * them apart; only their Rol and name differ.
     */
    private String id;
    private String name;
    /**
     * Holds an int resource id from R.mipmap, not image data; it is only meaningful when resolved
     * against the app's resources.
     */
    private int image;
    private Rol rol;
    /**
     * Null for the three placeholders, so code reading it must handle null before using it.
     */
    private Classs classs;
    /**
     * Shared by all three placeholder instances, so they all show the same picture whatever their
     * role.
     */
    public static final int EMPTY_IMG = R.mipmap.empty;
    /**
     * Static fields initialise in textual order, and these image ids sit above the instances that
     * read them, so every instance gets a resolved value when it is built.
     */
    public static final int DRUID_BALANCE_IMG = R.mipmap.druid_balance;
    public static final int DRUID_RESTORATION_IMG = R.mipmap.druid_restoration;
    public static final int DRUID_FERAL_IMG = R.mipmap.druid_feral;
    public static final int DRUID_GUARDIAN_IMG = R.mipmap.druid_guardian;
    public static final int SHAMAN_ELEMENTAL_IMG = R.mipmap.shaman_elemental;
    public static final int SHAMAN_ENHANCEMENT_IMG = R.mipmap.shaman_enhacement;
    public static final int SHAMAN_RESTORATION_IMG = R.mipmap.shaman_restoration;
    public static final int MONK_MISTWEAVER_IMG = R.mipmap.monk_mistweaver;
    public static final int MONK_BREWMASTER_IMG = R.mipmap.monk_brewmaster;
    public static final int MONK_WINDWALKER_IMG = R.mipmap.monk_windwalker;
    public static final int HUNTER_MARKSMANSHIP_IMG = R.mipmap.hunter_marksmanship;
    public static final int HUNTER_BEASTMASTERY_IMG = R.mipmap.hunter_beastmastery;
    public static final int HUNTER_SURVIVAL_IMG = R.mipmap.hunter_survival;
    public static final int PALADIN_PROTECTION_IMG = R.mipmap.paladin_protecttion;
    public static final int PALADIN_HOLY_IMG = R.mipmap.paladin_holy;
    public static final int PALADIN_RETRIBUTION_IMG = R.mipmap.paladin_retribution;
    public static final int PRIEST_DISCIPLINE_IMG = R.mipmap.priest_discipline;
    public static final int PRIEST_SHADOW_IMG = R.mipmap.priest_shadow;
    public static final int PRIEST_HOLY_IMG = R.mipmap.priest_holy;
    public static final int ROGUE_ASSASSINATION_IMG = R.mipmap.rogue_assasination;
    public static final int ROGUE_OUTLAW_IMG = R.mipmap.rogue_outlaw;
    public static final int ROGUE_SUBTETLY_IMG = R.mipmap.rogue_subtetly;
    public static final int DEMONHUNTER_HAVOC_IMG = R.mipmap.demonhunter_dps;
    public static final int DEMONHUNTER_VENGEANCE_IMG = R.mipmap.demonhunter_tank;
    public static final int DEATH_KNIGHT_BLOOD_IMG = R.mipmap.dk_blood;
    public static final int DEATH_KNIGHT_FROST_IMG = R.mipmap.dk_frost;
    public static final int DEATH_KNIGHT_UNHOLY_IMG = R.mipmap.dk_unholy;
    public static final int WARRIOR_PROTECTION_IMG = R.mipmap.warrior_protection;
    public static final int WARRIOR_FURY_IMG = R.mipmap.warrior_fury;
    public static final int WARRIOR_ARMS_IMG = R.mipmap.warrior_arms;
    public static final int MAGE_ARCANE_IMG = R.mipmap.mage_arcane;
    public static final int MAGE_FIRE_IMG = R.mipmap.mage_fire;
    public static final int MAGE_FORST_IMG = R.mipmap.mage_frost;
    public static final int WARLOCK_DESTRUCTION_IMG = R.mipmap.warlock_destruction;
    public static final int WARLOCK_AFFLICTION_IMG = R.mipmap.warlock_affliction;
    public static final int WARLOCK_DEMONOLOGY_IMG = R.mipmap.warlock_demonology;

    /**
     * The name starts with a space and the class is null. None of these three is in
     * SPECIALIZATIONS, so searching that list for id "0" finds nothing.
     */
    public static final Specialization EMPTY_TANK = new Specialization("0", " Select your TANK", EMPTY_IMG, Rol.TANK, null);
    public static final Specialization EMPTY_HEALER = new Specialization("0", " Select your HEALER", EMPTY_IMG, Rol.HEALER, null);
    public static final Specialization EMPTY_DPS = new Specialization("0", " Select your DPS", EMPTY_IMG, Rol.DPS, null);

    //*************************************** DEMON HUNTER
    public static final Specialization DEMONHUNTER_HAVOC = new Specialization("577", "Havoc Demon Hunter", DEMONHUNTER_HAVOC_IMG, Rol.DPS, Classs.DEMON_HUNTER);
    /**
     * Within one class, Rol varies per entry: here one tank and one DPS. Role is a property of the
     * specialization, not of the class.
     */
    public static final Specialization DEMONHUNTER_VENGEANCE = new Specialization("581", "Vengeance Demon Hunter", DEMONHUNTER_VENGEANCE_IMG, Rol.TANK, Classs.DEMON_HUNTER);
    //*************************************** DK
    public static final Specialization DEATH_KNIGHT_BLOOD = new Specialization("250", "Blood Death Knight", DEATH_KNIGHT_BLOOD_IMG, Rol.TANK, Classs.DEATH_KNIGHT);
    /**
     * The ids are not sequential across the file. For example, this class uses 250 to 252 while
     * the druid entries below use 102 to 105, so no ordering by id should be assumed.
     */
    public static final Specialization DEATH_KNIGHT_FROST = new Specialization("251", "Frost Death Knight", DEATH_KNIGHT_FROST_IMG, Rol.DPS, Classs.DEATH_KNIGHT);
    public static final Specialization DEATH_KNIGHT_UNHOLY = new Specialization("252", "Unholy Death Knight", DEATH_KNIGHT_UNHOLY_IMG, Rol.DPS, Classs.DEATH_KNIGHT);

    //*************************************** DRUID
    public static final Specialization DRUID_RESTORATION = new Specialization("105", "Restoration Druid", DRUID_RESTORATION_IMG, Rol.HEALER, Classs.DRUID);
    /**
     * Druid is the only class here with four entries, and it covers tank, healer and DPS.
     */
    public static final Specialization DRUID_FERAL = new Specialization("103", "Feral Druid", DRUID_FERAL_IMG, Rol.DPS, Classs.DRUID);
    public static final Specialization DRUID_GUARDIAN = new Specialization("104", "Guardian Druid", DRUID_GUARDIAN_IMG, Rol.TANK, Classs.DRUID);
    public static final Specialization DRUID_BALANCE = new Specialization("102", "Balance Druid", DRUID_BALANCE_IMG, Rol.DPS, Classs.DRUID);

    //*************************************** PALADIN
    public static final Specialization PALADIN_RETRIBUTION = new Specialization("70", "Retribution Paladin", PALADIN_RETRIBUTION_IMG, Rol.DPS, Classs.PALADIN);
    /**
     * Together with Retribution and Holy, Paladin appears once in each of the three roles.
     */
    public static final Specialization PALADIN_PROTECTION = new Specialization("66", "Protection Paladin", PALADIN_PROTECTION_IMG, Rol.TANK, Classs.PALADIN);
    public static final Specialization PALADIN_HOLY = new Specialization("65", "Holy Paladin", PALADIN_HOLY_IMG, Rol.HEALER, Classs.PALADIN);

    //*************************************** MAGE
    public static final Specialization MAGE_FIRE = new Specialization("63", "Fire Mage", MAGE_FIRE_IMG, Rol.DPS, Classs.MAGE);
    public static final Specialization MAGE_FORST = new Specialization("64", "Frost Mage", MAGE_FORST_IMG, Rol.DPS, Classs.MAGE);
    public static final Specialization MAGE_ARCANE = new Specialization("62", "Arcane Mage", MAGE_ARCANE_IMG, Rol.DPS, Classs.MAGE);

    //**************************************MONK
    public static final Specialization MONK_BREWMASTER = new Specialization("268", "Brewmaster Monk", MONK_BREWMASTER_IMG, Rol.TANK, Classs.MONK);
    /**
     * Monk, like Paladin and Druid, has one entry per role.
     */
    public static final Specialization MONK_MISTWEAVER = new Specialization("270", "Mistweaver Monk", MONK_MISTWEAVER_IMG, Rol.HEALER, Classs.MONK);
    public static final Specialization MONK_WINDWALKER = new Specialization("269", "Windwalker Monk", MONK_WINDWALKER_IMG, Rol.DPS, Classs.MONK);

    //*************************************** SHAMAN
    public static final Specialization SHAMAN_ELEMENTAL = new Specialization("262", "Elemental Shaman", SHAMAN_ELEMENTAL_IMG, Rol.DPS, Classs.SHAMAN);
    public static final Specialization SHAMAN_ENHANCEMENT = new Specialization("263", "Enhancement Shaman", SHAMAN_ENHANCEMENT_IMG, Rol.DPS, Classs.SHAMAN);
    public static final Specialization SHAMAN_RESTORATION = new Specialization("264", "Restoration Shaman", SHAMAN_RESTORATION_IMG, Rol.HEALER, Classs.SHAMAN);

    //*************************************** PRIEST
    public static final Specialization PRIEST_HOLY = new Specialization("257", "Holy Priest", PRIEST_HOLY_IMG, Rol.HEALER, Classs.PRIEST);
    /**
     * Priest is the only class with two healer entries and no tank, so filtering by class and role
     * can yield two matches here.
     */
    public static final Specialization PRIEST_DISCIPLINE = new Specialization("256", "Discipline Priest", PRIEST_DISCIPLINE_IMG, Rol.HEALER, Classs.PRIEST);
    public static final Specialization PRIEST_SHADOW = new Specialization("258", "Shadow Priest", PRIEST_SHADOW_IMG, Rol.DPS, Classs.PRIEST);

    //*************************************** HUNTER
    public static final Specialization HUNTER_SURVIVAL = new Specialization("255", "Survival Hunter", HUNTER_SURVIVAL_IMG, Rol.DPS, Classs.HUNTER);
    /**
     * All three hunter entries are DPS, so a tank or healer slot can never be filled with a hunter
     * from this list.
     */
    public static final Specialization HUNTER_MARKSMANSHIP = new Specialization("254", "Marksmanship Hunter", HUNTER_MARKSMANSHIP_IMG, Rol.DPS, Classs.HUNTER);
    public static final Specialization HUNTER_BEASTMASTERY = new Specialization("253", "Beast Mastery Hunter", HUNTER_BEASTMASTERY_IMG, Rol.DPS, Classs.HUNTER);

    //********************************************WARRIOR
    public static final Specialization WARRIOR_ARMS = new Specialization("71", "Arms Warrior", WARRIOR_ARMS_IMG, Rol.DPS, Classs.WARRIOR);
    public static final Specialization WARRIOR_FURY = new Specialization("72", "Fury Warrior", WARRIOR_FURY_IMG, Rol.DPS, Classs.WARRIOR);
    /**
     * Protection is the warrior's only tank entry; the other two warrior entries are DPS.
     */
    public static final Specialization WARRIOR_PROTECTION = new Specialization("73", "Protection Warrior", WARRIOR_PROTECTION_IMG, Rol.TANK, Classs.WARRIOR);

    //*********************************************ROGUE
    public static final Specialization ROGUE_ASSASSINATION = new Specialization("259", "Assassination Rogue", ROGUE_ASSASSINATION_IMG, Rol.DPS, Classs.ROGUE);
    public static final Specialization ROGUE_OUTLAW = new Specialization("260", "Outlaw Rogue", ROGUE_OUTLAW_IMG, Rol.DPS, Classs.ROGUE);
    /**
     * The display name and the constant's name are spelled differently; lookups by name must use
     * the string "Subtlety Rogue" exactly.
     */
    public static final Specialization ROGUE_SUBTETLY = new Specialization("261", "Subtlety Rogue", ROGUE_SUBTETLY_IMG, Rol.DPS, Classs.ROGUE);

    //**********************************************WARLOCK
    public static final Specialization WARLOCK_DESTRUCTION = new Specialization("267", "Destruction Warlock", WARLOCK_DESTRUCTION_IMG, Rol.DPS, Classs.WARLOCK);
    public static final Specialization WARLOCK_AFFLICTION = new Specialization("265", "Affliction Warlock", WARLOCK_AFFLICTION_IMG, Rol.DPS, Classs.WARLOCK);
    public static final Specialization WARLOCK_DEMONOLOGY = new Specialization("266", "Demonology Warlock", WARLOCK_DEMONOLOGY_IMG, Rol.DPS, Classs.WARLOCK);

    /**
     * It must stay below all the instances it lists: if it were moved above them, static
     * initialisation would capture nulls. Arrays.asList gives a fixed-size list, so set works but
     * add or remove throws UnsupportedOperationException. Order follows the grouping by class, not
     * the ids. Counting roles: 6 tanks (Vengeance, Blood, Guardian, Protection Paladin,
     * Brewmaster, Protection Warrior), 6 healers (Restoration Druid, Holy Paladin, Mistweaver,
     * Restoration Shaman, Holy Priest, Discipline Priest), and 36 − 12 = 24 DPS.
     */
    public static final List<Specialization> SPECIALIZATIONS = Arrays.asList(
            DEMONHUNTER_HAVOC, DEMONHUNTER_VENGEANCE, DEATH_KNIGHT_BLOOD, DEATH_KNIGHT_FROST, DEATH_KNIGHT_UNHOLY,
            DRUID_RESTORATION, DRUID_FERAL, DRUID_GUARDIAN, DRUID_BALANCE,
            PALADIN_RETRIBUTION, PALADIN_PROTECTION, PALADIN_HOLY,
            MAGE_FIRE, MAGE_FORST, MAGE_ARCANE,
            MONK_BREWMASTER, MONK_MISTWEAVER, MONK_WINDWALKER,
            SHAMAN_ELEMENTAL, SHAMAN_ENHANCEMENT, SHAMAN_RESTORATION,
            PRIEST_HOLY, PRIEST_DISCIPLINE, PRIEST_SHADOW,
            HUNTER_SURVIVAL, HUNTER_MARKSMANSHIP, HUNTER_BEASTMASTERY,
            WARRIOR_ARMS, WARRIOR_FURY, WARRIOR_PROTECTION,
            ROGUE_ASSASSINATION, ROGUE_OUTLAW, ROGUE_SUBTETLY,
            WARLOCK_DESTRUCTION, WARLOCK_AFFLICTION, WARLOCK_DEMONOLOGY
    );

    /**
     * Stores every argument as given, with no checks. Null for classs is accepted, which the
     * placeholders rely on. Because equals and hashCode are not overridden in this class, two
     * instances built with the same arguments are different objects under equals and in hash-based
     * collections.
     */
    public Specialization(String id, String name, int image, Rol rol, Classs classs) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.rol = rol;
        this.classs = classs;
    }

    /**
     * Returns the stored string as is: "0" for placeholders, a numeric string otherwise.
     */
    public String getId() {
        return id;
    }

    /**
     * Calling this on a shared constant changes that id for every list, slot and screen holding
     * the same instance.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Like every setter here, it writes straight into the object, so calling it on a constant
     * changes the name shown anywhere that constant is used.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the resource id given at construction, or the last value passed to setImage.
     */
    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * Placeholders also carry a Rol, so a role filter over placeholders and real instances
     * together matches both kinds.
     */
    public Rol getRol() {
        return rol;
    }

    public void setRol(Rol rol) {
        this.rol = rol;
    }

    /**
     * Returns null for the placeholders and for any instance whose class was set to null, so check
     * for null before using the result.
     */
    public Classs getClasss() {
        return classs;
    }

    public void setClasss(Classs classs) {
        this.classs = classs;
    }
}
