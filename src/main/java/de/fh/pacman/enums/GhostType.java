/*
 * Every type builds the same Bot_Ghost; one counter shared by all types numbers the names until
 * resetCounter.
 */
package de.fh.pacman.enums;

import de.fh.pacman.bots.Bot_Ghost;

public enum GhostType {
    BLINKY, PINKY, INKY, CLYDE;

    private static int counter;

    public Bot_Ghost createBot() {
        return new Bot_Ghost();
    }

    public String generateName() {
        return name() + "_" + ++counter;
    }

    public static void resetCounter() {
        counter = 0;
    }
}
