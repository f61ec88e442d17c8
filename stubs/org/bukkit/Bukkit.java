// Stand-in for the Bukkit server and its plugin manager.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static final Map<String, Command> COMMANDS = new HashMap<>();
    public static final Map<Runnable, long[]> TASKS = new HashMap<>();
    private static final List<Listener> LISTENERS = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static void load() throws Exception {
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, command) -> COMMANDS.put(name, new Command(command.get("usage"))));
        ((JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance()).onEnable();
    }

    public static Bukkit getPluginManager() {
        return new Bukkit();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        LISTENERS.add(listener);
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : LISTENERS) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in no priority order, unlike Bukkit.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static void dispatchCommand(CommandSender sender, String label) {
        Command command = COMMANDS.get(label);
        // Arguments stay empty and an unknown label throws; Bukkit splits arguments from the line
        // and returns false if no command matches.
        if (!command.executor.onCommand(sender, command, label, new String[0])) {
            sender.sendMessage(command.usage.replace("<command>", label));
        }
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            TASKS.forEach((task, timer) -> {
                if (timer[0]-- == 0) {
                    timer[0] = timer[1] - 1;
                    task.run();
                }
            });
        }
    }

    public static void main(String[] args) throws Exception {
        load();
        Block hive = new Block(0, 0, 0);
        Block.TYPES.put(hive, Material.BEEHIVE);
        Block.BEES.put(hive, Integer.parseInt(args[0]));
        dispatchCommand(new Player(hive, System.out::println), "cauthonbeehivecounter");
    }
}
