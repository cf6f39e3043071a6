/*
 * A Bukkit plugin that lets a player open a nine-slot chest menu and switch their own or another
 * online player's game mode between survival and creative. The gm command checks permission,
 * creates a menu titled with the target's name, and records it under the viewer's UUID. It then
 * calls open to fill slots 0, 1 and 8 and show the menu. The click listener acts only on that
 * recorded menu, matches the clicked item's display name, and finds the target from the menu
 * title. The fields gui, pl and pm carry state from onCommand into open, so onCommand must set
 * them first.
 */
package us.zalveto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class GameModeChange extends JavaPlugin implements Listener{

    /**
     * Copying defaults and saving ensures the keys read later (permission-denied-message,
     * deny-sound, menu-open-sound) exist in the saved config; registering this instance routes
     * inventory clicks to click.
     */
    public void onEnable() {
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        System.out.println("-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
        System.out.println("Plugin: GameModeChanger");
        System.out.println("Author: sampleauthor");
        System.out.println("Version: 1.8+");
        System.out.println("License: Sample Standard");
        System.out.println("-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
    }

    public Inventory gui;
    /**
     * Keyed by the viewer's UUID; a later gm by the same player overwrites the entry, so only
     * their newest menu reacts to clicks.
     */
    private final Map<UUID, Inventory> menus = new HashMap<UUID, Inventory>();
    /**
     * Damage value 3 selects the player-head form of the skull item; pm is its meta and is reused
     * by every menu built.
     */
    public ItemStack pl = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
    public SkullMeta pm = (SkullMeta)pl.getItemMeta();

    /**
     * p is the viewer and t the player whose mode is shown; gui must already exist and pm's owner
     * must be set, which onCommand does just before calling this.
     */
    public void open(Player p, Player t){

        ItemStack sur = new ItemStack(Material.APPLE);
        ItemMeta sm = sur.getItemMeta();
        ArrayList<String> sl = new ArrayList<String>();
        sm.setDisplayName("" + ChatColor.RED + ChatColor.BOLD + "Survival Mode");
        sl.add(ChatColor.GRAY + "Click to set Survival Mode!");
        sm.setLore(sl);
        sur.setItemMeta(sm);

        ItemStack cre = new ItemStack(Material.GOLDEN_APPLE);
        ItemMeta cm = cre.getItemMeta();
        ArrayList<String> cl = new ArrayList<String>();
        cm.setDisplayName("" + ChatColor.GREEN + ChatColor.BOLD + "Creative Mode");
        cl.add(ChatColor.GRAY + "Click to set Creative Mode!");
        cm.setLore(cl);
        cre.setItemMeta(cm);

        pm.setDisplayName("" + ChatColor.YELLOW + ChatColor.BOLD + t.getDisplayName() + "'s Game Mode");
        // Clearing the lore first means a target in neither creative nor survival (for example
        // adventure) gets no mode line instead of one left over from an earlier menu.
        pm.setLore(null);
        pl.setItemMeta(pm);
        if(t.getGameMode() == GameMode.CREATIVE){
            ArrayList<String> creat = new ArrayList<String>();
            creat.add(ChatColor.GRAY + "Creative");
            pm.setLore(creat);
            pl.setItemMeta(pm);
        }else if(t.getGameMode() == GameMode.SURVIVAL){
            ArrayList<String> survi = new ArrayList<String>();
            survi.add(ChatColor.GRAY + "Survival");
            pm.setLore(survi);
            pl.setItemMeta(pm);
        }

        // Slots 0 and 1 hold the buttons and slot 8 the head; click recognises the buttons by
        // display name, not by slot.
        gui.setItem(0, sur);
        gui.setItem(1, cre);
        gui.setItem(8, pl);

        p.openInventory(gui);

    }

    @EventHandler
    public void click(InventoryClickEvent e){
        if(!(e.getWhoClicked() instanceof Player)){
            return;
        }
        Player p = (Player) e.getWhoClicked();
        Inventory menu = menus.get(p.getUniqueId());
        // Clicks in any inventory other than this player's recorded menu pass through untouched.
        if(menu == null || !menu.equals(e.getInventory())){
            return;
        }
        // Cancelling before the slot check blocks item movement in the whole open view, including
        // the player's own inventory below the menu.
        e.setCancelled(true);

        // Raw slots 0 to 8 are the menu itself; 9 and above belong to the player's inventory and
        // negative values fall outside the window.
        if(e.getRawSlot() < 0 || e.getRawSlot() >= menu.getSize()){
            return;
        }

        if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName()){
            return;
        }

        if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("" + ChatColor.RED + ChatColor.BOLD + "Survival Mode")){
            // the menu title is the target player's name
            Player ps = Bukkit.getPlayerExact(e.getInventory().getName());

            p.closeInventory();
            ps.setGameMode(GameMode.SURVIVAL);

            if(ps != p){
                p.sendMessage(ChatColor.DARK_AQUA + "Set " + ChatColor.AQUA + ps.getDisplayName() + ChatColor.DARK_GRAY + " to Survival!");
            }else{
                p.sendMessage(ChatColor.DARK_AQUA + "Set your Game Mode to Survival!");
            }


        }else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("" + ChatColor.GREEN + ChatColor.BOLD + "Creative Mode")){
            // As in the survival branch, the menu title holds the target's exact name.
            Player ps = Bukkit.getPlayerExact(e.getInventory().getName());

            p.closeInventory();
            ps.setGameMode(GameMode.CREATIVE);

            if(ps != p){
                p.sendMessage(ChatColor.DARK_AQUA + "Set " + ChatColor.AQUA + ps.getDisplayName() + ChatColor.DARK_GRAY + " to Creative!");
            }else{
                p.sendMessage(ChatColor.DARK_AQUA + "Set your Game Mode to Creative!");
            }

        }

    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if(!(sender instanceof Player)){
            sender.sendMessage("Only players can use this command!");
            return true;
        }
        Player p = (Player)sender;
        if(!(p.hasPermission("gmc.use"))){
            // Ampersands in the configured text become section signs, so "&cNo" turns into red
            // "No".
            String permissiondenymessage = this.getConfig().getString("permission-denied-message").replace("&", "§");
            p.sendMessage(permissiondenymessage);
            // Sound.valueOf throws IllegalArgumentException if the configured name is not a Sound
            // constant.
            p.playSound(p.getLocation(), Sound.valueOf(this.getConfig().getString("deny-sound")), 10, 10);
            return true;
        }
        if(cmd.getName().equalsIgnoreCase("gm")){
            if(args.length < 1){
                pm.setOwner(p.getName());
                pl.setItemMeta(pm);
                gui = Bukkit.createInventory(p, 9, p.getName());
                menus.put(p.getUniqueId(), gui);
                open(p, p);
                p.playSound(p.getLocation(), Sound.valueOf(this.getConfig().getString("menu-open-sound")), 10, 10);
                return true;
            }else if(args.length >= 1){
                // Bukkit.getPlayer also matches name prefixes, so "Ste" can resolve to an online
                // "Steve"; the menu title uses the full name, which lets getPlayerExact in click
                // find that player.
                Player arg = Bukkit.getPlayer(args[0]);
                if(arg == null){p.sendMessage(ChatColor.AQUA +
                        args[0] + ChatColor.DARK_AQUA + " is not online!");
                    return true;}
                pm.setOwner(arg.getName());
                pl.setItemMeta(pm);
                gui = Bukkit.createInventory(p, 9, arg.getName());
                menus.put(p.getUniqueId(), gui);
                open(p, arg);
                p.playSound(p.getLocation(), Sound.valueOf(this.getConfig().getString("menu-open-sound")), 10, 10);
                return true;
            }
        }
        // Returning false makes Bukkit send the command's usage text.
        return false;
    }

}
