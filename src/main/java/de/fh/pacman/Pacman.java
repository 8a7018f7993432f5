package de.fh.pacman;

import de.fh.kiServer.game.Player;
import de.fh.kiServer.gridBasedGame.Direction;
import de.fh.kiServer.gridBasedGame.GridBasedLevel;
import de.fh.kiServer.gridBasedGame.GridEntity;
import de.fh.kiServer.gridBasedGame.Tile;
import de.fh.pacman.enums.PacmanAction;
import de.fh.pacman.enums.PacmanActionEffect;
import de.fh.pacman.enums.PacmanTileType;
import de.fh.pacman.event.PacmanEvent;
import de.fh.pacman.event.PacmanEventSource;

import java.util.Collection;

public class Pacman extends GridEntity {

    private final PacmanEventSource eventSource = new PacmanEventSource();
    private PacmanActionEffect actionEffect;

    public Pacman(String name, int x, int y, GridBasedLevel level, Player player) {
        super(name, x, y, level, player);
    }

    public PacmanActionEffect act(PacmanAction action) {
        dir = Direction.values()[action.ordinal()];
        Tile target = level.getTileAt(x + dir.xOffset(), y + dir.yOffset());
        PacmanTileType type = (PacmanTileType) target.getType();
        GridEntity other = target.getEntity();
        if (type == PacmanTileType.WALL) {
            actionEffect = PacmanActionEffect.BUMPED_INTO_WALL;
        } else if (other instanceof Pacman) {
            actionEffect = PacmanActionEffect.BUMPED_INTO_PACMAN;
        } else if (other instanceof Ghost && ((Ghost) other).getPowerPillDuration() == 0) {
            die();
            actionEffect = PacmanActionEffect.GAME_OVER;
        } else {
            if (other != null) ((Ghost) other).die();
            level.getTileAt(x, y).setEntity(null);
            x += dir.xOffset();
            y += dir.yOffset();
            target.setEntity(this);
            target.setType(PacmanTileType.EMPTY);
            if (type == PacmanTileType.DOT) {
                actionEffect = other != null ? PacmanActionEffect.ATE_GHOST_AND_DOT : PacmanActionEffect.ATE_DOT;
            } else if (type == PacmanTileType.POWERPILL) {
                actionEffect = other != null ? PacmanActionEffect.ATE_GHOST_AND_POWERPILL : PacmanActionEffect.ATE_POWERPILL;
            } else {
                actionEffect = other != null ? PacmanActionEffect.ATE_GHOST : PacmanActionEffect.MOVED_ON_EMPTY_TILE;
            }
        }
        return actionEffect;
    }

    void die() {
        dead = true;
        level.getTileAt(x, y).setEntity(null);
        eventSource.notifyListeners(new PacmanEvent(PacmanEvent.Type.DEATH_ANIMATION_REQUESTED, this));
    }

    public PacmanPercept perceive(Collection<GridEntity> entities) {
        return new PacmanPercept(((PacmanLevel) level).view(entities), x, y);
    }

    public PacmanActionEffect getActionEffect() {
        return actionEffect;
    }

    public PacmanEventSource getEventSource() {
        return eventSource;
    }
}
