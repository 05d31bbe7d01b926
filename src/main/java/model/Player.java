/*
 * Pairs one Characterr with one Specialization as a mutable holder; the constructor and setters
 * store the given references as they are, with no null checks or copying.
 */
package model;

public class Player {
    private Characterr character;
    private Specialization specialization;

    public Characterr getCharacter() {
        return character;
    }

    public void setCharacter(Characterr character) {
        this.character = character;
    }

    public Specialization getSpecialization() {
        return specialization;
    }

    public void setSpecialization(Specialization specialization) {
        this.specialization = specialization;
    }

    public Player(Characterr character, Specialization specialization) {
        this.character = character;
        this.specialization = specialization;
    }
}
