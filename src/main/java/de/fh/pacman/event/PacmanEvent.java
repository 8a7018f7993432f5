/*
 * A notice about one entity; GameEntity.die sends the only type, asking for a death animation.
 */
package de.fh.pacman.event;

import de.fh.kiServer.gridBasedGame.GridEntity;

public class PacmanEvent {

    public enum Type {
        DEATH_ANIMATION_REQUESTED
    }

    private final Type eventType;
    private final GridEntity entity;

    public PacmanEvent(Type eventType, GridEntity entity) {
        this.eventType = eventType;
        this.entity = entity;
    }

    public Type getEventType() {
        return eventType;
    }
}
