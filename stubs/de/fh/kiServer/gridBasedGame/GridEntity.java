// Stand-in for the game server.
package de.fh.kiServer.gridBasedGame;

import de.fh.kiServer.game.Player;

public abstract class GridEntity {

    protected final GridBasedLevel level;
    protected int x;
    protected int y;
    protected Direction dir;
    protected boolean dead;

    public GridEntity(String name, int x, int y, GridBasedLevel level, Player player) {
        this.x = x;
        this.y = y;
        this.level = level;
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
