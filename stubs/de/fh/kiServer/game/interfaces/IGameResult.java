// Stand-in for the game server.
package de.fh.kiServer.game.interfaces;

public interface IGameResult {
}
