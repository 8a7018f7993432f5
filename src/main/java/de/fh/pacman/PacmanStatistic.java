/*
 * Sums up a run of games: how many were played, dots left on average and on the full board, the
 * share won, and the shortest and longest game.
 */
package de.fh.pacman;

import de.fh.kiServer.game.interfaces.IGameStatistic;

public class PacmanStatistic implements IGameStatistic {

    private int nrOfGames;
    /**
     * Whole dots only: in the test, 0, 7 and 0 dots left average to 2.
     */
    private int avrgRemainingDots;
    private int totalDots;
    /**
     * A percentage from 0 to 100, counting games that ended with no dots left as won.
     */
    private double winRate;
    /**
     * Whole results, not turn counts.
     */
    private PacmanGameResult minTurns;
    private PacmanGameResult maxTurns;

    public int getNrOfGames() {
        return nrOfGames;
    }

    public void setNrOfGames(int nrOfGames) {
        this.nrOfGames = nrOfGames;
    }

    public int getAvrgRemainingDots() {
        return avrgRemainingDots;
    }

    public void setAvrgRemainingDots(int avrgRemainingDots) {
        this.avrgRemainingDots = avrgRemainingDots;
    }

    public int getTotalDots() {
        return totalDots;
    }

    public void setTotalDots(int totalDots) {
        this.totalDots = totalDots;
    }

    public double getWinRate() {
        return winRate;
    }

    public void setWinRate(double winRate) {
        this.winRate = winRate;
    }

    public PacmanGameResult getMinTurns() {
        return minTurns;
    }

    public void setMinTurns(PacmanGameResult minTurns) {
        this.minTurns = minTurns;
    }

    public PacmanGameResult getMaxTurns() {
        return maxTurns;
    }

    public void setMaxTurns(PacmanGameResult maxTurns) {
        this.maxTurns = maxTurns;
    }
}
