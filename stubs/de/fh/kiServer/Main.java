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
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Main {

    static class Console implements IInputSource {
        private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        @Override
        public void send(Object message) {
            PacmanPercept percept = null;
            if (message instanceof PacmanStartInfo info) {
                System.out.println("Start, at most " + info.getMaxTurns() + " turns");
                percept = info.getPercept();
            } else if (message instanceof PacmanGameResult result) {
                System.out.println("Game over after " + result.getTurns() + " turns, " + result.getRemainingDots() + " dots left");
                percept = result.getLastPercept();
            } else if (message instanceof PacmanPercept turn) {
                System.out.println("Turn " + turn.getTurn());
                percept = turn;
            } else {
                System.out.println(message);
            }
            for (int y = 0; percept != null && y < percept.getView()[0].length; y++) {
                StringBuilder row = new StringBuilder();
                for (PacmanTileType[] column : percept.getView()) {
                    row.append(column[y].getSymbol());
                }
                System.out.println(row);
            }
        }

        @Override
        public Object receive() throws Exception {
            System.out.println("Action:");
            return in.readLine();
        }
    }

    public static void main(String[] args) throws Exception {
        PacmanGame game = new PacmanGame();
        game.addPlayer(new Player("Console", "PacmanAgent", new Console()));
        for (int i = 2; i < args.length; i++) {
            game.addBot(args[i]);
        }
        game.getPacmanEventSource().addListener(event -> System.out.println(event.getEventType()));
        List<IGameResult> results = new ArrayList<>();
        for (int i = 0; i < (args.length > 1 ? Integer.parseInt(args[1]) : 1); i++) {
            game.loadLevel(args[0]);
            IGameResult result = game.play();
            if (result == null) break;
            results.add(result);
        }
        if (results.isEmpty()) return;
        PacmanStatistic statistic = (PacmanStatistic) game.calcStatistic(results);
        System.out.println(statistic.getNrOfGames() + " games, won " + statistic.getWinRate() + "%, dots left "
                + statistic.getAvrgRemainingDots() + " of " + statistic.getTotalDots() + ", turns "
                + statistic.getMinTurns().getTurns() + " to " + statistic.getMaxTurns().getTurns());
    }
}
