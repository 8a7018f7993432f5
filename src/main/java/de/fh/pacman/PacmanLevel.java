/*
 * A grid of Pacman tiles that can count what is left to eat and draw a board with the living
 * entities on it.
 */
package de.fh.pacman;

import de.fh.kiServer.gridBasedGame.GridBasedLevel;
import de.fh.kiServer.gridBasedGame.GridEntity;
import de.fh.pacman.enums.PacmanTileType;

import java.util.Arrays;
import java.util.Collection;

public class PacmanLevel extends GridBasedLevel {

    public PacmanLevel(int width, int height) {
        super(width, height);
    }

    /**
     * Power pills count as dots too: a board with one pill and one dot gives 2.
     */
    public int countDots() {
        return (int) Arrays.stream(getTiles()).flatMap(Arrays::stream)
                .filter(tile -> tile.getType() == PacmanTileType.DOT || tile.getType() == PacmanTileType.POWERPILL).count();
    }

    // A copy of the board with the living entities given on it.
    PacmanTileType[][] view(Collection<GridEntity> entities) {
        PacmanTileType[][] view = new PacmanTileType[getWidth()][getHeight()];
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                view[x][y] = (PacmanTileType) getTileAt(x, y).getType();
            }
        }
        // An entity's mark hides the tile beneath, such as a dot under a ghost, and dead entities
        // leave the tile as it is.
        for (GridEntity entity : entities) {
            if (!entity.isDead()) {
                view[entity.getX()][entity.getY()] = entity instanceof Pacman ? PacmanTileType.PACMAN : PacmanTileType.GHOST;
            }
        }
        return view;
    }
}
