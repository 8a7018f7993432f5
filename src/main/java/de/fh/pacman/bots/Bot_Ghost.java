/*
 * A ghost agent that answers each turn from the latest GhostPercept it has been sent, ignoring
 * every other message.
 */
package de.fh.pacman.bots;

import de.fh.kiServer.game.interfaces.IInputSource;
import de.fh.kiServer.gridBasedGame.Direction;
import de.fh.pacman.GhostPercept;
import de.fh.pacman.enums.GhostAction;
import de.fh.pacman.enums.PacmanTileType;

public class Bot_Ghost implements IInputSource {

    private GhostPercept percept;

    @Override
    public void send(Object message) {
        if (message instanceof GhostPercept) percept = (GhostPercept) message;
    }

    // Steps to the neighbour nearest the Pacman, or farthest from it while scared.
    @Override
    public Object receive() {
        PacmanTileType[][] view = percept.getView();
        // With no Pacman on the board, it aims at column 0, row 0.
        int pacmanX = 0;
        int pacmanY = 0;
        for (int x = 0; x < view.length; x++) {
            for (int y = 0; y < view[x].length; y++) {
                if (view[x][y] == PacmanTileType.PACMAN) {
                    pacmanX = x;
                    pacmanY = y;
                }
            }
        }
        // Negating the distances turns the search for the smallest into one for the largest.
        int sign = percept.getPowerPillDuration() > 0 ? -1 : 1;
        GhostAction best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (Direction dir : Direction.values()) {
            int x = percept.getPosX() + dir.xOffset();
            int y = percept.getPosY() + dir.yOffset();
            int distance = sign * (Math.abs(x - pacmanX) + Math.abs(y - pacmanY));
            // Only walls are skipped, so the step may lead onto another ghost; ties keep the
            // earlier of north, east, south, west, e.g. north and west both 2 away gives north.
            if (view[x][y] != PacmanTileType.WALL && distance < bestDistance) {
                best = GhostAction.values()[dir.ordinal()];
                bestDistance = distance;
            }
        }
        return best;
    }
}
