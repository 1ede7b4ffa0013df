// Stand-in for Bukkit's CommandSender: keeps and prints what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

public class CommandSender {
    public final String name;
    public final List<String> messages = new ArrayList<>();

    public CommandSender(final String name) {
        this.name = name;
    }

    public void sendMessage(final String message) {
        // Kept in order here; Bukkit's senders offer no such list.
        this.messages.add(message);
        System.out.println("[" + this.name + "] " + ChatColor.stripColor(message));
    }

    public void sendMessage(final String[] messages) {
        for (String message : messages) {
            this.sendMessage(message);
        }
    }
}
