// Stand-in for Bukkit's Player: a name, op or not, and its permissions.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final List<String> permissions;

    public Player(final String name, final List<String> permissions) {
        super(name);
        this.permissions = permissions;
    }

    public boolean isOp() {
        return this.permissions.contains("op");
    }

    public boolean hasPermission(final String permission) {
        return this.permissions.contains(permission);
    }
}
