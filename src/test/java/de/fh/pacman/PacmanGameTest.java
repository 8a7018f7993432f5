/*
 * Plays whole games against scripted players and checks what each one is sent. Script records
 * every message and hands out its answers in order, then null once they run out; level writes a
 * board to a temporary .pml file, and game loads it and adds a Pacman and a ghost player where
 * given. Views are indexed [column][row].
 */
package de.fh.pacman;

import de.fh.kiServer.Constants;
import de.fh.kiServer.game.Player;
import de.fh.kiServer.game.event.GameEvent;
import de.fh.kiServer.game.interfaces.IGameResult;
import de.fh.kiServer.game.interfaces.IInputSource;
import de.fh.pacman.enums.GhostAction;
import de.fh.pacman.enums.GhostActionEffect;
import de.fh.pacman.enums.PacmanActionEffect;
import de.fh.pacman.event.PacmanEvent;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import static de.fh.pacman.enums.PacmanAction.*;
import static de.fh.pacman.enums.PacmanActionEffect.*;
import static de.fh.pacman.enums.PacmanTileType.*;
import static org.junit.jupiter.api.Assertions.*;

class PacmanGameTest {

    static class Script implements IInputSource {
        final List<Object> sent = new ArrayList<>();
        final LinkedList<Object> answers;

        Script(Object... answers) {
            this.answers = new LinkedList<>(List.of(answers));
        }

        public void send(Object message) {
            sent.add(message);
        }

        public Object receive() {
            return answers.poll();
        }

        <T> List<T> got(Class<T> type) {
            return sent.stream().filter(type::isInstance).map(type::cast).toList();
        }
    }

    static String level(String rows) throws Exception {
        return Files.writeString(Files.createTempFile("level", ".pml"), rows).toString();
    }

    static PacmanGame game(String level, Script pacman, Script ghost) throws Exception {
        PacmanGame game = new PacmanGame();
        game.loadLevel(level(level));
        if (pacman != null) game.addPlayer(new Player("Pacman", "PacmanAgent", pacman));
        if (ghost != null) game.addPlayer(new Player("Ghost", "GhostAgent", ghost));
        return game;
    }

    @Test
    void playsAGameWhereThePacmanEatsAScaredGhostThatRespawns() throws Exception {
        // The first answer is quoted JSON; the pill at column 3 then scares the ghost at column 5
        // for 3 turns.
        Script pacman = new Script("\"GO_NORTH\"", GO_EAST, GO_EAST, GO_EAST, GO_EAST, GO_EAST, GO_EAST);
        GhostAction n = GhostAction.GO_NORTH;
        Script ghost = new Script(n, n, n, n);
        PacmanGame game = game("#########\n#>.o ^ .#\n#########", pacman, ghost);
        game.getPacmanConfig().setPowerPillDuration(3);
        game.play();
        assertEquals(200, ((PacmanStartInfo) pacman.sent.get(0)).getMaxTurns());
        // Bump north, then dot, pill, empty tile, the scared ghost, empty tile and the last dot
        // from column 2 to 7: seven turns, no dots left.
        assertEquals(List.of(BUMPED_INTO_WALL, ATE_DOT, ATE_POWERPILL, MOVED_ON_EMPTY_TILE, ATE_GHOST, MOVED_ON_EMPTY_TILE, ATE_DOT), pacman.got(PacmanActionEffect.class));
        // Percepts before the pill show 0, the one in the turn it is eaten 3, the next 2; once
        // eaten, the ghost gets no more.
        assertEquals(List.of(0, 0, 3, 2), ghost.got(GhostPercept.class).stream().map(GhostPercept::getPowerPillDuration).toList());
        List<PacmanPercept> percepts = pacman.got(PacmanPercept.class);
        // In percept 5 the Pacman stands on the ghost's start tile, and percept 6, after the
        // Pacman moves on, shows the ghost back on it.
        assertEquals(List.of(PACMAN, GHOST), List.of(percepts.get(5).getView()[5][1], percepts.get(6).getView()[5][1]));
        PacmanGameResult result = pacman.got(PacmanGameResult.class).get(0);
        assertEquals(List.of(7, 0), List.of(result.getTurns(), result.getRemainingDots()));
        assertSame(result, ghost.got(PacmanGameResult.class).get(0));
    }

    @Test
    void aScaredGhostWalkingIntoThePacmanDiesAndANullActionEndsTheGame() throws Exception {
        Script pacman = new Script(GO_WEST, GO_EAST, GO_EAST);
        GhostAction n = GhostAction.GO_NORTH;
        Script ghost = new Script(n, n, GhostAction.GO_WEST);
        // The script ends after three answers, so the fourth answer is null.
        assertEquals(4, ((PacmanGameResult) game("#######\n#o>.^.#\n#######", pacman, ghost).play()).getTurns());
        assertEquals(List.of(ATE_POWERPILL, MOVED_ON_EMPTY_TILE, ATE_DOT, ATE_GHOST_AND_DOT), pacman.got(PacmanActionEffect.class));
        // The ghost bumps north twice, then, scared, walks west into the Pacman at column 3 and
        // dies.
        assertEquals(GhostActionEffect.DIED, ghost.got(GhostActionEffect.class).get(2));
    }

