// Stand-in for the Minecraft server and its console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private Listener listener;
	private final Map<String, Player> players = new HashMap<>();
	private final Timer timer = new Timer(true);

	public Server() {
		Bukkit.server = this;
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only the last listener is kept here, while Bukkit dispatches to every registered
		// listener.
		this.listener = listener;
	}

	public boolean play(String line) throws Exception {
		String[] words = line.split(" ", 3);
		String text = words.length > 2 ? words[2] : null;
		PlayerEvent event = (PlayerEvent) Class.forName("org.bukkit.event." + words[0]).newInstance();
		if (event instanceof PlayerJoinEvent) {
			players.put(words[1], new Player(words[1], UUID.fromString(text)));
		}
		event.player = players.get(words[1]);
		event.message = text;
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
				method.invoke(listener, event);
			}
		}
		return event.cancelled;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, final Runnable task, long delay) {
		// Here the task runs on a timer thread after delay times 50 ms, while Bukkit runs it on
		// the main server thread.
		timer.schedule(new TimerTask() {
			public void run() {
				task.run();
			}
		}, delay * 50);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.setDataFolder(new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			System.out.println(server.play(console.nextLine()) ? "cancelled" : "done");
		}
	}

}
