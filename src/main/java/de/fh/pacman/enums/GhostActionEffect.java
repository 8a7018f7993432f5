/*
 * What a ghost's move led to; GAME_OVER means it killed the Pacman.
 */
package de.fh.pacman.enums;

public enum GhostActionEffect {
    MOVED, BUMPED_INTO_WALL, BUMPED_INTO_GHOST, DIED, GAME_OVER
}
