/*
 * The Pacman's moves in Direction's order; fromJSON needs a quoted JSON string such as "GO_EAST"
 * and throws otherwise.
 */
package de.fh.pacman.enums;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public enum PacmanAction {
    GO_NORTH, GO_EAST, GO_SOUTH, GO_WEST;

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static PacmanAction fromJSON(String json) throws JsonProcessingException {
        return MAPPER.readValue(json, PacmanAction.class);
    }
}
