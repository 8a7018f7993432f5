/*
 * Moves a ghost one tile per action and settles what happens when it meets a wall, another ghost
 * or the Pacman. The power-pill duration, set from outside, decides which of the two dies when
 * ghost and Pacman meet, here and in Pacman.act alike. A dead ghost comes back through respawn to
 * the tile it was built on, and perceive builds its agent's percept from the whole board.
 */
package de.fh.pacman;

import de.fh.kiServer.game.Player;
import de.fh.kiServer.gridBasedGame.GridBasedLevel;
import de.fh.kiServer.gridBasedGame.Tile;
import de.fh.pacman.enums.GhostAction;
import de.fh.pacman.enums.GhostActionEffect;
import de.fh.pacman.enums.PacmanTileType;

import java.util.Arrays;
import java.util.Objects;

public class Ghost extends GameEntity {

    private final int startX;
    private final int startY;
    /**
     * Turns of fright left; above zero, meeting the Pacman kills the ghost instead of the Pacman.
     */
    private int powerPillDuration;

    public Ghost(String name, int x, int y, GridBasedLevel level, Player player) {
        super(name, x, y, level, player);
        startX = x;
        startY = y;
    }

    public GhostActionEffect act(GhostAction action) {
        Tile target = turn(action);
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
        stepOnto(target);
        return GhostActionEffect.MOVED;
    }

    public void respawn() {
        Tile start = level.getTileAt(startX, startY);
        // An occupied start tile leaves the ghost dead and unchanged, so respawn has to be tried
        // again later.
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
}
