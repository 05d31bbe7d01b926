/*
 * Enumerates region choices, with WORLD alongside four individual regions.
 */
package model;

public enum Region {
    WORLD,
    US,
    EU,
    KR,
    TW;
}
