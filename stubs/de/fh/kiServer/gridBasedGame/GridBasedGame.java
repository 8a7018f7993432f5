// Stand-in for the game server: a game's base, and the server's part that loads a level,
// lets players join and plays a game.
package de.fh.kiServer.gridBasedGame;

import de.fh.kiServer.game.Player;
import de.fh.kiServer.game.PlayerManager;
import de.fh.kiServer.game.event.GameEvent;
import de.fh.kiServer.game.interfaces.IGameResult;
import de.fh.kiServer.game.interfaces.IGameStatistic;
import de.fh.kiServer.gridBasedGame.interfaces.ITileType;
import de.fh.kiServer.networking.GameServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public abstract class GridBasedGame {

    private final String name;
    protected final PlayerManager playerManager = new PlayerManager();
    protected final Map<Player, GridEntity> playerEntities = new HashMap<>();
    protected final Hashtable<Player, Startposition> playerStartpositions = new Hashtable<>();
    protected GridBasedLevel level;

    public GridBasedGame(String name) {
        this.name = name;
    }

    public void handle(GameEvent event) {
        System.out.println(name + ": " + event.getEventType());
    }

    public boolean canStart() {
        return level != null && !playerManager.getPlayers().isEmpty();
    }

    protected abstract void initialize();

    protected abstract void tick();

    protected abstract boolean isGameover();

    public abstract IGameResult calcResult();

    public abstract IGameStatistic calcStatistic(List<IGameResult> results);

    public abstract String[] supportedAgents();

    public abstract List<String> getBotTypes();

    protected abstract Player createBotPlayer(String botType);

    protected abstract GBGImageHandler createImageHandler();

    public abstract GridBasedLevel createLevel(int width, int height);

    public abstract List<String> getLevelExtensions();

    public abstract ITileType[] getTileTypes();

    public abstract ITileType getEmptyTileType();

    protected void sendTo(Player player, Object message) throws Exception {
        player.getInputSource().send(message);
    }

    protected Object receiveFrom(Player player) throws Exception {
        return player.getInputSource().receive();
    }

    public GameServer.ServerConfig getGameConfig() {
        return GameServer.getInstance().getConfig();
    }

    // A start position ^ > v < faces north, east, south or west.
    public void loadLevel(String path) throws IOException {
        if (!getLevelExtensions().contains(path.substring(path.lastIndexOf('.') + 1))) throw new IOException("Not a level: " + path);
        List<String> rows = Files.readAllLines(Path.of(path));
        level = createLevel(rows.get(0).length(), rows.size());
        playerStartpositions.clear();
        for (int y = 0; y < level.getHeight(); y++) {
            for (int x = 0; x < level.getWidth(); x++) {
                char symbol = rows.get(y).charAt(x);
                int start = "^>v<".indexOf(symbol);
                ITileType type = start >= 0 ? getEmptyTileType() : null;
                for (ITileType tileType : getTileTypes()) {
                    if (tileType.getSymbol() == symbol) type = tileType;
                }
                if (type == null) throw new IOException("Unknown tile '" + symbol + "' in " + path);
                level.getTiles()[x][y] = new Tile(type);
                if (start >= 0) level.getStartPositions().add(new Startposition(x, y, Direction.values()[start]));
            }
        }
    }

    public void addPlayer(Player player) {
        if (!Arrays.asList(supportedAgents()).contains(player.getType())) throw new IllegalArgumentException("Unsupported: " + player.getType());
        playerManager.addPlayer(player);
    }

    public void addBot(String botType) {
        if (!getBotTypes().contains(botType)) throw new IllegalArgumentException("Unknown bot: " + botType);
        playerManager.addPlayer(createBotPlayer(botType));
    }

    public IGameResult play() {
        for (Player player : playerManager.getPlayers()) {
            if (level == null || playerStartpositions.containsKey(player)) continue;
            level.getStartPositions().stream().filter(sp -> !playerStartpositions.contains(sp)).findFirst()
                    .ifPresent(sp -> playerStartpositions.put(player, sp));
        }
        if (!canStart()) return null;
        initialize();
        while (!isGameover()) {
            tick();
        }
        handle(new GameEvent(GameEvent.EventType.GAME_OVER));
        return calcResult();
    }
}
