// Stand-in for the game server.
package de.fh.kiServer.gridBasedGame.interfaces;

public interface ITileType {

    char getSymbol();
}
