/*
 * The board a Pacman agent sees, indexed [column][row]; its turn number is 0 until setTurn is
 * called.
 */
package de.fh.pacman;

import de.fh.pacman.enums.PacmanTileType;

public class PacmanPercept {

    private final PacmanTileType[][] view;
    private int turn;

    public PacmanPercept(PacmanTileType[][] view) {
        this.view = view;
    }

    public PacmanTileType[][] getView() {
        return view;
    }

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }
}
