/*
 * Limits server operator status to names listed in the plugin config. On enable it registers
 * itself as a listener and then builds or reloads the config. The two handlers read the "allowed"
 * and "Not_Deoppable" lists on every command and every movement. They strip op from operators who
 * are not allowed, intercept "/op" and "/deop" commands against those lists, and re-op players
 * named on both lists. Message strings are re-read from config on each event, with '&' replaced by
 * '§' color codes.
 */
package com.taltevo.antiop.me;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	public static Main plugin;
	

	/**
	 * On enabled method of: "AntiOp".
	 * 
	 * 
	 */
	
	@Override
	public void onEnable() {
 	   getLogger().info(ChatColor.DARK_RED + "Version 1.0 Enabled");
 	   
 	   // Without this registration the two @EventHandler methods never receive events.
 	   getServer().getPluginManager().registerEvents(this, this);
     		registerEvents();
     		configMake();
     		
   }
	public void registerEvents(){}
	public void configMake(){
		// getDouble yields 0 when "Version" is absent, so a missing or different version takes
		// this branch. The two lists are added as defaults, so existing entries win, while the six
		// message keys are set outright and overwrite current values.
		if(getConfig().getDouble("Version") != 1.0){
				getConfig().addDefault("Version", 1.0);
		 		getConfig().options().copyDefaults(true);
 		  		List<String> ops = new ArrayList<String>();
 		  		List<String> nodeop = new ArrayList<String>();
 		  		ops.add("ExampleAdmin");
 		  		ops.add("Notch");
		  		getConfig().addDefault("allowed", ops);
		  		nodeop.add("Notch");
		  		nodeop.add("ExampleAdmin");
		  		getConfig().addDefault("Not_Deoppable", nodeop);
		  		getConfig().set("prefix", "&5[&bNoFakeOps&5] ");
		  		getConfig().set("fake_opped_try_command_player_message", "&4Im not supposed to be an op!, I just tried to: &e%cmd%");
		  		getConfig().set("fail_op", "&4The server administrators have disabled opping anyone without their permission.");
		  		getConfig().set("fail_deop", "&4The server administrators have disabled de-opping anyone without their permission.");
		  		getConfig().set("not_allowed_op_deoped_when_moved_player_message", "&4I am not supposed to be an op.");
		  		getConfig().set("player_chat_when_opped_on_moving", "&4Thanks!, I was supposed to be an op all along!");
	  			saveDefaultConfig();
	  			getLogger().info("No Config Found, Created!");
			

	  	}
		else{
			 // Logs the stored version number before the success line.
			 String conf = Double.toString(getConfig().getDouble("Version"));
		  		getConfig().options().copyDefaults(true);
		  		saveConfig();
		  		getLogger().info(conf);
		  		getLogger().info("Config Loaded Successfully");
		}
	}
	/**
	 * On disabled method of: "AntiOp".
	 * 
	 * 
	 */
	
 	@Override
	public void onDisable() {
    	   getLogger().info("AntiOp Disabled.");
   
    
    } 
 	@EventHandler
	public void onCommand (PlayerCommandPreprocessEvent e){
 			String prefix = getConfig().getString("prefix");
 			prefix = prefix.replaceAll("&", "§");
 			String fake_op_message= getConfig().getString("fake_opped_try_command_player_message");
 			fake_op_message = fake_op_message.replaceAll("&", "§");
 			// %cmd% becomes the whole typed message, slash and arguments included.
 			fake_op_message = fake_op_message.replace("%cmd%", e.getMessage());
 			String fail_op = getConfig().getString("fail_op");
 			fail_op = fail_op.replaceAll("&", "§");
 			String fail_deop = getConfig().getString("fail_deop");
 			fail_deop = fail_deop.replaceAll("&", "§");
 			// Splits on single spaces, so "/op Name" gives two tokens. Extra arguments or doubled
 			// spaces change the length and skip the /op and /deop checks below.
 			String[] cmds = e.getMessage().split(" ");
 			// An op whose name matches no "allowed" entry, ignoring case, is made to chat the
 			// message and loses op. Their command text is then replaced with "null".
 			if(e.getPlayer().isOp()){
 				boolean allowed = false;
 	 			for (String all: getConfig().getStringList("allowed")){
 	 				if(all.equalsIgnoreCase(e.getPlayer().getName())){
 	 					allowed = true;
 	 				}
 	 			}
 	 			if(!allowed){
 				e.getPlayer().chat(prefix+fake_op_message);
 				e.getPlayer().setOp(false);
 				e.setMessage("null");
 	 		}
 			}
 			else if(cmds.length == 2){
 			if(cmds[0].equalsIgnoreCase("/op")){
 				boolean allowed = false;
 	 			for (String all: getConfig().getStringList("allowed")){
 	 				if(all.equalsIgnoreCase(cmds[1])){
 	 					allowed = true;
 	 				}
 	 			}
 	 			if(!allowed){
 	 				e.getPlayer().sendMessage(prefix+fail_op);
 	 				e.setMessage("null");
 	 				return;
 	 		}
 			}
 			else if(cmds[0].equalsIgnoreCase("/deop")){
 				// Matching any "Not_Deoppable" name, ignoring case, replaces the command text and
 				// stops further checks.
 				for (String all: getConfig().getStringList("Not_Deoppable")){
 	 				if(all.equalsIgnoreCase(cmds[1])){
 	 					e.getPlayer().sendMessage(prefix+fail_deop);
 	 	 				e.setMessage("null");
 	 	 				return;
 	 				}
 	 			}
 			}
 		}
 	 			
 	}
 	@EventHandler
	public void onMove(PlayerMoveEvent e){
 		String prefix = getConfig().getString("prefix").replaceAll("&", "§");
 		String deop_on_move = getConfig().getString("not_allowed_op_deoped_when_moved_player_message").replaceAll("&", "§");
 		String op_on_move = getConfig().getString("player_chat_when_opped_on_moving").replaceAll("&", "§");
 		// Any op returns after this check, so the re-op loop below only runs for non-ops.
 		if(e.getPlayer().isOp()){
 			boolean allowed = false;
 			for (String all: getConfig().getStringList("allowed")){
 				if(all.equalsIgnoreCase(e.getPlayer().getName())){
 					allowed = true;
 				}
 			}
 			if(!allowed){
 				e.getPlayer().chat(prefix+deop_on_move);
 				e.getPlayer().setOp(false);
 			}
 			return;
 		}
 		// Re-ops and chats once per pair of matching entries. With the defaults, a non-op "Notch"
 		// who moves is opped, since that name is in both lists.
 		for(String notDeoppable: getConfig().getStringList("Not_Deoppable")){
 			for(String all: getConfig().getStringList("allowed")){
 			if(notDeoppable.equalsIgnoreCase(e.getPlayer().getName()) && all.equalsIgnoreCase(notDeoppable)){
 				e.getPlayer().setOp(true);
 				e.getPlayer().chat(prefix+op_on_move);

 			}
 			}
 		}
 	}
}
