/*
 * Each tile kind with the character that level files use for it and that printed boards show.
 */
package de.fh.pacman.enums;

import de.fh.kiServer.gridBasedGame.interfaces.ITileType;

public enum PacmanTileType implements ITileType {
    EMPTY(' '), DOT('.'), POWERPILL('o'), WALL('#'), PACMAN('P'), GHOST('G');

    private final char symbol;

    PacmanTileType(char symbol) {
        this.symbol = symbol;
    }

    @Override
    public char getSymbol() {
        return symbol;
    }
}
