/*
 * A Bukkit plugin that puts a colored text label above a player's head by using the custom name of
 * a small, invisible armor stand that rides the player. onCommand handles /chm (help, set, remove)
 * and /chmgui, and builds clickable help lines from server chat components that either suggest or
 * run commands when clicked. deathRemove deletes whatever is riding a player when that player
 * dies, so a label does not outlive its owner. chmGUI builds a 36-slot menu and stores it in the
 * gui field, which all players share.
 */
package us.zalveto;

import java.util.ArrayList;

import net.minecraft.server.v1_8_R1.ChatClickable;
import net.minecraft.server.v1_8_R1.ChatHoverable;
import net.minecraft.server.v1_8_R1.ChatMessage;
import net.minecraft.server.v1_8_R1.ChatModifier;
import net.minecraft.server.v1_8_R1.EnumClickAction;
import net.minecraft.server.v1_8_R1.EnumHoverAction;
import net.minecraft.server.v1_8_R1.IChatBaseComponent;
import net.minecraft.server.v1_8_R1.MinecraftServer;
import net.minecraft.server.v1_8_R1.PlayerList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

@SuppressWarnings("deprecation")
public class CustomHeadMessage extends JavaPlugin implements Listener{

	/**
	 * Registering this instance as a listener is what lets deathRemove receive death events;
	 * without it, labels would stay after death.
	 */
	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * There is one field for the whole plugin, not one per player, so each chmGUI call replaces it
	 * and it only ever holds the most recently built menu.
	 */
	public Inventory gui;
	public ArrayList<Player> chim = new ArrayList<>();

	@EventHandler
	public void deathRemove(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if(p.getPassenger() != null) {
			p.getPassenger().remove();
		}
	}

	public void chmGUI(Player p) {
		// The 36 slots are four rows of nine, indexed 0 to 35; the holder is the player the menu
		// is built for.
		gui = Bukkit.createInventory(p, 36, ChatColor.BOLD + "CustomHeadMessage");

		/**
		 * Exits GUI
		 */
		ItemStack back = new ItemStack(Material.ARROW);
		// Bukkit hands back a copy of the meta, so the edits below only take effect once
		// setItemMeta is called on the stack.
		ItemMeta bm = back.getItemMeta();
		ArrayList<String> bl = new ArrayList<>();
		bm.setDisplayName(ChatColor.GOLD+ "" + ChatColor.BOLD + "Close");
		bl.add(ChatColor.GRAY + "Exits the GUI.");
		// A lore line holding a single space acts as a blank spacer between the description and
		// the call to action.
		bl.add(" ");
		bl.add(ChatColor.BLUE + "Click to exit the GUI!");
		bm.setLore(bl);
		back.setItemMeta(bm);

		/**
		 * Removes HeadMessage
		 */
		ItemStack remove = new ItemStack(Material.BARRIER);
		ItemMeta rm = remove.getItemMeta();
		ArrayList<String> rl = new ArrayList<>();
		rm.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Remove Head Message");
		rl.add(ChatColor.GRAY + "Removes your HeadMessage.");
		rl.add(" ");
		rl.add(ChatColor.BLUE + "Click to remove Head Message!");
		rm.setLore(rl);
		remove.setItemMeta(rm);

		/**
		 * Current Message
		 */
		ItemStack current = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemMeta cm = current.getItemMeta();
		ArrayList<String> cl = new ArrayList<>();
		cm.setDisplayName(ChatColor.GREEN + "" + ChatColor.BOLD + "Current Message");
		cl.add(ChatColor.GRAY + "Click to see what is in your");
		cl.add(ChatColor.GRAY + "current Head Message!");
		cl.add(" ");
		cl.add(ChatColor.BLUE + "Click to open your current Head Message!");
		cm.setLore(cl);
		current.setItemMeta(cm);

		// Slot index / 9 gives the row and index % 9 gives the column: 10 is row 2, column 2; 30
		// is row 4, column 4; 32 is row 4, column 6.
		gui.setItem(10, current);
		gui.setItem(30, back);
		gui.setItem(32, remove);

		p.openInventory(gui);
	}

