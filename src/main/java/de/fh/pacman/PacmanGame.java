/*
 * Runs a Pacman match on a grid level with one Pacman agent and any number of ghost agents or
 * ghost bots. initialize creates an entity for each player at its start position, and only then
 * sends the Pacman its start info. Each tick walks the players in order: it sends each one a
 * percept, waits for its action, applies it through act, and sends back the effect. The turn
 * counter, the player-to-entity map and the level are shared by all of these steps. When the game
 * ends, every player gets a result counting the dots left, and calcStatistic combines many
 * results.
 */
package de.fh.pacman;

import de.fh.kiServer.Constants;
import de.fh.kiServer.game.Player;
import de.fh.kiServer.game.event.GameEvent;
import de.fh.kiServer.game.interfaces.IGameResult;
import de.fh.kiServer.game.interfaces.IGameStatistic;
import de.fh.kiServer.gridBasedGame.GBGImageHandler;
import de.fh.kiServer.gridBasedGame.GridBasedGame;
import de.fh.kiServer.gridBasedGame.GridBasedLevel;
import de.fh.kiServer.gridBasedGame.GridEntity;
import de.fh.kiServer.gridBasedGame.Startposition;
import de.fh.kiServer.gridBasedGame.Tile;
import de.fh.kiServer.gridBasedGame.interfaces.ITileType;
import de.fh.kiServer.networking.GameServer;
import de.fh.kiServer.util.Config;
import de.fh.pacman.bots.Bot_Ghost;
import de.fh.pacman.enums.GhostAction;
import de.fh.pacman.enums.GhostActionEffect;
import de.fh.pacman.enums.GhostType;
import de.fh.pacman.enums.PacmanAction;
import de.fh.pacman.enums.PacmanActionEffect;
import de.fh.pacman.enums.PacmanTileType;
import de.fh.pacman.event.PacmanEvent;
import de.fh.pacman.event.PacmanEventListener;
import de.fh.pacman.event.PacmanEventSource;

import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Also listens to events raised by the Pacman and by bot ghost entities, so it can pass them on
 * through its own event source.
 */
public class PacmanGame extends GridBasedGame implements PacmanEventListener {

    /**
     * Counts the ticks played. It is reset in initialize, stamped onto each Pacman percept,
     * checked against the configured limit in isGameover, and stored as the result's turn count.
     */
    private int turn;
    /**
     * Settings are read from pacman.cfg, with a fresh PacmanConfig given as the default object.
     * The turn limit and the power pill duration used below come from here.
     */
    private PacmanConfig pacmanConfig = Config.loadConfigFromXML("pacman.cfg", "4.0.4 (Build 220504)", new PacmanConfig());
    /**
     * Listeners added here receive the Pacman events that handle(PacmanEvent) forwards.
     */
    private PacmanEventSource pacmanEventSource = new PacmanEventSource();

    public PacmanGame() {
        super("Pacman");
    }

    @Override
    public void handle(GameEvent event) {
        // The base class handles the event first. A stop resets the ghost name counter so the next
        // match numbers its ghosts afresh.
        super.handle(event);

        switch (event.getEventType()) {
            case GAME_STOPPED:
                GhostType.resetCounter();
                break;
            case GAME_OVER:
                PacmanGameResult result = calcResult();
                // One result object is built and sent to every player. Only the Pacman's entity
                // attaches its final percept to it.
                playerManager.forEachPlayer(player -> {
                    player.setPlaying(false);
                    if (playerEntities.get(player) instanceof Pacman) {
                        PacmanPercept percept = ((Pacman) playerEntities.get(player)).perceive(playerEntities.values());
                        result.setLastPercept(percept);
                    }
                    sendTo(player, result);
                });
                break;
        }
    }

