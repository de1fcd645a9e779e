// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<?, ?> values = Map.of();

	public FileConfiguration(File file){
		try(FileReader reader = new FileReader(file)){
			values = java.util.Objects.requireNonNull(new Yaml().load(reader));
		}catch(Exception ex){
			// A missing or empty file holds no values.
		}
	}
	public boolean getBoolean(String path, boolean def){
		return values.get(path) instanceof Boolean value ? value : def;
	}
	public int getInt(String path){
		return values.get(path) instanceof Number value ? value.intValue() : 0;
	}
}
