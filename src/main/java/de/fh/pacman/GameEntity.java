package de.fh.pacman;

import de.fh.kiServer.game.Player;
import de.fh.kiServer.gridBasedGame.Direction;
import de.fh.kiServer.gridBasedGame.GridBasedLevel;
import de.fh.kiServer.gridBasedGame.GridEntity;
import de.fh.kiServer.gridBasedGame.Tile;
import de.fh.pacman.event.PacmanEvent;
import de.fh.pacman.event.PacmanEventSource;

// What the Pacman and the ghosts share: turning, stepping ahead and dying.
abstract class GameEntity extends GridEntity {

    private final PacmanEventSource eventSource = new PacmanEventSource();

    GameEntity(String name, int x, int y, GridBasedLevel level, Player player) {
        super(name, x, y, level, player);
    }

    // Turns to the move's direction (actions are in Direction's order) and gives the tile ahead.
    Tile turn(Enum<?> move) {
        // The move's ordinal picks the Direction, so action enums must keep Direction's order. The
        // entity takes the new facing even when it cannot step.
        dir = Direction.values()[move.ordinal()];
        return level.getTileAt(x + dir.xOffset(), y + dir.yOffset());
    }

    /**
     * Clears the old tile before moving; ahead must be the tile turn just returned, or the entity
     * ends up on a tile away from its x and y.
     */
    void stepOnto(Tile ahead) {
        level.getTileAt(x, y).setEntity(null);
        x += dir.xOffset();
        y += dir.yOffset();
        ahead.setEntity(this);
    }

    void die() {
        dead = true;
        level.getTileAt(x, y).setEntity(null);
        eventSource.notifyListeners(new PacmanEvent(PacmanEvent.Type.DEATH_ANIMATION_REQUESTED, this));
    }

    public PacmanEventSource getEventSource() {
        return eventSource;
    }
}
