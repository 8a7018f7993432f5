// Stand-in for the game server: its constants.
package de.fh.kiServer;

public class Constants {

    public static boolean TOURNAMENT_MODE = Boolean.getBoolean("tournament");
}
