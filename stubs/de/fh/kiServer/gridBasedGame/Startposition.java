// Stand-in for the game server.
package de.fh.kiServer.gridBasedGame;

public class Startposition {

    public record StartConfig(Direction direction) {
        public Direction getDirection() {
            return direction;
        }
    }

    private final int x;
    private final int y;
    private final StartConfig config;

    public Startposition(int x, int y, Direction direction) {
        this.x = x;
        this.y = y;
        this.config = new StartConfig(direction);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public StartConfig getConfig() {
        return config;
    }
}
