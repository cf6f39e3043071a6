/*
 * Drives the GameModeChange plug-in with Server.perform lines and checks its menus, the game modes
 * it sets, the sounds it plays and the config.yml it writes. Each test first deletes the config,
 * then restarts: a fresh Server becomes the static Bukkit server, the plug-in is loaded from
 * target/classes and Steve joins holding gmc.use. A test can call restart again to load the
 * plug-in anew after changing the config, as the permission test does. Menu contents are read from
 * the lines Player.openInventory shows for each filled slot.
 */
package us.zalveto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameModeChangeTest {
    /**
     * Relative to the working directory; deleted before each test so every run starts without a
     * saved config.
     */
    private final File config = new File("plugins/GameModeChange/config.yml");
    private Server server;
    private Player steve;

    @BeforeEach
    void start() throws Exception {
        config.delete();
        restart();
    }

    private void restart() throws Exception {
        server = new Server();
        Bukkit.setServer(server);
        server.load(new File("target/classes"));
        server.perform("Steve grant gmc.use");
        steve = server.getPlayer("Steve");
    }

    /** Each of starts begins a line that Steve was shown. */
    private void assertShown(String... starts) {
        for (String start : starts) {
            assertTrue(steve.shown.stream().anyMatch(line -> line.startsWith(start)), start);
        }
    }

    @Test
    void startPrintsTheBannerAndWritesTheConfig() throws Exception {
        config.delete();
        // System.out is captured only while the plug-in loads, and restored in finally so that a
        // failing load still leaves output pointing at the console.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            restart();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Plugin: GameModeChanger"));
        String written = Files.readString(config.toPath());
        // The written file must hold all three default keys, so the defaults are copied out on
        // first start.
        assertTrue(written.contains("permission-denied-message: '&c") && written.contains("deny-sound: VILLAGER_NO")
                && written.contains("menu-open-sound: CHEST_OPEN"), written);
    }

    @Test
    void gmOpensTheMenu() {
        server.perform("Steve /gm");
        // Slot 8 is a player head that names the target's current mode and owner.
        assertShown("opened \"Steve\" (9 slots)", "  0: 1 APPLE \"Survival Mode\"", "  1: 1 GOLDEN_APPLE \"Creative Mode\"",
                "  8: 1 SKULL_ITEM:3 \"Steve's Game Mode\" [Survival] owner Steve", "sound CHEST_OPEN");
    }

    @Test
    void clicksSetTheGameMode() {
        server.perform("Steve /gm");
        server.perform("Steve click 1");
        assertEquals(GameMode.CREATIVE, steve.getGameMode());
        // The cancelled line comes from Server.click, which reports that the plug-in cancelled the
        // click event.
        assertShown("closed \"Steve\"", "Set your Game Mode to Creative!", "click at slot 1 cancelled");
        server.perform("Steve /gm");
        server.perform("Steve click 0");
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        assertShown("Set your Game Mode to Survival!");
    }

    @Test
    void gmForAnotherPlayerSetsTheirMode() {
        // The nickname's & becomes a colour code, which Player.show strips, so messages name "Al".
        server.perform("Alex nick &aAl");
        server.perform("Steve /gm Alex");
        assertShown("opened \"Alex\" (9 slots)", "  8: 1 SKULL_ITEM:3 \"Al's Game Mode\" [Survival] owner Alex");
        server.perform("Steve click 1");
        assertEquals(GameMode.CREATIVE, server.getPlayer("Alex").getGameMode());
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        assertShown("Set Al to Creative!");
    }

    @Test
    void gmForAPlayerOffline() {
        server.perform("Steve /gm Nobody");
        // The last line shown is the reply to the lookup of a name that never joined.
        assertEquals("Nobody is not online!", steve.shown.get(steve.shown.size() - 1));
    }

    @Test
    void clicksOutsideTheMenuItemsChangeNothing() {
        server.perform("Steve /gm");
        server.perform("Steve click 4");
        // Slot 20 lies past the 9-slot menu, so the click event carries no current item.
        server.perform("Steve click 20");
        server.perform("Alex grant gmc.use");
        server.perform("Alex /gm");
        // Steve now has Alex's menu open, not one created for his own /gm.
        steve.openInventory(server.getPlayer("Alex").getOpenInventory());
        server.perform("Steve click 1");
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        assertEquals(GameMode.SURVIVAL, server.getPlayer("Alex").getGameMode());
        // After the slot 20 line come exactly four lines: "opened" and slots 0, 1 and 8 of Alex's
        // menu; with slot 8 last, the final click showed Steve nothing, not even a cancellation.
        assertEquals("click at slot 20 cancelled", steve.shown.get(steve.shown.size() - 5));
        assertTrue(steve.shown.get(steve.shown.size() - 1).startsWith("  8: "));
    }

    @Test
    void withoutPermissionTheConfiguredMessageAndSound() throws Exception {
        // Written before restart so the plug-in reads it on load; CHEST_OPEN differs from the
        // default VILLAGER_NO, so the check proves that the file is read.
        Files.writeString(config.toPath(), "permission-denied-message: '&eNo entry'\ndeny-sound: CHEST_OPEN\n");
        restart();
        // A line starting with "/" runs from the console, whose replies are printed and reach no
        // player.
        server.perform("/gm");
        server.perform("Alex /gm");
        assertEquals(List.of("joined the game", "No entry", "sound CHEST_OPEN"), server.getPlayer("Alex").shown);
    }
}
