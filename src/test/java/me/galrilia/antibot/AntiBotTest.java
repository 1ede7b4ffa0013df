/*
 * Drives the plugin end to end through the stub Server: before each test the saved config is
 * deleted, a fresh server loads and enables the plugin, and Steve joins without permissions. Tests
 * send typed lines, then check the returned event's cancelled flag, the messages received and each
 * player's code read via AntiBot.instance.
 */
package me.galrilia.antibot;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.*;

class AntiBotTest {
    private final Path config = Path.of("plugins/AntiBot/config.yml");
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Clears the config that command() edits, so every test starts from the defaults.
        Files.deleteIfExists(this.config);
        this.server = new Server();
        this.server.run("join Steve");
    }

    private VerificationCode code(final String name) {
        return AntiBot.instance.getPlayerCode(this.server.players.get(name));
    }

    @Test
    void join() throws Exception {
        // Sam has antibot.bypass and Alex is op, so neither of them gets a code.
        this.server.run("join Sam antibot.bypass");
        this.server.run("join Alex op");
        assertTrue(this.server.players.get("Steve").messages.get(0).contains(this.code("Steve").getCode()));
        assertNull(this.code("Sam"));
        assertNull(this.code("Alex"));
    }

    @Test
    void chat() throws Exception {
        List<String> said = this.server.players.get("Steve").messages;
        assertTrue(this.server.run("chat Steve hello").isCancelled());
        assertNotEquals(said.get(0), said.get(1));
        assertTrue(said.get(1).contains(this.code("Steve").getCode()));
        assertTrue(this.server.run("chat Steve " + this.code("Steve").getCode()).isCancelled());
        assertTrue(said.get(2).endsWith("You can now talk in chat!"));
        assertFalse(this.server.run("chat Steve hello").isCancelled());
    }

    @Test
    void moveDamageQuit() throws Exception {
        this.server.run("join Alex");
        assertTrue(this.server.run("damage Steve").isCancelled());
        assertTrue(this.server.run("target Steve").isCancelled());
        assertFalse(this.server.run("move Steve").isCancelled());
        // Damage and targeting are blocked for Steve, yet with the default config a move passes
        // and clears his code.
        assertNull(this.code("Steve"));
        this.server.run("quit Alex");
        assertTrue(AntiBot.instance.botcodes.isEmpty());
    }

    @Test
    void command() throws Exception {
        List<String> said = this.server.console.messages;
        this.server.run("/antibot");
        this.server.run("/antibot help");
        // Bare /antibot and /antibot help together print eight console lines, so the reload reply
        // lands at index 8.
        assertEquals(8, said.size());
        // Replaces verify with block and disables letters in the saved file before reloading.
        Files.writeString(this.config, Files.readString(this.config).replace("verify", "block").replace("letters: true", "letters: false"));
        this.server.run("/antibot reload");
        assertTrue(said.get(8).endsWith("reloaded."));
        this.server.run("join Bob");
        assertTrue(this.server.run("move Bob").isCancelled());
        assertTrue(this.code("Bob").getCode().matches("\\d{5}"));
    }
}
