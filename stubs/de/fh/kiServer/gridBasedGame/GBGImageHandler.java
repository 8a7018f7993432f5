// Stand-in for the game server: the base its renderer draws a game with. The renderer itself
// is not part of the stand-in.
package de.fh.kiServer.gridBasedGame;

public class GBGImageHandler {

    protected final GridBasedGame game;

    public GBGImageHandler(GridBasedGame game) {
        this.game = game;
    }
}
