/*
 * Handles `/antibot` subcommands. "reload" or "rl" rereads the config file, "help" or "?" lists
 * the commands, and no argument or "version" prints the version, adding a help hint only when no
 * argument was given. Any other argument sends nothing.
 */
package me.galrilia.antibot;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AntiBotCommand implements CommandExecutor {
    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        // "version" is excluded here so that it falls through to the same branch as an empty
        // argument list.
        if (args.length >= 1 && !args[0].equalsIgnoreCase("version")) {
            if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
                AntiBot.instance.reloadConfig();
                // Needed because the listeners read the cached `config` field, and `reloadConfig`
                // makes `getConfig` return a new object.
                AntiBot.instance.config = AntiBot.instance.getConfig();
                sender.sendMessage(AntiBot.format(AntiBot.instance.config.getString("antibot.messages.config-reload")));
            } else if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
                sender.sendMessage(new String[] { "", AntiBot.format("&e/antibot:&a Alias for &o/antibot version&a."), AntiBot.format("&e/antibot version:&a Display the version the server's running."), AntiBot.format("&e/antibot (help|?):&a Display this help message."), AntiBot.format("&e/antibot reload:&a Reload the configuration."), "" });
            }
        } else {
            sender.sendMessage(AntiBot.format("&cUsing version v%ver% of AntiBot!"));
            if (args.length < 1) {
                sender.sendMessage(AntiBot.format("&cUse &o/antibot help &cto get started!"));
            }
        }
        // Returning true in every case stops Bukkit from printing a usage message.
        return true;
    }
}
