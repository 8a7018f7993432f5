// Example start of the stand-in game server: plays PacmanGame with one player on the console.
package de.fh.kiServer;

import de.fh.kiServer.game.Player;
import de.fh.kiServer.game.interfaces.IGameResult;
import de.fh.kiServer.game.interfaces.IInputSource;
import de.fh.pacman.PacmanGame;
import de.fh.pacman.PacmanGameResult;
import de.fh.pacman.PacmanPercept;
import de.fh.pacman.PacmanStartInfo;
import de.fh.pacman.PacmanStatistic;
import de.fh.pacman.enums.PacmanTileType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Main {

    static class Console implements IInputSource {
        private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        @Override
        public void send(Object message) {
            if (message instanceof PacmanStartInfo info) {
                System.out.println("Start at " + info.getStartX() + " " + info.getStartY() + ", at most " + info.getMaxTurns() + " turns");
                print(info.getPercept());
            } else if (message instanceof PacmanGameResult result) {
                System.out.println("Game over after " + result.getTurns() + " turns, " + result.getRemainingDots() + " dots left");
                print(result.getLastPercept());
            } else if (message instanceof PacmanPercept percept) {
                System.out.println("Turn " + percept.getTurn() + ", Pacman at " + percept.getPosX() + " " + percept.getPosY());
                print(percept);
            } else {
                System.out.println(message);
            }
        }

        private void print(PacmanPercept percept) {
            PacmanTileType[][] view = percept.getView();
            for (int y = 0; y < view[0].length; y++) {
                StringBuilder row = new StringBuilder();
                for (PacmanTileType[] column : view) {
                    row.append(column[y].getSymbol());
                }
                System.out.println(row);
            }
        }

        @Override
        public Object receive() throws IOException {
            System.out.println("Your action, e.g. \"GO_EAST\":");
            return in.readLine();
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: Main <level.pml> [games] [BOT_TYPE...]");
            return;
        }
        PacmanGame game = new PacmanGame();
        game.addPlayer(new Player("Console", "PacmanAgent", new Console()));
        for (int i = 2; i < args.length; i++) {
            game.addBot(args[i]);
        }
        game.getPacmanEventSource().addListener(event -> System.out.println(event.getEventType() + " at "
                + event.getEntity().getX() + " " + event.getEntity().getY()));
        List<IGameResult> results = new ArrayList<>();
        for (int i = 0; i < (args.length > 1 ? Integer.parseInt(args[1]) : 1); i++) {
            game.loadLevel(args[0]);
            IGameResult result = game.play();
            if (result == null) break;
            results.add(result);
        }
        if (results.isEmpty()) return;
        PacmanStatistic statistic = (PacmanStatistic) game.calcStatistic(results);
        System.out.println(statistic.getNrOfGames() + " games, win rate " + statistic.getWinRate() + "%, "
                + statistic.getAvrgRemainingDots() + " of " + statistic.getTotalDots() + " dots left on average, "
                + statistic.getMinTurns().getTurns() + " to " + statistic.getMaxTurns().getTurns() + " turns");
    }
}
