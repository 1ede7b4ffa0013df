// Stand-in for Bukkit's Event: about one player; every event can be cancelled.
package org.bukkit.event;

import org.bukkit.entity.Player;

/**
 * Every event is cancellable here, unlike Bukkit.
 */
public class Event {
    private final Player player;
    private boolean cancelled;

    public Event(final Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return this.player;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }
}