	/**
	 * Checks run in a fixed order: the sender must be a player, then must hold chm.use, and only
	 * then is the command name matched. Every handled path returns true. The method returns false
	 * only when the name is neither chm nor chmgui, and Bukkit then shows the command's usage
	 * text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command!");
			return true;
		}
		Player p = (Player) sender;

		// Because this check comes before the name dispatch, a player without chm.use gets only
		// this credit line and a bass note for both commands.
		if(!p.hasPermission("chm.use")) {

			/**
			 * No Permission Message!
			 */
			p.sendMessage("" + ChatColor.GOLD +  ChatColor.BOLD + ">> " + ChatColor.GRAY + "This server is running " + ChatColor.AQUA + ChatColor.ITALIC + "Custom Head Message v1.0" + ChatColor.GRAY + " by " + ChatColor.RED + "exampleauthor" + ChatColor.GRAY + "!");
			p.playSound(p.getLocation(), Sound.NOTE_BASS, 10, 10);
			return true;

		}

		/*
		 * Main command
		 */

		if(cmd.getName().equalsIgnoreCase("chmgui")) {
			// /chmgui only prints a notice and does not call chmGUI. The GUI links in the help
			// screens below run this command.
			p.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + ">> " + ChatColor.GRAY + "This feature will come " + ChatColor.AQUA + ChatColor.ITALIC + "CustomHeadMessage v1.1" + ChatColor.GRAY + "!");
			return true;
		}

		if(cmd.getName().equalsIgnoreCase("chm")) {

			// With no arguments, /chm shows the help screen.
			if(args.length < 1) {

				p.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "*************************************************************");
				p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "CustomHeadMessage");
				p.sendMessage(" ");

				//Help
				IChatBaseComponent chm = new ChatMessage(ChatColor.RED + "/" + ChatColor.WHITE + "chm -", new Object[0]);
				// A fresh ChatModifier is attached first, so the following getChatModifier calls
				// add hover and click data to this component's own style.
				chm.setChatModifier(new ChatModifier());
				chm.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to give example of" + ChatColor.RED + " /chm", new Object[0])));
				// SUGGEST_COMMAND places the text in the player's chat box without sending it, so
				// the player can edit it first.
				chm.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.SUGGEST_COMMAND, "/chm"));
				PlayerList list = MinecraftServer.getServer().getPlayerList();
				// The component is sent through the server's own player object, looked up by name,
				// because the Bukkit sendMessage used elsewhere takes a plain String and would
				// drop the hover and click data.
				list.getPlayer(p.getName()).sendMessage(chm);

				//Set
				IChatBaseComponent chms = new ChatMessage(ChatColor.RED + "/" + ChatColor.WHITE + "chm set - Sets custom message.", new Object[0]);
				chms.setChatModifier(new ChatModifier());
				chms.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to give example of " + ChatColor.RED + "/chm set", new Object[0])));
				// The suggested text keeps its bracketed placeholders, which the player must
				// overwrite before sending.
				chms.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.SUGGEST_COMMAND, "/chm set [Message] [Item Under Message]"));
				PlayerList chmsl = MinecraftServer.getServer().getPlayerList();
				chmsl.getPlayer(p.getName()).sendMessage(chms);

				//Remove
				IChatBaseComponent rem = new ChatMessage(ChatColor.RED + "/" + ChatColor.WHITE + "chm remove - Removes current message.", new Object[0]);
				rem.setChatModifier(new ChatModifier());
				rem.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT,
						new ChatMessage(ChatColor.WHITE + "Click to give example of " + ChatColor.RED + "/chm remove", new Object[0])));
				rem.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.SUGGEST_COMMAND, "/chm remove"));
				PlayerList reml = MinecraftServer.getServer().getPlayerList();
				reml.getPlayer(p.getName()).sendMessage(rem);


				//Info
				p.sendMessage(" ");
				p.sendMessage("" + ChatColor.YELLOW + "You can use commands to edit your head message");

				//GUI
				IChatBaseComponent gui = new ChatMessage(ChatColor.YELLOW + "or use the GUI! Click " + ChatColor.UNDERLINE + "HERE" + ChatColor.YELLOW + " to open it.", new Object[0]);
				gui.setChatModifier(new ChatModifier());
				gui.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to open the GUI!", new Object[0])));
				// RUN_COMMAND sends /chmgui as soon as the line is clicked, and that reaches the
				// chmgui branch above.
				gui.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.RUN_COMMAND, "/chmgui"));
				PlayerList guil = MinecraftServer.getServer().getPlayerList();
				guil.getPlayer(p.getName()).sendMessage(gui);

				//End
				p.sendMessage(" ");
				p.sendMessage("" + ChatColor.GRAY + "" + ChatColor.ITALIC + "Click commands to give examples!");
				p.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "*************************************************************");

				return true;
			}

			//Unknown subcommand
			if(!args[0].equalsIgnoreCase("set") && !args[0].equalsIgnoreCase("remove")) {
				// Any first argument other than set or remove, matched without regard to case,
				// gets this error screen. Unlike the help screen, it has no remove entry, and its
				// set suggestion is "/chm set <Message>".
				p.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "*************************************************************");
				p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "CustomHeadMessage");
				p.sendMessage(" ");
				p.sendMessage(ChatColor.RED + "" + ChatColor.UNDERLINE + "There was an error in your command. Click a command for help!");
				p.sendMessage(" ");

				//Help
				IChatBaseComponent chm = new ChatMessage(ChatColor.RED + "/" + ChatColor.WHITE + "chm - Help menu.", new Object[0]);
				chm.setChatModifier(new ChatModifier());
				chm.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to give example of" + ChatColor.RED + " /chm", new Object[0])));
				chm.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.SUGGEST_COMMAND, "/chm"));
				PlayerList list = MinecraftServer.getServer().getPlayerList();
				list.getPlayer(p.getName()).sendMessage(chm);

				//Set
				IChatBaseComponent chms = new ChatMessage(ChatColor.RED + "/" + ChatColor.WHITE + "chm set - Sets custom message.", new Object[0]);
				chms.setChatModifier(new ChatModifier());
				chms.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to give example of " + ChatColor.RED + "/chm set", new Object[0])));
				chms.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.SUGGEST_COMMAND, "/chm set <Message>"));
				PlayerList listt = MinecraftServer.getServer().getPlayerList();
				listt.getPlayer(p.getName()).sendMessage(chms);

				//GUI
				p.sendMessage(" ");
				p.sendMessage("" + ChatColor.YELLOW + "You can use commands to edit your head message");
				IChatBaseComponent gui = new ChatMessage(ChatColor.YELLOW + "or use the GUI! Click " + ChatColor.UNDERLINE + "HERE" + ChatColor.YELLOW + " to open it.", new Object[0]);
				gui.setChatModifier(new ChatModifier());
				gui.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to open the GUI!", new Object[0])));
				gui.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.RUN_COMMAND, "/chmgui"));
				PlayerList guil = MinecraftServer.getServer().getPlayerList();
				guil.getPlayer(p.getName()).sendMessage(gui);

				//End
				p.sendMessage(" ");
				p.sendMessage("" + ChatColor.GRAY + "" + ChatColor.ITALIC + "Click commands to give examples!");
				p.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "*************************************************************");
				return true;
			}

			{

				if(args[0].equalsIgnoreCase("set")) {
					// "/chm set" with no message shows the same error screen as an unknown
					// subcommand.
					if(args.length < 2) {
						p.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "*************************************************************");
						p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "CustomHeadMessage");
						p.sendMessage(" ");
						p.sendMessage(ChatColor.RED + "" + ChatColor.UNDERLINE + "There was an error in your command. Click a command for help!");
						p.sendMessage(" ");

						//Help
						IChatBaseComponent chm = new ChatMessage(ChatColor.RED + "/" + ChatColor.WHITE + "chm - Help menu.", new Object[0]);
						chm.setChatModifier(new ChatModifier());
						chm.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to give example of" + ChatColor.RED + " /chm", new Object[0])));
						chm.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.SUGGEST_COMMAND, "/chm"));
						PlayerList list = MinecraftServer.getServer().getPlayerList();
						list.getPlayer(p.getName()).sendMessage(chm);

						//Set
						IChatBaseComponent chms = new ChatMessage(ChatColor.RED + "/" + ChatColor.WHITE + "chm set - Sets custom message.", new Object[0]);
						chms.setChatModifier(new ChatModifier());
						chms.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to give example of " + ChatColor.RED + "/chm set", new Object[0])));
						chms.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.SUGGEST_COMMAND, "/chm set <Message>"));
						PlayerList listt = MinecraftServer.getServer().getPlayerList();
						listt.getPlayer(p.getName()).sendMessage(chms);

						//GUI
						p.sendMessage(" ");
						p.sendMessage("" + ChatColor.YELLOW + "You can use commands to edit your head message");
						IChatBaseComponent gui = new ChatMessage(ChatColor.YELLOW + "or use the GUI! Click " + ChatColor.UNDERLINE + "HERE" + ChatColor.YELLOW + " to open it.", new Object[0]);
						gui.setChatModifier(new ChatModifier());
						gui.getChatModifier().setChatHoverable(new ChatHoverable(EnumHoverAction.SHOW_TEXT, new ChatMessage(ChatColor.WHITE + "Click to open the GUI!", new Object[0])));
						gui.getChatModifier().setChatClickable(new ChatClickable(EnumClickAction.RUN_COMMAND, "/chmgui"));
						PlayerList guil = MinecraftServer.getServer().getPlayerList();
						guil.getPlayer(p.getName()).sendMessage(gui);
						/**
						 * End
						 */
						p.sendMessage(" ");
						p.sendMessage("" + ChatColor.GRAY + "" + ChatColor.ITALIC + "Click commands to give examples!");
						p.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "*************************************************************");
						return true;
					} {
						// Only args[1] is read, so any words after the first are ignored, and
						// underscores stand in for spaces. Because underscores are replaced before
						// %name is filled in, underscores in a player's name survive. For example,
						// "&aHello_%name" from player Bob_1 becomes "§aHello_%name", then "§aHello
						// %name", then "§aHello Bob_1".
						String m = args[1].replace("&" , "\u00a7");
						String ms = m.replace("_", " ");
						// %health inserts the raw double (20.0 becomes "20.0") followed by a red
						// heart symbol. %lived uses integer division by 20 ticks per second, so
						// 1234 ticks gives 61. The remaining tokens become single Unicode symbols.
						// The replacements run in the order written.
						String msg = ms.replace("%name", p.getName())
								.replace("%health", p.getHealth()+ "" + ChatColor.RED + "\u2665")
								.replace("%world", p.getWorld().getName())
								.replace("%level", p.getLevel() + "")
								.replace("%lived", (p.getTicksLived() / 20)+"")
								.replace(":)", "\u263a")
								.replace("%fancySmile", "\u30c4")
								.replace("%flower", "\u273f")
								.replace("%star", "\u272f")
								.replace("%crown", "\u265b");

						// The message is shown as the custom name of an armor stand that rides the
						// player, so it follows the player's head. A stand from an earlier message is
						// removed first.
						if(p.getPassenger() != null) {
							p.getPassenger().remove();
						}
						// The stand is spawned at the player's current location before it is
						// mounted.
						ArmorStand t = p.getWorld().spawn(p.getLocation(), ArmorStand.class);
						t.setCustomName(msg);
						p.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + ">> " + ChatColor.GRAY + "Set your HeadMessage to " + ChatColor.YELLOW + msg + ChatColor.GRAY + "!");
						t.setCustomNameVisible(true);
						// The stand's body is hidden, has no gravity and is small, so only the
						// floating name shows near the player's head.
						t.setVisible(false);
						t.setGravity(false);
						t.setSmall(true);
						// Making the stand the player's passenger is what keeps the label moving
						// with the player.
						p.setPassenger(t);
						t.setCustomNameVisible(true);
						// While the player is sneaking, the stand is given an upward velocity of
						// one block per tick and is mounted again.
						if(p.isSneaking()) {
							t.setVelocity(new Vector(0, 1, 0));
							p.setPassenger(t);
						}
					}
				}
				// Deletes the current passenger if there is one. When the player has no label,
				// nothing happens and no message is sent.
				if(args[0].equalsIgnoreCase("remove")) {
					if(p.getPassenger() != null) {
						p.getPassenger().remove();
					}
					if(p.getPassenger() != null) {
						p.getPassenger().remove();
					}
				}
				// The set and remove paths both end here, and remove gives the player no
				// confirmation.
				return true;
			}
		}
		// This is reached only for a command name this method does not handle.
		return false;
	}

}
