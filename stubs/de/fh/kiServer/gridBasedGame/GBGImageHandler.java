// Stand-in for the game server; its renderer is left out.
package de.fh.kiServer.gridBasedGame;

public class GBGImageHandler {

    public GBGImageHandler(GridBasedGame game) {
    }
}
