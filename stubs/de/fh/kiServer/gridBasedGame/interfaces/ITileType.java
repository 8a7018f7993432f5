// Stand-in for the game server: a kind of tile, written in level files as its symbol.
package de.fh.kiServer.gridBasedGame.interfaces;

public interface ITileType {

    char getSymbol();
}
