/*
 * Defines a fixed set of thirteen dungeon descriptors, each holding a string id, a display name, a
 * mipmap image resource id and an integer time value, and exposes them as named constants and in
 * one list. The constructor is private, so these shared instances are the whole set the code
 * builds; the image constants repeat the ids the instances use.
 */
package model;

import com.example.wesosdqueso.wowgroupfiller.R;

import java.util.Arrays;
import java.util.List;

public class  Dungeon {
    /**
     * Both Return to Karazhan entries, here and in the instances below, point at the same
     * achievement_raid_karazhan resource, so the icon alone cannot tell them apart.
     */
    public static final int BLACK_ROOK_HOLD_IMG = R.mipmap.achievement_dungeon_blackrookhold;
    public static final int CATHEDRAL_OF_ETERNAL_NIGHT_IMG = R.mipmap.achievement_dungeon_cathedralofeternalnight;
    public static final int COURT_OF_STARS_IMG = R.mipmap.achievement_dungeon_courtofstars;
    public static final int DARKHEART_THICKET_IMG = R.mipmap.achievement_dungeon_darkheartthicket;
    public static final int EYE_OF_AZSHARA_IMG = R.mipmap.achievement_dungeon_eyeofazshara;
    public static final int HALLS_OF_VALOR_IMG = R.mipmap.achievement_dungeon_hallsofvalor;
    public static final int MAW_OF_SOULS_IMG = R.mipmap.achievement_dungeon_mawofsouls;
    public static final int NELTHARIONS_LAIR_IMG = R.mipmap.achievement_dungeon_neltharionslair;
    public static final int RETURN_TO_KARAZHAN_LOWER_IMG = R.mipmap.achievement_raid_karazhan;
    public static final int RETURN_TO_KARAZHAN_UPPER_IMG = R.mipmap.achievement_raid_karazhan;
    public static final int SEAT_OF_THE_TRIUMVIRATE_IMG = R.mipmap.achievement_dungeon_seatofthetriumvirate;
    public static final int THE_ARCWAY_IMG = R.mipmap.achievement_dungeon_thearcway;
    public static final int VAULT_OF_THE_WARDENS_IMG = R.mipmap.achievement_dungeon_vaultofthewardens;

    /**
     * Ids are non-sequential strings, not positions: e.g. BLACK_ROOK_HOLD is "199" while
     * CATHEDRAL_OF_ETERNAL_NIGHT is "233". The last argument is stored untouched as time, and
     * several entries share a value, e.g. COURT_OF_STARS and DARKHEART_THICKET both use 1800999.
     */
    public static final Dungeon BLACK_ROOK_HOLD = new Dungeon("199", "Black Rook Hold", R.mipmap.achievement_dungeon_blackrookhold, 2340999);
    public static final Dungeon CATHEDRAL_OF_ETERNAL_NIGHT = new Dungeon("233", "Cathedral of Eternal Night", R.mipmap.achievement_dungeon_cathedralofeternalnight, 2100999);
    public static final Dungeon COURT_OF_STARS = new Dungeon("210", "Court of Stars", R.mipmap.achievement_dungeon_courtofstars, 1800999);
    public static final Dungeon DARKHEART_THICKET = new Dungeon("198", "Darkheart Thicket", R.mipmap.achievement_dungeon_darkheartthicket, 1800999);
    public static final Dungeon EYE_OF_AZSHARA = new Dungeon("197", "Eye of Azshara", R.mipmap.achievement_dungeon_eyeofazshara, 2100999);
    public static final Dungeon HALLS_OF_VALOR = new Dungeon("200", "Halls of Valor", R.mipmap.achievement_dungeon_hallsofvalor, 2700999);
    public static final Dungeon MAW_OF_SOULS = new Dungeon("208", "Maw of Souls", R.mipmap.achievement_dungeon_mawofsouls, 1440999);
    public static final Dungeon NELTHARIONS_LAIR = new Dungeon("206", "Neltharion\ufffds Lair", R.mipmap.achievement_dungeon_neltharionslair, 1980999);
    public static final Dungeon RETURN_TO_KARAZHAN_UPPER = new Dungeon("234", "Return to Karazhan Upper", R.mipmap.achievement_raid_karazhan, 2100999);
    public static final Dungeon RETURN_TO_KARAZHAN_LOWER = new Dungeon("227", "Return to Karazhan Lower", R.mipmap.achievement_raid_karazhan, 2340999);
    public static final Dungeon SEAT_OF_THE_TRIUMVIRATE = new Dungeon("239", "Seat of the Triumvirate", R.mipmap.achievement_dungeon_seatofthetriumvirate, 2100999);
    public static final Dungeon THE_ARCWAY = new Dungeon("209","The Arcway", R.mipmap.achievement_dungeon_thearcway,2700999);
    public static final Dungeon VAULT_OF_THE_WARDENS = new Dungeon("207", "Vault of the Wardens", R.mipmap.achievement_dungeon_vaultofthewardens, 1980999);

    /**
     * Order here is mostly alphabetical by name, with Upper before Lower, and does not follow the
     * ids, so code indexing this list gets that order. Arrays.asList makes it fixed-size, so add
     * or remove throws.
     */
    public static final List<Dungeon> DUNGEONS = Arrays.asList(BLACK_ROOK_HOLD, CATHEDRAL_OF_ETERNAL_NIGHT, COURT_OF_STARS, DARKHEART_THICKET, EYE_OF_AZSHARA,
            HALLS_OF_VALOR, MAW_OF_SOULS, NELTHARIONS_LAIR, RETURN_TO_KARAZHAN_UPPER, RETURN_TO_KARAZHAN_LOWER, SEAT_OF_THE_TRIUMVIRATE, THE_ARCWAY, VAULT_OF_THE_WARDENS);

    private String id;
    private String name;
    private int image;
    private int time;

    /**
     * Private, so no dungeon exists beyond the constants above.
     */
    private Dungeon(String id, String name, int image, int time) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * Returns the int passed at construction, e.g. 2700999 for HALLS_OF_VALOR and THE_ARCWAY; no
     * unit conversion happens here.
     */
    public int getTime() {
        return time;
    }

    /**
     * Changes the shared constant, so every user of that dungeon sees the new time.
     */
    public void setTime(int time) {
        this.time = time;
    }
}
