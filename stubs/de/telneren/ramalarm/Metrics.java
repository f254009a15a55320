// Stand-in for the usage-statistics client: its server can't be reached here, so it sends nothing.
package de.telneren.ramalarm;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public void start() {
	}
}
