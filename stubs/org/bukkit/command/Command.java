// Stand-in for Bukkit's Command: a declared command and its executor.
package org.bukkit.command;

public class Command {
    public CommandExecutor executor;

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }
}
