// Stand-in for the game server: an entity on the grid, moved by the game's subclasses.
package de.fh.kiServer.gridBasedGame;

import de.fh.kiServer.game.Player;

public abstract class GridEntity {

    protected final String name;
    protected final GridBasedLevel level;
    protected final Player player;
    protected int x;
    protected int y;
    protected Direction dir;
    protected boolean dead;

    public GridEntity(String name, int x, int y, GridBasedLevel level, Player player) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.level = level;
        this.player = player;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Direction getDir() {
        return dir;
    }

    public void setDir(Direction dir) {
        this.dir = dir;
    }

    public boolean isDead() {
        return dead;
    }
}
