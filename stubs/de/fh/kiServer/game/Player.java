// Stand-in for the game server.
package de.fh.kiServer.game;

import de.fh.kiServer.game.interfaces.IInputSource;

public class Player {

    private final String name;
    private final Object type;
    private final IInputSource inputSource;
    private boolean playing;

    public Player(String name, Object type, IInputSource inputSource) {
        this.name = name;
        this.type = type;
        this.inputSource = inputSource;
    }

    public String getName() {
        return name;
    }

    public Object getType() {
        return type;
    }

    public IInputSource getInputSource() {
        return inputSource;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public String toString() {
        return name;
    }
}
