// Stand-in for the game server: no network, answers are not timed out.
package de.fh.kiServer.networking;

public class GameServer {

    public static class ServerConfig {
        public long getTimelimit() {
            return 1000;
        }

        public boolean isDebug() {
            return Boolean.getBoolean("debug");
        }
    }

    private static final GameServer INSTANCE = new GameServer();

    public static GameServer getInstance() {
        return INSTANCE;
    }

    public ServerConfig getConfig() {
        return new ServerConfig();
    }
}
