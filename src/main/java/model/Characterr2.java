/*
 * Holds one character's profile values, all set by the constructor and read back through getters.
 * Only image can change afterwards, through setImage. The race and realm are plain strings here,
 * unlike Characterr, which holds a Realm object.
 */
package model;

import android.graphics.Bitmap;

/**
 * A character's profile: imageURL is the portrait's address, and image the portrait once loaded.
 */
public class Characterr2 {
    private String name;
    private String race;
    private Specialization specialization;
    private Faction faction;
    private String imageURL;
    /**
     * Not set by the constructor, so getImage returns null until setImage runs. imageURL itself
     * may be null, as the score tests pass.
     */
    private Bitmap image;
    private Region region;
    private String realm;

    public Characterr2(String name, String race, Specialization specialization, Faction faction, String imageURL, Region region, String realm) {
        this.name = name;
        this.race = race;
        this.specialization = specialization;
        this.faction = faction;
        this.imageURL = imageURL;
        this.region = region;
        this.realm = realm;
    }

    public String getName() {
        return name;
    }

    public String getRace() {
        return race;
    }

    public Specialization getSpecialization() {
        return specialization;
    }

    public Faction getFaction() {
        return faction;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Region getRegion() {
        return region;
    }

    public String getRealm() {
        return realm;
    }
}
