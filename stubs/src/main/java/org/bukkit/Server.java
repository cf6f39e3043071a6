// Stand-in of the server's API: the one server, with its world, the players online and the plug-ins
// loaded from their jars, which plays each action that a console line names.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Exact lookup ignoring case, where Bukkit also accepts a name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    /** Loads a plug-in from its jar, or its classes folder: its plugin.yml, its main class, then onEnable(). */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init((String) description.get("name"), loader);
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((name, info) ->
                commands.put(name.toLowerCase(Locale.ROOT), new Command(name, info == null ? null : (String) info.get("usage"), plugin)));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Plays one line: "<player> /<command> [args...]", "<player> click <slot>", "<player> sneak",
     * "<player> die", "<player> grant <permission>", "<player> nick <display name>", or "<player>" alone.
     * A new name joins first. "/<command> [args...]" alone is run from the console.
     */
    public void perform(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].startsWith("/")) {
            command(message -> System.out.println("console: " + message), words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        Player player = getPlayer(words[0]);
        if (player == null) {
            // Joining here fires no PlayerJoinEvent, unlike Bukkit.
            player = new Player(words[0], new Location(world, 0, 64, 0));
            players.put(words[0].toLowerCase(Locale.ROOT), player);
            player.show("joined the game");
        }
        if (words.length == 1) {
            return;
        }
        if (words[1].startsWith("/")) {
            command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            return;
        }
        switch (words[1]) {
            case "click" -> click(player, Integer.parseInt(words[2]));
            case "sneak" -> player.sneaking = !player.sneaking;
            case "die" -> pluginManager.callEvent(new PlayerDeathEvent(player));
            case "grant" -> player.permissions.add(words[2]);
            case "nick" -> player.setDisplayName(words[2].replace("&", "\u00a7"));
            default -> System.out.println("Unknown action: " + line);
        }
    }

    private void command(CommandSender sender, String label, String[] args) {
        Command command = commands.get(label.toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (!command.getPlugin().onCommand(sender, command, label, args)) {
            sender.sendMessage(command.getUsage() == null ? "/" + command.getName() : command.getUsage().replace("<command>", label));
        }
    }

    private void click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        ItemStack current = slot >= 0 && slot < inventory.getSize() ? inventory.getItem(slot) : null;
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, current);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            player.show("click at slot " + slot + " cancelled");
        }
    }
}