    @Override
    public void handle(PacmanEvent event) {
        switch (event.getEventType()) {
            case DEATH_ANIMATION_REQUESTED: // doesn't need to be transmitted to server when game is not run in tournamentmode
                if (Constants.TOURNAMENT_MODE) pacmanEventSource.notifyListeners(event);
                break;
            default:
                // Every event type other than a death animation request is always forwarded.
                pacmanEventSource.notifyListeners(event);
                break;
        }
    }

    
    /**
     * Rebuilds all per-match state before the first tick: turn zero, ghost counter reset, entity
     * map cleared, then one entity per player placed on its start tile. Start info is sent in a
     * second pass, after every entity exists, so the Pacman's first percept already includes all
     * ghosts.
     */
    @Override
    protected void initialize() {
        turn = 0;
        GhostType.resetCounter();
        playerEntities.clear();
        playerManager.forEachPlayer(player -> {
            player.setPlaying(true);

            final Startposition sp = playerStartpositions.get(player);

            // Every player must already have a start position assigned, or setup aborts.
            if (sp == null) throw new RuntimeException("No Startposition available for " + player);

            GridEntity entity;
            // The player type decides the entity. PacmanAgent gets a Pacman whose events this game
            // listens to. GhostAgent gets a Ghost. A player driven by a Bot_Ghost gets a Ghost
            // named after its type and is also listened to.
            if (player.getType().equals("PacmanAgent")) {
                entity = new Pacman(player.getName(), sp.getX(), sp.getY(), level, player);
                ((Pacman) entity).getEventSource().addListener(this);
            } else if (player.getType().equals("GhostAgent")) {
                entity = new Ghost(player.getName(), sp.getX(), sp.getY(), level, player);
            } else if (player.getInputSource() instanceof Bot_Ghost) {
                entity = new Ghost(player.getType().toString(), sp.getX(), sp.getY(), level, player);
                ((Ghost) entity).getEventSource().addListener(this);
            } else {
                throw new Exception("PlayerType " + player.getType() + " is not supported");
            }
            
            // The starting facing direction comes from the start position's configuration.
            entity.setDir(sp.getConfig().getDirection());
            level.getTileAt(sp.getX(), sp.getY()).setEntity(entity);
            playerEntities.put(player, entity);
        });

        playerManager.forEachPlayer(player -> {
            final Startposition sp = playerStartpositions.get(player);
            // The entity is read back from the tile rather than from the map, and only a Pacman is
            // sent start info.
            final GridEntity entity = level.getTileAt(sp.getX(), sp.getY()).getEntity();
            if (entity instanceof Pacman) {
                PacmanStartInfo startInfo = calcStartInfo((Pacman) entity);
                sendTo(player, startInfo);
            }
        });
    }

    /**
     * Bundles the Pacman's start coordinates, its first percept of all entities, and the turn
     * limit.
     */
    private PacmanStartInfo calcStartInfo(Pacman pacman) {
        PacmanStartInfo startInfo = new PacmanStartInfo();
        startInfo.setStartX(pacman.getX());
        startInfo.setStartY(pacman.getY());
        startInfo.setPercept(pacman.perceive(playerEntities.values()));
        startInfo.setMaxTurns(pacmanConfig.getMaxTurns());
        return startInfo;
    }

    /**
     * Each playing player acts once per tick in list order. The loop stops as soon as the game is
     * over, so players later in the list skip that tick. A dead Pacman is marked as not playing
     * instead of acting. Any exception kicks that player. The turn counter advances even when the
     * loop ends early.
     */
    @Override
    protected void tick() {
        for (int i = 0; i < playerManager.getPlayers().size() && !isGameover(); ++i) {
            Player player = playerManager.getPlayers().get(i);
            try {
                if (player.isPlaying()) {
                    if (playerEntities.get(player) instanceof Pacman && playerEntities.get(player).isDead()) {
                        player.setPlaying(false);
                        continue;
                    }

                    GridEntity entity = playerEntities.get(player);
                    if (entity instanceof Pacman) {
                        handlePacman(player, (Pacman) entity);
                    } else if (entity instanceof Ghost) {
                        handleGhost(player, (Ghost) entity);
                    } else {
                        throw new RuntimeException("Unhandled type of entity: " + (entity != null ? entity.getClass() : "null"));
                    }
                }
            } catch (SocketTimeoutException e) {
                // The message reports the position of whichever entity belongs to the timed-out
                // player, ghost or Pacman alike.
                GridEntity pacman = playerEntities.get(player);
                System.err.println("The Pacman at " + pacman.getX() + " " + pacman.getY() + " took longer than " + GameServer.getInstance().getConfig().getTimelimit() + "ms for his action and is therefore kicked from the server.\n" +
                        "Please make sure your agent acts faster.\n" +
                        "You could also change this in the server's config.");
                playerManager.kickPlayer(player);
                player.setPlaying(false);
            } catch (Exception e) {
                if (getGameConfig().isDebug()) e.printStackTrace();
                playerManager.kickPlayer(player);
                player.setPlaying(false);
            }
        }
        turn++;
    }

