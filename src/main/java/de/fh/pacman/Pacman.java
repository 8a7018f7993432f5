/*
 * Moves the Pacman one tile per action and sorts the outcome into an effect, which it keeps until
 * the next act. Walls and other Pacmen stop it and an unscared ghost kills it; any other tile is
 * entered, its dot or pill and any scared ghost on it eaten, and the tile left empty.
 */
package de.fh.pacman;

import de.fh.kiServer.game.Player;
import de.fh.kiServer.gridBasedGame.GridBasedLevel;
import de.fh.kiServer.gridBasedGame.GridEntity;
import de.fh.kiServer.gridBasedGame.Tile;
import de.fh.pacman.enums.PacmanAction;
import de.fh.pacman.enums.PacmanActionEffect;
import de.fh.pacman.enums.PacmanTileType;

import java.util.Collection;

public class Pacman extends GameEntity {

    private PacmanActionEffect actionEffect;

    public Pacman(String name, int x, int y, GridBasedLevel level, Player player) {
        super(name, x, y, level, player);
    }

    public PacmanActionEffect act(PacmanAction action) {
        Tile target = turn(action);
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
            boolean ghost = other != null;
            if (ghost) ((Ghost) other).die();
            stepOnto(target);
            // type still holds the tile's kind from before this clearing, so the effect below is
            // chosen from it, e.g. a dot with a ghost on it gives ATE_GHOST_AND_DOT.
            target.setType(PacmanTileType.EMPTY);
            if (type == PacmanTileType.DOT) actionEffect = ghost ? PacmanActionEffect.ATE_GHOST_AND_DOT : PacmanActionEffect.ATE_DOT;
            else if (type == PacmanTileType.POWERPILL) actionEffect = ghost ? PacmanActionEffect.ATE_GHOST_AND_POWERPILL : PacmanActionEffect.ATE_POWERPILL;
            else actionEffect = ghost ? PacmanActionEffect.ATE_GHOST : PacmanActionEffect.MOVED_ON_EMPTY_TILE;
        }
        return actionEffect;
    }

    public PacmanPercept perceive(Collection<GridEntity> entities) {
        return new PacmanPercept(((PacmanLevel) level).view(entities));
    }

    public PacmanActionEffect getActionEffect() {
        return actionEffect;
    }
}
