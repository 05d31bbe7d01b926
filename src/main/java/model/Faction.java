/*
 * Lists the two factions, HORDE and ALLIANCE, as enum constants.
 */
package model;

public enum Faction {
    HORDE,
    ALLIANCE;
}
