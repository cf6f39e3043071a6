/*
 * Drives the CustomHeadMessage plug-in with console-style lines passed to Server.perform, then
 * checks what players were shown, which entities the world holds and what rides the player. Before
 * each test a fresh Server is installed as the static Bukkit server, the plug-in is loaded from
 * target/classes and Steve joins holding chm.use. Assertions read Player.shown, where colour codes
 * are already stripped, so expected chat lines carry none.
 */
package us.zalveto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustomHeadMessageTest {
    private Server server;
    private CustomHeadMessage plugin;
    private Player steve;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        // Installed before load so that static Bukkit calls, such as the ones PlayerList.getPlayer
        // makes, reach this test's server and not the previous test's.
        Bukkit.setServer(server);
        plugin = (CustomHeadMessage) server.load(new File("target/classes"));
        // A name's first line makes that player join, so this line both adds Steve and grants the
        // permission, which is why getPlayer below finds him.
        server.perform("Steve grant chm.use");
        steve = server.getPlayer("Steve");
    }

    /** Each of starts begins a line that Steve was shown. */
    private void assertShown(String... starts) {
        // Any shown line may match, and only its start is compared, so neither order nor trailing
        // text is checked; the start doubles as the failure message.
        for (String start : starts) {
            assertTrue(steve.shown.stream().anyMatch(line -> line.startsWith(start)), start);
        }
    }

    @Test
    void helpMenuShowsItsComponents() {
        server.perform("Steve /chm");
        // Each help line is a chat component printed as its text, then its hover action and its
        // click action in brackets.
        assertShown("/chm - [SHOW_TEXT: Click to give example of /chm] [SUGGEST_COMMAND: /chm]",
                "/chm set - Sets custom message. [SHOW_TEXT: Click to give example of /chm set] [SUGGEST_COMMAND: /chm set [Message] [Item Under Message]]",
                "/chm remove - Removes current message. [SHOW_TEXT: Click to give example of /chm remove] [SUGGEST_COMMAND: /chm remove]",
                "or use the GUI! Click HERE to open it. [SHOW_TEXT: Click to open the GUI!] [RUN_COMMAND: /chmgui]");
    }

    @Test
    void setSpawnsAHiddenStandThatRidesThePlayer() {
        server.perform("Steve /chm set Old");
        // "_" becomes a space, &c becomes the red colour code and %name becomes the player's name,
        // as the expected values show.
        server.perform("Steve /chm set Hi_&cthere_%name");
        Entity stand = steve.getPassenger();
        // The name keeps its colour code because only Player.show strips codes, not the entity's
        // toString.
        assertEquals("ArmorStand \"Hi \u00a7cthere Steve\" (small, invisible, no gravity, name shown, velocity (0.0, 0.0, 0.0))", stand.toString());
        // After two sets the world holds one entity, so the stand from "Old" is gone.
        assertEquals(List.of(stand), steve.getWorld().entities);
        assertSame(steve.getLocation(), stand.getLocation());
        assertShown(">> Set your HeadMessage to Hi there Steve!");
    }

    @Test
    void setFillsEveryPlaceholderFromThePlayer() {
        server.perform("Steve /chm set %health_%world_%level_%lived_:)_%fancySmile_%flower_%star_%crown");
        // %lived is ticks since Steve joined, which grow with elapsed time, hence the \d+ pattern.
        assertTrue(steve.getPassenger().toString().matches("ArmorStand \"20\\.0\u00a7c\u2665 world 0 \\d+ \u263a \u30c4 \u273f \u272f \u265b\" .*"));
    }

    @Test
    void setWhileSneakingPushesTheStandUp() {
        // Toggles Player.sneaking; the expected velocity is one block upward.
        server.perform("Steve sneak");
        server.perform("Steve /chm set Hi");
        assertTrue(steve.getPassenger().toString().endsWith("velocity (0.0, 1.0, 0.0))"));
    }

    @Test
    void removeTakesTheStandOutOfTheWorld() {
        server.perform("Steve /chm set Hi");
        server.perform("Steve /chm remove");
        assertNull(steve.getPassenger());
        assertTrue(steve.getWorld().entities.isEmpty());
    }

    @Test
    void deathRemovesTheStand() {
        server.perform("Steve /chm set Hi");
        // Fires PlayerDeathEvent through the plugin manager.
        server.perform("Steve die");
        assertNull(steve.getPassenger());
        assertTrue(steve.getWorld().entities.isEmpty());
    }

    @Test
    void setWithoutMessageAndUnknownSubcommandShowTheErrorMenu() {
        for (String command : List.of("Steve /chm set", "Steve /chm foo")) {
            // Cleared so lines from the first command cannot satisfy the check for the second.
            steve.shown.clear();
            server.perform(command);
            assertShown("There was an error in your command.", "/chm set - Sets custom message. [SHOW_TEXT: Click to give example of /chm set] [SUGGEST_COMMAND: /chm set <Message>]");
        }
        assertTrue(steve.getWorld().entities.isEmpty());
    }

    @Test
    void guiCommandAnnouncesTheNextVersion() {
        server.perform("Steve /chmgui");
        assertEquals(">> This feature will come CustomHeadMessage v1.1!", steve.shown.get(steve.shown.size() - 1));
    }

    @Test
    void withoutPermissionBothCommandsOnlyShowTheBanner() {
        server.perform("Alex /chm set Hi");
        server.perform("Alex /chmgui");
        String banner = ">> This server is running Custom Head Message v1.0 by exampleauthor!";
        // The exact list proves that each refused command gives only the banner and a sound, and
        // no usage line, which Server.command would add if onCommand returned false.
        assertEquals(List.of("joined the game", banner, "sound NOTE_BASS", banner, "sound NOTE_BASS"), server.getPlayer("Alex").shown);
        assertTrue(steve.getWorld().entities.isEmpty());
    }

    @Test
    void chmGuiOpensTheMenu() {
        // Called directly rather than through /chmgui, whose reply is checked above.
        plugin.chmGUI(steve);
        assertSame(plugin.gui, steve.getOpenInventory());
        // getName keeps the bold code, while the shown "opened" line has it stripped.
        assertEquals("\u00a7lCustomHeadMessage", plugin.gui.getName());
        assertShown("opened \"CustomHeadMessage\" (36 slots)", "  10: 1 REDSTONE_COMPARATOR \"Current Message\" [Click to see",
                "  30: 1 ARROW \"Close\" [Exits the GUI.", "  32: 1 BARRIER \"Remove Head Message\" [Removes your HeadMessage.");
    }
}
