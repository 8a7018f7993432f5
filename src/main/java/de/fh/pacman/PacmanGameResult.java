/*
 * The outcome of one game as the players receive it at the end: turns played, dots left, and the
 * last board the Pacman saw.
 */
package de.fh.pacman;

import de.fh.kiServer.game.interfaces.IGameResult;

public class PacmanGameResult implements IGameResult {

    private int turns;
    private int remainingDots;
    private PacmanPercept lastPercept;

    public int getTurns() {
        return turns;
    }

    public void setTurns(int turns) {
        this.turns = turns;
    }

    public int getRemainingDots() {
        return remainingDots;
    }

    public void setRemainingDots(int remainingDots) {
        this.remainingDots = remainingDots;
    }

    public PacmanPercept getLastPercept() {
        return lastPercept;
    }

    public void setLastPercept(PacmanPercept lastPercept) {
        this.lastPercept = lastPercept;
    }
}
