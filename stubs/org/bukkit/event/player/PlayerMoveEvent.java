// Stand-in for Bukkit's PlayerMoveEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's from/to locations.
 */
public class PlayerMoveEvent extends Event {
    public PlayerMoveEvent(final Player player) {
        super(player);
    }
}