    /**
     * Sends the Pacman a percept stamped with the current turn, then blocks until it replies. A
     * String reply is parsed as JSON into an action; any other reply is cast directly.
     */
    private void handlePacman(Player player, Pacman pacman) throws Exception {
        PacmanPercept percept = pacman.perceive(playerEntities.values());
        percept.setTurn(turn);
        sendTo(player, percept);

        // Expect an action in response
        Object action = receiveFrom(player);
        final PacmanAction agentAction;
        if (action instanceof String) {
            agentAction = PacmanAction.fromJSON((String) action);
        } else {
            agentAction = (PacmanAction) action;
        }

        // A null reply is reported and rethrown, so tick kicks the player.
        if(action == null) {
            System.err.println(player.getName() + " returned null as his action and is therefore kicked.\n" +
                    "Please make sure your agent doesn't return null from his action-method.");
            throw new NullPointerException("action is null");
        }

        // either we take the action - or the player gets an error
        PacmanActionEffect actionEffect = pacman.act(agentAction);
        // On game over no effect is sent back; the player just stops playing.
        if (actionEffect == PacmanActionEffect.GAME_OVER) {
            player.setPlaying(false);
        } else {
            // Eating a power pill sets the configured duration on every ghost, restarting any
            // countdown already running. Each ghost counts its own duration down in handleGhost.
            if (actionEffect == PacmanActionEffect.ATE_POWERPILL) {
                for (GridEntity ge : playerEntities.values()) {
                    if (ge instanceof Ghost) {
                        ((Ghost) ge).setPowerPillDuration(pacmanConfig.getPowerPillDuration());
                    }
                }
            }
            sendTo(player, actionEffect);
        }
    }

