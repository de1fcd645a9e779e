// Stand-in for the Bukkit API's server, and a plain stand-in server (not Bukkit): it loads the
// plugin that plugin.yml names, reads console lines and prints what happens.
package org.bukkit;

import java.io.File;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	Map<String, Player> players = new LinkedHashMap<>();
	PluginManager pluginManager = new PluginManager();
	World world = new World();
	Logger log = new Logger("Server", null){
		public void log(LogRecord record){
			System.out.println(record.getMessage());
		}
	};

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	// args: [the folder of plugins/, default .]
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String)description.get("name");
		JavaPlugin plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getConstructor().newInstance();
		plugin.init(name, new File(args.length > 0 ? args[0] : ".", "plugins/" + name));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			// join <name> <x> <y> <z> [permission ...] | wait <ticks> | <name> /<command> [arg ...]
			String[] words = in.nextLine().trim().split(" +");
			Player player = server.players.get(words[0]);
			if(words[0].equals("join")){
				Location at = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				server.players.put(words[1], new Player(words[1], Arrays.asList(words).subList(5, words.length), server.world, at));
			}else if(words[0].equals("wait")){
				server.world.tick(Integer.parseInt(words[1]));
			}else if(player != null && words.length > 1 && words[1].startsWith("/")){
				String label = words[1].substring(1);
				if(((Map<?, ?>)description.get("commands")).containsKey(label.toLowerCase())){
					plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
				}else{
					player.sendMessage("Unknown command");
				}
			}
		}
		plugin.onDisable();
	}
}
