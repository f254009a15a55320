package de.telneren.ramalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.telneren.ramalarm.util.Errors;
import de.telneren.ramalarm.util.Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plugin as the stand-in server loads it: plugin.yml, then Main.onEnable, in a
 * temporary plugins folder.
 */
public class RamalarmTest {

	/**
	 * A new folder for each test, so config.yml and signs.yml start absent and nothing carries
	 * over from one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Server server;
	Main main;

	@Before
	public void enable() throws Exception {
		server = new Server();
		main = (Main) server.load(folder.getRoot());
	}

	/**
	 * Returns the live list of everything that sender has been sent since the test began, not just
	 * this line's reply; a null name means the console.
	 */
	List<String> run(String name, String line) {
		server.run(line);
		return name == null ? server.console.received : server.players.get(name).received;
	}

	File data(String name) {
		return new File(main.getDataFolder(), name);
	}

	List<String> saved(String name, String key) {
		return YamlConfiguration.loadConfiguration(data(name)).getStringList(key);
	}

	/**
	 * Blocks sit at (x, 64, x), which matches the positions that the sign and break lines below
	 * use.
	 */
	Block block(int x) {
		return server.world.getBlockAt(new Location(server.world, x, 64, x));
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.getScheduler().tick();
		}
	}

	String noPerms() {
		return Util.Prefix() + Errors.noPerms();
	}

	@Test
	public void enableWritesConfigAndKeepsSigns() throws Exception {
		String config = new String(Files.readAllBytes(data("config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(config.startsWith("# RAMalarm config\n"));
		assertTrue(config.contains("\nmax-usage: 80\ncheck-interval: 30\n"));
		assertEquals(Collections.emptyList(), saved("signs.yml", "signs"));

		// A second server on its own plugins folder, with a signs.yml already in place, must leave
		// that file byte for byte as it was.
		File plugins = folder.newFolder();
		File signs = new File(plugins, "RAMalarm/signs.yml");
		signs.getParentFile().mkdirs();
		Files.write(signs.toPath(), "signs:\n- world,5,5,5\n".getBytes());
		new Server().load(plugins);
		assertEquals("signs:\n- world,5,5,5\n", new String(Files.readAllBytes(signs.toPath())));
	}

	@Test
	public void checkramShowsFiguresOrRefuses() {
		List<String> console = run(null, "checkram");
		// The console starts with nothing received, so these five entries are the whole checkram
		// reply; entry 1 holds max, 2 used and 3 free.
		assertEquals(5, console.size());
		long max = Runtime.getRuntime().maxMemory() / Util.Mb();
		assertEquals("\u00A7eMax Ram: " + max + "MB", console.get(1));
		// Stripping every non-digit character leaves the megabyte figure as a number.
		long used = Long.parseLong(console.get(2).replaceAll("\\D", ""));
		long free = Long.parseLong(console.get(3).replaceAll("\\D", ""));
		// Used is max less free; free is read again for its line, so a collection in between only raises it.
		assertTrue(used + free >= max - 1);

		run(null, "join Bob");
		assertEquals(Arrays.asList(noPerms()), run("Bob", "as Bob checkram"));
	}

	@Test
	public void ramalarmShowsVersion() {
		assertEquals(Util.Prefix() + "RAMalarm V1.0 by ExampleDev", run(null, "ramalarm").get(0));
	}

	@Test
	public void helpForPlayersOnly() {
		run(null, "join Bob");
		// Copied because the returned list is live and the next run appends to it. The comparison
		// below therefore needs help to be five lines, which entries 5 to 9 of the second reply
		// must repeat.
		List<String> help = new ArrayList<>(run("Bob", "as Bob ramalarm help"));
		assertEquals("\u00A76[RAMalarm Help]", help.get(0));
		assertEquals(help, run("Bob", "as Bob ramalarm what").subList(5, 10));
		// The console gets the no-player error and then the usage, which the command stub sends
		// whenever the executor returns false.
		assertEquals(Arrays.asList(Util.Prefix() + Errors.noPlayer(), "/ramalarm [help|gc|toggle]"), run(null, "ramalarm help"));
	}

	@Test
	public void gcNeedsPermission() {
		assertEquals(Arrays.asList(Util.Prefix() + "Collected all the garbage!"), run(null, "ramalarm gc"));
		run(null, "join Bob");
		// The long spelling of the subcommand is refused without permission as well.
		assertEquals(Arrays.asList(noPerms(), "/ramalarm [help|gc|toggle]"), run("Bob", "as Bob ramalarm garbagecollector"));
	}

	@Test
	public void toggleMutesAndUnmutesThePlayer() {
		// Words after the name are the player's permissions, and "op" as the first of them makes
		// the player an operator.
		run(null, "join Alex ramalarm.notify");
		run("Alex", "as Alex ramalarm toggle");
		assertEquals(Arrays.asList("Alex"), saved("config.yml", "disable-notify"));
		run("Alex", "as Alex ramalarm toggle");
		assertEquals(Collections.emptyList(), saved("config.yml", "disable-notify"));

		assertEquals(Util.Prefix() + Errors.noPlayer(), run(null, "ramalarm toggle").get(0));
		run(null, "join Bob");
		assertEquals(Arrays.asList(noPerms(), "/ramalarm [help|gc|toggle]"), run("Bob", "as Bob ramalarm toggle"));
	}

	@Test
	public void alarmWarnsOnlyPlayersWhoWantIt() {
		run(null, "join Alex ramalarm.notify");
		run(null, "join Bob");
		run(null, "join Carol op");
		run("Carol", "as Carol ramalarm toggle");
		// A limit of 0 makes any usage exceed it, so the first tick's check must warn Alex, who
		// has the notify permission. Bob has no permission, and Carol, though op, muted herself,
		// so her one line is the toggle reply.
		main.getConfig().set("max-usage", 0);
		ticks(1);
		assertTrue(server.players.get("Alex").received.contains("\u00A7cRAM HIGHER THAN ALLOWED!"));
		assertEquals(0, server.players.get("Bob").received.size());
		assertEquals(1, server.players.get("Carol").received.size());

		// With the limit raised to 100 and one tick past 30 seconds run (30 * 20 at 20 ticks a
		// second), Alex must receive nothing more.
		main.getConfig().set("max-usage", 100);
		server.players.get("Alex").received.clear();
		ticks(30 * 20 + 1);
		assertEquals(0, server.players.get("Alex").received.size());
	}

	@Test
	public void signIsFilledInAndSavedWithPermission() {
		run(null, "join Alex ramalarm.sign");
		// The mixed case shows that the trigger word matches regardless of case; the sign is
		// filled in and its position is saved as world,x,y,z.
		run(null, "sign Alex 1 64 1 rAmAlArM");
		Sign sign = (Sign) block(1).getState();
		assertEquals("\u00A76RAMalarm", sign.getLine(0));
		assertTrue(sign.getLine(1).startsWith("\u00A7bMax: "));
		assertTrue(sign.getLine(2).startsWith("\u00A7bUsed: "));
		assertTrue(sign.getLine(3).startsWith("\u00A7bFree: "));
		assertEquals(Arrays.asList("world,1,64,1"), saved("signs.yml", "signs"));

		// Other text stays as written and adds no entry, as the single saved entry below confirms.
		run(null, "sign Alex 2 64 2 Hello");
		assertEquals("Hello", ((Sign) block(2).getState()).getLine(0));

		run(null, "join Bob");
		// Without permission the placed sign is removed and dropped as a sign item, and signs.yml
		// keeps only its first entry.
		assertEquals(Arrays.asList(noPerms()), run("Bob", "sign Bob 3 64 3 RAMalarm"));
		assertEquals(Material.AIR, block(3).getType());
		assertEquals(Material.SIGN, server.world.items.get(0).type);
		assertEquals(Arrays.asList("world,1,64,1"), saved("signs.yml", "signs"));
	}

	@Test
	public void refreshFillsListedSignsAndSkipsOthers() throws Exception {
		run(null, "join Alex op");
		run(null, "sign Alex 1 64 1 RAMalarm");
		run(null, "sign Alex 2 64 2 RAMalarm");
		// signs.yml is rewritten by hand with an entry in a world the server doesn't have and an
		// entry whose block is then turned to air.
		Files.write(data("signs.yml").toPath(), "signs:\n- gone,3,64,3\n- world,1,64,1\n- world,2,64,2\n".getBytes(StandardCharsets.UTF_8));
		block(1).setType(Material.AIR);
		ticks(1);
		Sign sign = (Sign) block(2).getState();
		sign.setLine(0, "changed");
		sign.update();
		// After ten seconds of ticks the edited sign at 2 is rewritten, while the air at 1 does
		// not become a sign again and all three entries stay in the file.
		ticks(10 * 20);
		assertEquals("\u00A76RAMalarm", ((Sign) block(2).getState()).getLine(0));
		assertEquals(Material.AIR, block(1).getType());
		assertEquals(Arrays.asList("gone,3,64,3", "world,1,64,1", "world,2,64,2"), saved("signs.yml", "signs"));
	}

	@Test
	public void breakingRemovesSignOnlyForOps() {
		run(null, "join Alex op");
		run(null, "sign Alex 1 64 1 RAMalarm");
		run(null, "sign Alex 2 64 2 RAMalarm");
		// An op breaking a listed sign gets the removal message; the block breaks with one dropped
		// item and only the entry at 2 remains.
		assertTrue(run("Alex", "break Alex 1 64 1").contains(Util.Prefix() + "RAMalarm sign removed!"));
		assertEquals(Material.AIR, block(1).getType());
		assertEquals(1, server.world.items.size());
		assertEquals(Arrays.asList("world,2,64,2"), saved("signs.yml", "signs"));

		run(null, "join Bob ramalarm.sign");
		// Bob holds ramalarm.sign but is not op, so he is refused and the entry stays.
		assertEquals(Arrays.asList(noPerms()), run("Bob", "break Bob 2 64 2"));
		assertEquals(Arrays.asList("world,2,64,2"), saved("signs.yml", "signs"));
	}
}
