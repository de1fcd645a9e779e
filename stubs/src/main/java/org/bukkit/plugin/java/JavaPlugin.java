// Stand-in for the Bukkit API: a plugin's base class; the server gives it its name and data folder.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	String name;
	File dataFolder;
	FileConfiguration config;

	public final void init(String name, File dataFolder){
		this.name = name;
		this.dataFolder = dataFolder;
	}
	public void onEnable(){
	}
	public void onDisable(){
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	public String getName(){
		return name;
	}
	public File getDataFolder(){
		return dataFolder;
	}
	public Server getServer(){
		return Bukkit.getServer();
	}
	public Logger getLogger(){
		return Bukkit.getLogger();
	}
	/**
	 * Reads only the file, whereas Bukkit also supplies defaults from the jar's config.yml.
	 */
	public FileConfiguration getConfig(){
		if(config == null)config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
	public void reloadConfig(){
		config = null;
	}
	/**
	 * Creates no data folder first, unlike Bukkit's.
	 */
	public void saveDefaultConfig() throws IOException {
		File file = new File(dataFolder, "config.yml");
		if(!file.exists())Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
	}
}
