// Stand-in for the game server.
package de.fh.kiServer.gridBasedGame;

import java.util.ArrayList;
import java.util.List;

public class GridBasedLevel {

    private final Tile[][] tiles;
    private final List<Startposition> startPositions = new ArrayList<>();

    public GridBasedLevel(int width, int height) {
        tiles = new Tile[width][height];
    }

    public Tile[][] getTiles() {
        return tiles;
    }

    public Tile getTileAt(int x, int y) {
        return tiles[x][y];
    }

    public int getWidth() {
        return tiles.length;
    }

    public int getHeight() {
        return tiles[0].length;
    }

    public List<Startposition> getStartPositions() {
        return startPositions;
    }
}
