// Stand-in for the game server.
package de.fh.kiServer.game.event;

public class GameEvent {

    public enum EventType {
        GAME_STOPPED, GAME_OVER
    }

    private final EventType eventType;

    public GameEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
