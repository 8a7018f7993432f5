/*
 * Calls every listener, in the order added and on the caller's thread; a listener added twice
 * hears each event twice.
 */
package de.fh.pacman.event;

import java.util.ArrayList;
import java.util.List;

public class PacmanEventSource {

    private final List<PacmanEventListener> listeners = new ArrayList<>();

    public void addListener(PacmanEventListener listener) {
        listeners.add(listener);
    }

    public void notifyListeners(PacmanEvent event) {
        for (PacmanEventListener listener : listeners) {
            listener.handle(event);
        }
    }
}
