/*
 * Game settings: at most 200 turns and a power-pill fright of 10 turns unless set otherwise, as a
 * test does with 3.
 */
package de.fh.pacman;

public class PacmanConfig {

    private int maxTurns = 200;
    private int powerPillDuration = 10;

    public int getMaxTurns() {
        return maxTurns;
    }

    public void setMaxTurns(int maxTurns) {
        this.maxTurns = maxTurns;
    }

    public int getPowerPillDuration() {
        return powerPillDuration;
    }

    public void setPowerPillDuration(int powerPillDuration) {
        this.powerPillDuration = powerPillDuration;
    }
}
