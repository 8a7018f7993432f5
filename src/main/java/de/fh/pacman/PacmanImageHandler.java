/*
 * Hands a Pacman game to the grid game's image handler, adding nothing.
 */
package de.fh.pacman;

import de.fh.kiServer.gridBasedGame.GBGImageHandler;

public class PacmanImageHandler extends GBGImageHandler {

    public PacmanImageHandler(PacmanGame game) {
        super(game);
    }
}
