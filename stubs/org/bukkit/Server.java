// Stand-in for a Minecraft server: loads the plug-in and turns typed lines into players' doings.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final PluginManager pluginManager = new PluginManager();
    public final CommandSender console = new CommandSender("Console");
    public final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;

    public Server() throws Exception {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        this.plugin.onEnable();
    }

    public Event run(final String line) throws Exception {
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            String label = words[0].substring(1);
            Command command = this.plugin.getCommand(label);
            // The executor's boolean result is ignored here, whereas Bukkit sends the command's
            // usage text from plugin.yml when it returns false.
            command.executor.onCommand(this.console, command, label, Arrays.copyOfRange(words, 1, words.length));
            return null;
        }
        if (words[0].equals("join")) {
            this.players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
        }
        Player player = this.players.get(words[1]);
        Event event = switch (words[0]) {
            case "join" -> new PlayerJoinEvent(player);
            case "chat" -> new AsyncPlayerChatEvent(player, line.split(" ", 3)[2]);
            case "move" -> new PlayerMoveEvent(player);
            case "damage" -> new EntityDamageEvent(player);
            case "target" -> new EntityTargetEvent(player);
            case "quit" -> new PlayerQuitEvent(this.players.remove(words[1]));
            default -> throw new IllegalArgumentException(line);
        };
        // Every event, chat included, is dispatched on the calling thread, whereas Bukkit usually
        // fires AsyncPlayerChatEvent off the main thread.
        this.pluginManager.callEvent(event);
        System.out.println(event.getClass().getSimpleName() + " cancelled: " + event.isCancelled());
        return event;
    }

    public static void main(final String[] args) throws Exception {
        Server server = new Server();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.run(in.nextLine());
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
