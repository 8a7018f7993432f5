/*
 * Sent to the Pacman before play with its start tile, the first board and the turn limit, 200 by
 * default.
 */
package de.fh.pacman;

public class PacmanStartInfo {

    private int startX;
    private int startY;
    private PacmanPercept percept;
    private int maxTurns;

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public PacmanPercept getPercept() {
        return percept;
    }

    public void setPercept(PacmanPercept percept) {
        this.percept = percept;
    }

    public int getMaxTurns() {
        return maxTurns;
    }

    public void setMaxTurns(int maxTurns) {
        this.maxTurns = maxTurns;
    }
}
