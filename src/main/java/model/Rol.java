/*
 * Enumerates the three group roles: TANK, HEALER and DPS.
 */
package model;

public enum Rol {
    TANK,
    HEALER,
    DPS;
}