    /**
     * A dead ghost respawns instead of acting and is sent nothing this tick. A living ghost sends
     * back an action, and after act its power pill countdown drops by one. For example, a duration
     * of 10 lasts ten of that ghost's own moves.
     */
    private void handleGhost(Player player, Ghost ghost) throws Exception {
        GhostPercept percept = ghost.perceive();

        if (ghost.isDead()) {
            ghost.respawn();
        } else {
            sendTo(player, percept);

            // Expect an action in response
            GhostAction agentAction = (GhostAction) receiveFrom(player);

            // either we take the action - or the player gets an error
            GhostActionEffect actionEffect = ghost.act(agentAction);

            // Count down the remaining power pill duration
            if (ghost.getPowerPillDuration() > 0) {
                // The countdown stops at zero and never goes negative.
                ghost.setPowerPillDuration(ghost.getPowerPillDuration() - 1);
            }

            if (actionEffect == GhostActionEffect.GAME_OVER) {
                player.setPlaying(false);
            } else {
                sendTo(player, actionEffect);
                
                // If the Ghost was eaten by Pacman
                if (actionEffect == GhostActionEffect.DIED) {
                    // Get pacman
                    final int xOffset = ghost.getDir().xOffset();
                    final int yOffset = ghost.getDir().yOffset();

                    final Tile destination = level.getTileAt(ghost.getX() + xOffset, ghost.getY() + yOffset);
                    Pacman targetPacman = (Pacman) destination.getEntity();
                    // Send the updated action effect to the Pacman that ate the ghost
                    for (Player actor : playerManager.getPlayers()) {
                        if (playerEntities.get(actor) instanceof Pacman && playerEntities.get(actor) == targetPacman) {
                            Pacman pacman = (Pacman) playerEntities.get(actor);
                            final PacmanActionEffect effect;
                            // The upgrade keeps what the Pacman's own move achieved. A power pill
                            // or dot becomes the matching combined effect, plain moves and bumps
                            // become ATE_GHOST, and any other effect is resent unchanged.
                            switch (pacman.getActionEffect()) {
                                // Ghost overrides powerpill
                                case ATE_POWERPILL:
                                    effect = PacmanActionEffect.ATE_GHOST_AND_POWERPILL;
                                    break;
                                // Ghost overrides dot
                                case ATE_DOT:
                                    effect = PacmanActionEffect.ATE_GHOST_AND_DOT;
                                    break;
                                // Ghost overrides some other action
                                case BUMPED_INTO_WALL:
                                case BUMPED_INTO_PACMAN:
                                case MOVED_ON_EMPTY_TILE:
                                    effect = PacmanActionEffect.ATE_GHOST;
                                    break;
                                default:
                                    effect = pacman.getActionEffect();
                                    break;
                            }

                            sendTo(actor, effect);
                            // Return here, only 1 Pacman exists
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean isGameover() {
        // The match ends when the level has no dots, when no Pacman player is still playing, or
        // when turn reaches the limit. With a limit of 200, the check after the 200th tick ends
        // it.
        return ((PacmanLevel) level).countDots() == 0 || !playerManager.getPlayers().stream().anyMatch((p) -> playerEntities.get(p) instanceof Pacman && p.isPlaying())
                || turn >= pacmanConfig.getMaxTurns();
    }

    @Override
    public boolean canStart() {
        // On top of the base checks, exactly one PacmanAgent must be connected, and it needs a
        // start position.
        if (!super.canStart()) return false;

        // Find the pacman player
        Player pacmanPlayer = null;
        int pacmanPlayers = 0;
        for (Player player : playerManager.getPlayers()) {
            if (player.getType().equals("PacmanAgent")) {
                pacmanPlayer = player;
                pacmanPlayers++;
            }
        }

        // Check if we have pacman player and a startposition for him
        if (pacmanPlayers == 0) {
            System.err.println("No Pacman player - Can't start game");
            return false;
        }
        
        if (pacmanPlayers > 1) {
            System.err.println("More than one Pacman player is connected - Can't start game");
            return false;
        }

        // Starting is refused when the Pacman has no assigned position and the level's start
        // positions all count as taken.
        if (!playerStartpositions.containsKey(pacmanPlayer) && level.getStartPositions().stream().allMatch((sp) -> playerStartpositions.contains(sp))) {
            System.err.println("No startposition free for the Pacman player - Can't start game");
            return false;
        }
        return true;
    }

    /**
     * Counts the DOT tiles over the whole grid. Power pill tiles do not count as remaining dots.
     */
    @Override
    public PacmanGameResult calcResult() {
        PacmanGameResult result = new PacmanGameResult();

        result.setTurns(turn);

        // Count number of remaining dots
        int remainingDots = 0;
        Tile[][] tiles = level.getTiles();
        for (int x = 0; x < level.getWidth(); x++) {
            for (int y = 0; y < level.getHeight(); y++) {
                if (tiles[x][y].getType() == PacmanTileType.DOT) {
                    remainingDots++;
                }
            }
        }
        result.setRemainingDots(remainingDots);
        return result;
    }

    @Override
    public IGameStatistic calcStatistic(List<IGameResult> results) {
        PacmanStatistic statistic = new PacmanStatistic();
        // The total dot count is read from the level as it stands when this method is called.
        int totalDots = ((PacmanLevel) level).countDots();
        int totalRemainingDots = 0;
        int totalWins = 0;
        PacmanGameResult minTurns = null;
        PacmanGameResult maxTurns = null;

        // Go through all results
        for (IGameResult gameResult : results) {
            PacmanGameResult pgr = (PacmanGameResult) gameResult;
            totalRemainingDots += pgr.getRemainingDots();
            // A game counts as a win when no dots remain.
            if (pgr.getRemainingDots() == 0) {
                totalWins++;
            }
            // Strict comparisons mean the first result seen wins a tie for fewest or most turns.
            if (minTurns == null || pgr.getTurns() < minTurns.getTurns()) {
                minTurns = pgr;
            }
            if (maxTurns == null || pgr.getTurns() > maxTurns.getTurns()) {
                maxTurns = pgr;
            }
        }

        // Calculate the statistic
        statistic.setNrOfGames(results.size());
        // Integer division truncates the average: 7 remaining dots over 2 games gives 3.
        statistic.setAvrgRemainingDots(totalRemainingDots / results.size());
        statistic.setTotalDots(totalDots);
        // The win rate is a floating-point percentage: 1 win in 4 games gives 25.0.
        statistic.setWinRate((double) totalWins / results.size() * 100.0);
        statistic.setMinTurns(minTurns);
        statistic.setMaxTurns(maxTurns);
        return statistic;
    }

    @Override
    public String[] supportedAgents() {
        return new String[]{"PacmanAgent", "GhostAgent"};
    }

    @Override
    public List<String> getBotTypes() {
        List<String> bots = new LinkedList<>();

        // Each GhostType name is offered as a bot type. createBotPlayer maps the same name back to
        // that GhostType.
        for (GhostType gt : GhostType.values()) {
            bots.add(gt.name());
        }

        return bots;
    }

    @Override
    protected Player createBotPlayer(String botType) {
        for (GhostType ghostType : GhostType.values()) {
            if (ghostType.name().equals(botType)) {
                // The player's type is the GhostType itself, which initialize turns into the
                // ghost's name.
                return new Player(ghostType.generateName(), ghostType, ghostType.createBot());
            }
        }
        // A name matching no GhostType yields no player.
        return null;
    }

    @Override
    protected GBGImageHandler createImageHandler() {
        return new PacmanImageHandler(this);
    }

    @Override
    public GridBasedLevel createLevel(int width, int height) {
        return new PacmanLevel(width, height);
    }

    @Override
    public List<String> getLevelExtensions() {
        // Level files are recognised by the pml extension.
        return Arrays.asList("pml");
    }

    @Override
    public ITileType[] getTileTypes() {
        // These four tile types are the only ones a level can hold, with EMPTY also used as the
        // default tile.
        return new PacmanTileType[]{PacmanTileType.EMPTY, PacmanTileType.DOT, PacmanTileType.POWERPILL, PacmanTileType.WALL};
    }

    @Override
    public ITileType getEmptyTileType() {
        return PacmanTileType.EMPTY;
    }

    public PacmanConfig getPacmanConfig() {
        return pacmanConfig;
    }

    public int getTurn() {
        return turn;
    }

    public PacmanEventSource getPacmanEventSource() {
        return pacmanEventSource;
    }
}
