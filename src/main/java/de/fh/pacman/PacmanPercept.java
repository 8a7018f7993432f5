package de.fh.pacman;

import de.fh.pacman.enums.PacmanTileType;

public class PacmanPercept {

    private final PacmanTileType[][] view;
    private final int posX;
    private final int posY;
    private int turn;

    public PacmanPercept(PacmanTileType[][] view, int posX, int posY) {
        this.view = view;
        this.posX = posX;
        this.posY = posY;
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

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }
}
