/*
 * Bukkit plugin offering two commands that strike an online player named in the single argument.
 * The airstrike command drops five primed TNT 100 blocks above the target, and the directstrike
 * command explodes at the target's location. onEnable must run createConfig, then
 * verifyConfigVersion, before the four boolean flags are read from the config. When airstrikes may
 * not break blocks, onCommand records each spawned TNT's UUID in primedTnts. onExplode later
 * matches those UUIDs and empties the block list of that explosion.
 */
package me.Daldaro.AirStrike;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AirStrikeMain extends JavaPlugin implements Listener{
	/**
	 * Colour codes written with & are translated once, and the result prefixes every chat reply.
	 */
	private static String tag = ChatColor.translateAlternateColorCodes('&', "&4[&6AirStrike&4] ");
	/**
	 * Shared by onCommand and onExplode: entries are added only when canDestroyBlocksAirStrike is
	 * false, and each leaves only when its TNT explodes.
	 */
	public List<UUID> primedTnts = new ArrayList<>();
	//AirStrike
	public boolean isSilentAirStrike;
	public boolean canDestroyBlocksAirStrike;
	//DirectStrike
	public boolean isSilentDirectStrike;
	public boolean canDestroyBlocksDirectStrike;
	
	public void onEnable(){
		//Create config here
		createConfig();
		// The config file is ensured first so the version check inspects a real file, and the
		// flags are read afterwards so they come from any replacement config.
		verifyConfigVersion();
		//Set the values
		isSilentAirStrike = getConfig().getBoolean("isSilentAirStrike", false);
		canDestroyBlocksAirStrike = getConfig().getBoolean("canDestroyBlocksAirStrike", true);
		isSilentDirectStrike = getConfig().getBoolean("isSilentDirectStrike", false);
		canDestroyBlocksDirectStrike = getConfig().getBoolean("canDestroyBlocksDirectStrike", true);
		//Register bukkit events
		getServer().getPluginManager().registerEvents(this, this);
		//Print
		Bukkit.getLogger().info(getName() + " has been enabled!");
	}
	public void onDisable(){
		Bukkit.getLogger().info(getName() + " has been disabled!");
	}
	
	/**
	 * This method will just simply create a config file, if it doesn't exist already 
	 */
	private void createConfig(){
		try{
			if(!getDataFolder().exists()){
				getDataFolder().mkdirs();
			}
			File file = new File(getDataFolder(), "config.yml");
			if(!file.exists()){
				this.saveDefaultConfig();
			}
		}catch(Exception ex){
			Bukkit.getLogger().info("Error creating config file!");
		}
	}
	/**
	 * Method checks for the config version, if it's invalid then it creates one and renames the old one to last_config.yml
	 */
	public void verifyConfigVersion(){
		// getInt yields 0 for a missing key, so a config without configVersion counts as outdated,
		// as does any value other than 1.
		if(getConfig().getInt("configVersion") != 1){
			//We have to create a new config version now
			getLogger().info("Invalid config file found, creating a new one and copying the old one...");
			try{
				File file = new File(getDataFolder(), "config.yml");
				File lastConfig = new File(getDataFolder(), "last_config.yml");
				// With no file on disk the method returns early, leaving the loaded settings
				// untouched.
				if(!file.exists())return;
				if(lastConfig.exists()){
					lastConfig.delete();
				}
				file.renameTo(lastConfig);
				file.delete();
				// saveDefaultConfig writes the bundled file only when config.yml is absent, which
				// is why the old file is moved aside first; reloadConfig then rereads it.
				saveDefaultConfig();
				reloadConfig();
				getLogger().info("Config files updated!");
			}catch(Exception ex){
				getLogger().info("Something went wrong creating the new config file!");
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender,Command command, String commandLabel, String[] args){
		// The typed label is compared, and the two command blocks are independent ifs that both
		// fall through to return true.
		if(commandLabel.equalsIgnoreCase("airstrike")){
			if(sender.hasPermission("airstrike.call")){
				if(args.length == 0){
					sender.sendMessage(tag + ChatColor.RED + "Incorrect usage! Do /airstrike <name>");
				}else if(args.length == 1){
					// Names are matched case-sensitively, and if no online player matches, the
					// sender gets no reply.
					for(Player p : Bukkit.getOnlinePlayers()){
						if(p.getName().equals(args[0])){
							if(p.hasPermission("airstrike.protect")){
								sender.sendMessage(tag + ChatColor.RED + "You can't call in air strike on " + p.getName() + "!");
								break;
							}
							// The target must stand at or above the highest block in its column,
							// so a player at Y 64 over a top block at 64 passes, but one under a
							// roof fails.
							if(p.getLocation().getBlockY() >= p.getWorld().getHighestBlockYAt(p.getLocation())){
								//Now we can call in an air strike
								TNTPrimed[] tnts = new TNTPrimed[5];
								// The five spawns form a plus shape 100 blocks up: the centre plus
								// one block east, west, south and north.
								tnts[0] = p.getWorld().spawn(p.getLocation().add(0,100,0), TNTPrimed.class);
								tnts[1] = p.getWorld().spawn(p.getLocation().add(1,100,0), TNTPrimed.class);
								tnts[2] = p.getWorld().spawn(p.getLocation().add(-1,100,0), TNTPrimed.class);
								tnts[3] = p.getWorld().spawn(p.getLocation().add(0,100,1), TNTPrimed.class);
								tnts[4] = p.getWorld().spawn(p.getLocation().add(0,100,-1), TNTPrimed.class);
								// A 100-tick fuse is five seconds at the standard 20 ticks per
								// second.
								tnts[0].setFuseTicks(100);
								tnts[1].setFuseTicks(100);
								tnts[2].setFuseTicks(100);
								tnts[3].setFuseTicks(100);
								tnts[4].setFuseTicks(100);
								//Check if we can destroy blocks or not
								if(!canDestroyBlocksAirStrike){
									primedTnts.add(tnts[0].getUniqueId());
									primedTnts.add(tnts[1].getUniqueId());
									primedTnts.add(tnts[2].getUniqueId());
									primedTnts.add(tnts[3].getUniqueId());
									primedTnts.add(tnts[4].getUniqueId());
								}
								// In silent mode only the sender is told; otherwise every online
								// holder of airstrike.see is told, and the sender gets nothing
								// unless it holds that permission.
								if(!isSilentAirStrike){
									//Message all players allowed to see it that an air strike was called in
									for(Player v : Bukkit.getOnlinePlayers()){
										if(v.hasPermission("airstrike.see")){
											v.sendMessage(tag + ChatColor.RED + sender.getName() + " has called in an air strike on " + p.getName() + "!");
										}
									}
								}else{
									sender.sendMessage(tag + ChatColor.RED + "You called in an air strike on " + p.getName() + "!");
								}
								break;
							}else{
								sender.sendMessage(tag + ChatColor.RED + "You can't call in an air strike on a player who is underground!");
								break;
							} 
						}
					}
				}else{
					sender.sendMessage(tag + ChatColor.RED + "Incorrect usage! Do /airstrike <name>");
				}
			}else{
				sender.sendMessage(tag + ChatColor.RED + "You do not have permission to do this!");
			}
		}
		if(commandLabel.equalsIgnoreCase("directstrike")){
			if(sender.hasPermission("directstrike.call")){
				if(args.length == 0){
					sender.sendMessage(tag + ChatColor.RED + "Incorrect usage! Do /directstrike <name>");
				}else if(args.length == 1){
					for(Player p : Bukkit.getOnlinePlayers()){
						if(p.getName().equals(args[0])){
							//We have found the player
							if(p.hasPermission("directstrike.protect")){
								sender.sendMessage(tag + ChatColor.RED + "You can't call in direct strike on " + p.getName() + "!");
							}else{
								//We can now create the explosion
								if(!canDestroyBlocksDirectStrike){
									p.getWorld().createExplosion(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 4.0F, false, false);
								}else{
									p.getWorld().createExplosion(p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 4.0F, false, true);
								}
								//Now check if it's silent or not
								if(!isSilentDirectStrike){
									//Message all players allowed to see it that a direct strike was called in
									for(Player v : Bukkit.getOnlinePlayers()){
										if(v.hasPermission("directstrike.see")){
											v.sendMessage(tag + ChatColor.RED + sender.getName() + " has called in a direct strike on " + p.getName() + "!");
										}
									}
								}else{
									sender.sendMessage(tag + ChatColor.RED + "You called in a direct strike on " + p.getName() + "!");
								}
							}
							// The search stops at the first name match, whether or not the target
							// was protected.
							break;
						}
					}
				}else{
					sender.sendMessage(tag + ChatColor.RED + "Incorrect usage! Do /directstrike <name>");
				}
			}else{
				sender.sendMessage(tag + ChatColor.RED + "You do not have permission to do this!");
			}
		}
		// Returning true for every label means Bukkit never prints the command's usage text.
		return true;
	}
	
	@EventHandler
	public void onExplode(EntityExplodeEvent e){
		if(e.getEntity().getType() == EntityType.PRIMED_TNT){
			// Only TNT whose UUID was recorded is affected, and all other explosions keep their
			// block damage.
			if(primedTnts.contains(e.getEntity().getUniqueId())){
				//This tnt does not destroy blocks
				e.blockList().clear();
				// Removing the spent UUID keeps the list from growing with exploded TNT.
				primedTnts.remove(e.getEntity().getUniqueId());
			}
		}
	}
}
