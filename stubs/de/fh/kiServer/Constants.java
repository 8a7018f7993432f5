// Stand-in for the game server.
package de.fh.kiServer;

public class Constants {

    public static boolean TOURNAMENT_MODE = Boolean.getBoolean("tournament");
}
