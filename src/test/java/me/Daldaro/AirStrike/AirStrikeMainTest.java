package me.Daldaro.AirStrike;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Drives the plugin through the stand-in server: console lines in, what it prints out.
class AirStrikeMainTest {
	@TempDir
	Path dir;

	/**
	 * Creates dir/plugins/AirStrike, the data folder Server.main gives the plugin when passed dir.
	 */
	Path file(String name) throws IOException {
		return Files.createDirectories(dir.resolve("plugins/AirStrike")).resolve(name);
	}
	String run(String config, String... lines) throws Exception {
		if(config != null)Files.writeString(file("config.yml"), config);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Each element becomes one console line; no lines means empty input, so the server enables
		// and then disables at once.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Server.main(new String[]{dir.toString()});
		System.setOut(out);
		return printed.toString("UTF-8");
	}
	static int count(String text, String regex){
		// Limit -1 keeps trailing empty pieces, so count("a1b1", "1") gets a, b, "" and returns 2
		// matches.
		return text.split(regex, -1).length - 1;
	}

	@Test
	void enable() throws Exception {
		assertTrue(run(null).startsWith("AirStrike has been enabled!"));
		// Path.of resolves against the working directory, so this check needs the tests run from
		// the project root.
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(file("config.yml")));
	}
	@Test
	void invalidConfigIsBackedUp() throws Exception {
		Files.writeString(file("last_config.yml"), "older");
		String old = "configVersion: 0\nisSilentAirStrike: true\n";
		String out = run(old, "join Ann 0 65 0 airstrike.call airstrike.see", "Ann /airstrike Ann");
		assertTrue(out.contains("Invalid config file found") && out.contains("Config files updated!") && out.contains("Ann has called"));
		assertEquals(old, Files.readString(file("last_config.yml")));
		assertTrue(Files.readString(file("config.yml")).startsWith("configVersion: 1"));
	}
	@Test
	void airStrike() throws Exception {
		String out = run(null, "join Ann 0 65 0 airstrike.call", "join Bob 10 65 10 airstrike.see", "Ann /airstrike Bob", "wait 99", "Bob /fuse", "wait 1");
		// Bob stands at 10,65,10, so the regex counts five spawn lines at height 165: his own
		// column and the four neighbours one block off in x or z.
		assertEquals(5, count(out, "at (10.0 165.0 (9|10|11)|(9|11).0 165.0 10).0\n"));
		assertTrue(out.contains("Bob gets: \u00a74[\u00a76AirStrike\u00a74] \u00a7cAnn has called in an air strike on Bob!"));
		// /fuse is not a plugin command, so its Unknown command reply marks the gap between the
		// two waits; it must come before the first explosion.
		assertTrue(out.indexOf("Unknown command") < out.indexOf("explosion"));
		assertEquals(5, count(out, "broke [1-9]"));
	}
	@Test
	void directStrike() throws Exception {
		String out = run(null, "join Ann 0 65 0 directstrike.call directstrike.see", "join Bob 1 40 1", "Ann /directstrike Bob");
		assertEquals(1, count(out, "at 1.0 40.0 1.0 power 4.0 fire false broke [1-9]"));
		assertTrue(out.contains("Ann gets: \u00a74[\u00a76AirStrike\u00a74] \u00a7cAnn has called in a direct strike on Bob!"));
	}
	@Test
	void airStrikeTntBreaksNoBlocks() throws Exception {
		String out = run("configVersion: 1\ncanDestroyBlocksAirStrike: false", "join Ann 0 65 0 airstrike.call directstrike.call",
			"Ann /airstrike Ann", "wait 100", "Ann /directstrike Ann");
		// The five TNT explosions follow the air-strike flag and break nothing, while the direct
		// strike still breaks blocks.
		assertEquals(5, count(out, "broke 0"));
		assertEquals(1, count(out, "broke [1-9]"));
	}
	@Test
	void disable() throws Exception {
		assertTrue(run(null).endsWith("AirStrike has been disabled!\n"));
	}
	@Test
	void refusals() throws Exception {
		String out = run(null, "join Ann 0 65 0 airstrike.call directstrike.call", "join Bob 0 65 0 airstrike.protect directstrike.protect",
			"join Dan 0 40 0", "Dan /airstrike Bob", "Dan /directstrike Bob", "Ann /airstrike", "Ann /directstrike Dan Bob",
			"Ann /airstrike Bob", "Ann /directstrike Bob", "Ann /airstrike Dan");
		assertEquals(2, count(out, "Dan gets: .*You do not have permission"));
		assertEquals(5, count(out, "Do /\\w+ <name>|in \\w+ strike on Bob!|who is underground!"));
		// Spawn and explosion lines both contain "at ", so none here means no strike went ahead.
		assertFalse(out.contains("at "));
	}
	@Test
	void silentStrikes() throws Exception {
		String out = run("configVersion: 1\nisSilentAirStrike: true\nisSilentDirectStrike: true\ncanDestroyBlocksDirectStrike: false",
			"join Ann 0 65 0 airstrike.call directstrike.call", "join Bob 0 65 0 airstrike.see directstrike.see", "Ann /airstrike Bob", "Ann /directstrike Bob");
		assertEquals(2, count(out, "Ann gets: .*You called in an? \\w+ strike on Bob!"));
		assertFalse(out.contains("Bob gets"));
		assertTrue(out.contains("broke 0"));
	}
}
