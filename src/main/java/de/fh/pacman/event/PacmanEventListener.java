/*
 * Called by a PacmanEventSource once for each event it sends.
 */
package de.fh.pacman.event;

public interface PacmanEventListener {

    void handle(PacmanEvent event);
}
