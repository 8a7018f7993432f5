package de.fh.pacman.enums;

// In the order of Direction, which the entities index with ordinal().
public enum GhostAction {
    GO_NORTH, GO_EAST, GO_SOUTH, GO_WEST
}
