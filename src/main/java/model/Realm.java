package model;

/**
 * A realm by its name and slug, in its region.
 */
public class Realm {
    private String name;
    private String slug;
    private Region region;

    public Realm(String name, String slug, Region region) {
        this.name = name;
        this.slug = slug;
        this.region = region;
    }
}
