package de.fh.pacman;

import de.fh.kiServer.game.Player;
import de.fh.kiServer.gridBasedGame.Direction;
import de.fh.kiServer.gridBasedGame.GridBasedLevel;
import de.fh.kiServer.gridBasedGame.GridEntity;
import de.fh.kiServer.gridBasedGame.Tile;
import de.fh.pacman.enums.GhostAction;
import de.fh.pacman.enums.GhostActionEffect;
import de.fh.pacman.enums.PacmanTileType;
import de.fh.pacman.event.PacmanEvent;
import de.fh.pacman.event.PacmanEventSource;

import java.util.Arrays;
import java.util.Objects;

public class Ghost extends GridEntity {

    private final PacmanEventSource eventSource = new PacmanEventSource();
    private final int startX;
    private final int startY;
    private int powerPillDuration;

    public Ghost(String name, int x, int y, GridBasedLevel level, Player player) {
        super(name, x, y, level, player);
        startX = x;
        startY = y;
    }

    public GhostActionEffect act(GhostAction action) {
        dir = Direction.values()[action.ordinal()];
        Tile target = level.getTileAt(x + dir.xOffset(), y + dir.yOffset());
        if (target.getType() == PacmanTileType.WALL) return GhostActionEffect.BUMPED_INTO_WALL;
        if (target.getEntity() instanceof Ghost) return GhostActionEffect.BUMPED_INTO_GHOST;
        if (target.getEntity() instanceof Pacman) {
            // A scared ghost dies where it stands, still facing the Pacman.
            if (powerPillDuration > 0) {
                die();
                return GhostActionEffect.DIED;
            }
            ((Pacman) target.getEntity()).die();
            return GhostActionEffect.GAME_OVER;
        }
        level.getTileAt(x, y).setEntity(null);
        x += dir.xOffset();
        y += dir.yOffset();
        target.setEntity(this);
        return GhostActionEffect.MOVED;
    }

    void die() {
        dead = true;
        level.getTileAt(x, y).setEntity(null);
        eventSource.notifyListeners(new PacmanEvent(PacmanEvent.Type.DEATH_ANIMATION_REQUESTED, this));
    }

    public void respawn() {
        Tile start = level.getTileAt(startX, startY);
        if (start.getEntity() == null) {
            dead = false;
            x = startX;
            y = startY;
            start.setEntity(this);
        }
    }

    public GhostPercept perceive() {
        PacmanTileType[][] view = ((PacmanLevel) level).view(Arrays.stream(level.getTiles()).flatMap(Arrays::stream)
                .map(Tile::getEntity).filter(Objects::nonNull).toList());
        return new GhostPercept(view, x, y, powerPillDuration);
    }

    public int getPowerPillDuration() {
        return powerPillDuration;
    }

    public void setPowerPillDuration(int powerPillDuration) {
        this.powerPillDuration = powerPillDuration;
    }

    public PacmanEventSource getEventSource() {
        return eventSource;
    }
}
