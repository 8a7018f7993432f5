// Stand-in for the game server: the result of one game.
package de.fh.kiServer.game.interfaces;

public interface IGameResult {
}
