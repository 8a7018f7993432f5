// Stand-in for the game server: the statistic over several games.
package de.fh.kiServer.game.interfaces;

public interface IGameStatistic {
}
