// Stand-in for the game server.
package de.fh.kiServer.game.interfaces;

public interface IInputSource {

    void send(Object message) throws Exception;

    Object receive() throws Exception;
}
