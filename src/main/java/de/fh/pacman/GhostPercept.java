/*
 * What a ghost's agent is sent each turn: the board from PacmanLevel.view indexed [column][row],
 * the ghost's own column and row, and its turns of fright left, zero when not scared.
 */
package de.fh.pacman;

import de.fh.pacman.enums.PacmanTileType;

public class GhostPercept {

    private final PacmanTileType[][] view;
    private final int posX;
    private final int posY;
    private final int powerPillDuration;

    public GhostPercept(PacmanTileType[][] view, int posX, int posY, int powerPillDuration) {
        this.view = view;
        this.posX = posX;
        this.posY = posY;
        this.powerPillDuration = powerPillDuration;
    }

    public PacmanTileType[][] getView() {
        return view;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getPowerPillDuration() {
        return powerPillDuration;
    }
}
