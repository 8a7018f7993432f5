// Stand-in for the game server.
package de.fh.kiServer.game;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager {

    public interface PlayerAction {
        void accept(Player player) throws Exception;
    }

    private final List<Player> players = new ArrayList<>();

    public void addPlayer(Player player) {
        players.add(player);
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void kickPlayer(Player player) {
        players.remove(player);
        System.err.println(player + " was kicked from the server");
    }

    public void forEachPlayer(PlayerAction action) {
        for (Player player : players) {
            try {
                action.accept(player);
            } catch (Exception e) {
                throw e instanceof RuntimeException r ? r : new RuntimeException(e);
            }
        }
    }
}
