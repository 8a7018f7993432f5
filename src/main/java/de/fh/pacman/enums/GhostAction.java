/*
 * A ghost's four moves, in Direction's order, which turn relies on.
 */
package de.fh.pacman.enums;

public enum GhostAction {
    GO_NORTH, GO_EAST, GO_SOUTH, GO_WEST
}