    @Test
    void anUnscaredGhostOrAWrongAnswerEndsTheGameAndPlayNeedsOnePacman() throws Exception {
        Script pacman = new Script(GO_EAST, GO_NORTH, "GO_EAST");
        PacmanGame game = game("#####\n#>^.#\n#####", pacman, new Script(GhostAction.GO_WEST));
        List<PacmanEvent> events = new ArrayList<>();
        game.getPacmanEventSource().addListener(events::add);
        // The Pacman walks east into the unscared ghost and dies in turn 1, and the listener gets
        // no event.
        assertEquals(1, ((PacmanGameResult) game.play()).getTurns());
        assertTrue(events.isEmpty());
        game.loadLevel(level("#####\n#>^.#\n#####"));
        Constants.TOURNAMENT_MODE = true;
        assertEquals(2, ((PacmanGameResult) game.play()).getTurns());
        // The flag is static, so it is switched back for the other tests.
        Constants.TOURNAMENT_MODE = false;
        // Over all games here, the Pacman was sent only this one effect.
        assertEquals(List.of(BUMPED_INTO_WALL), pacman.got(PacmanActionEffect.class));
        assertEquals(1, events.size());
        // An answer that is no JSON gets the Pacman kicked, and then no game starts.
        game.loadLevel(level("#####\n#>.^#\n#####"));
        assertEquals(1, ((PacmanGameResult) game.play()).getTurns());
        assertNull(game.play());
        game.addPlayer(new Player("A", "PacmanAgent", new Script()));
        game.addPlayer(new Player("B", "PacmanAgent", new Script()));
        assertNull(game.play());
    }

    @Test
    void aBotChasesThePacmanAndFleesWhileScaredUntilTheMaxTurnsOfPacmanCfg() throws Exception {
        Path cfg = Path.of("pacman.cfg");
        Files.deleteIfExists(cfg);
        new PacmanGame();
        // Building a game writes a default pacman.cfg; its limit is cut to 3 before the game below
        // reads it.
        Files.writeString(cfg, Files.readString(cfg).replace("<maxTurns>200", "<maxTurns>3"));
        Script pacman = new Script(GO_NORTH, GO_EAST, GO_NORTH);
        PacmanGame game = game("#####\n#>o #\n#  .#\n# ^ #\n#####", pacman, null);
        Files.delete(cfg);
        game.addBot("BLINKY");
        assertEquals(3, ((PacmanGameResult) game.play()).getTurns());
        List<PacmanPercept> percepts = pacman.got(PacmanPercept.class);
        // Turn 1: from (2,3), north and west are both 2 from the Pacman at (1,1), so the bot takes
        // north; turn 2, scared, it scores north 0 and the rest -2, so it takes east to (3,2).
        assertEquals(List.of(GHOST, GHOST), List.of(percepts.get(1).getView()[2][2], percepts.get(2).getView()[3][2]));
    }

    @Test
    void namesBotsByTypeAndRestartsTheNumbersWhenAGameStops() {
        PacmanGame game = new PacmanGame();
        assertEquals("BLINKY_1", game.createBotPlayer("BLINKY").getName());
        assertEquals("PINKY_2", game.createBotPlayer("PINKY").getName());
        // The counter runs across types until a stopped game resets it.
        game.handle(new GameEvent(GameEvent.EventType.GAME_STOPPED));
        assertEquals("CLYDE_1", game.createBotPlayer("CLYDE").getName());
    }

    @Test
    void calculatesTheStatistic() throws Exception {
        List<IGameResult> results = new ArrayList<>();
        for (int turns : new int[]{5, 3, 5}) {
            PacmanGameResult result = new PacmanGameResult();
            result.setTurns(turns);
            result.setRemainingDots(turns == 3 ? 7 : 0);
            results.add(result);
        }
        // Dots left 0, 7 and 0 average to 2, and one pill plus one dot make 2 in all; two of three
        // games are won; of the two 5-turn results the first is kept.
        PacmanStatistic s = (PacmanStatistic) game("###\n#o#\n#.#\n###", null, null).calcStatistic(results);
        assertEquals(List.of(3, 2, 2, 2.0 / 3 * 100, results.get(1), results.get(0)), List.of(s.getNrOfGames(),
                s.getAvrgRemainingDots(), s.getTotalDots(), s.getWinRate(), s.getMinTurns(), s.getMaxTurns()));
    }
}
