/*
 * Makes players who join prove they are human by typing a random code before they can chat. On
 * join, each player without a bypass gets an entry in `botcodes` holding their code, and is sent
 * that code. Chat is cancelled until they type it, and movement can also verify them or be
 * blocked, depending on config. A player counts as verified only when they have no map entry, so
 * `verify` and quitting both free them by removing it. Messages come from config when the plugin
 * is enabled, and a separate flag cancels damage to players and mob targeting of players.
 */
package me.galrilia.antibot;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiBot extends JavaPlugin implements Listener {

    /**
     * Set in `onEnable`; `AntiBotCommand` reaches the config only through this, so commands depend
     * on the plugin having been enabled.
     */
    public static AntiBot instance;
    public static final String VERSION = "1.3";
    public String configVersion;
    public ChatColor maincolor = ChatColor.GRAY;
    /**
     * Having a key here means the player is unverified; the value is their current code, which can
     * be regenerated in place.
     */
    public HashMap<Player, VerificationCode> botcodes = new HashMap<>();
    public String verifyMsg;
    public String verifiedMsg;
    public AntiBotCommand cmd;
    public FileConfiguration config;

    public AntiBot() {
        // Placeholder defaults that `onEnable` overwrites from config; `%code%` is replaced per
        // player in `remindToVerify`.
        this.verifyMsg = this.maincolor + "Please type " + ChatColor.YELLOW + "%code%" + this.maincolor + " or move to talk in chat.";
        this.verifiedMsg = ChatColor.GRAY + "You can now talk in chat!";
        this.cmd = new AntiBotCommand();
        this.config = this.getConfig();
    }

    @Override
    public void onEnable() {
        AntiBot.instance = this;
        this.saveDefaultConfig();
        this.saveResource("updates.txt", true);
        this.configVersion = this.getConfig().getString("antibot.version");
        this.verifyMsg = format(this.config.getString("antibot.messages.reminder"));
        this.verifiedMsg = format(this.config.getString("antibot.messages.success"));
        Bukkit.getPluginManager().registerEvents(this, this);
        this.getCommand("antibot").setExecutor(this.cmd);
    }

    @EventHandler
    public void onPlayerJoin(final PlayerJoinEvent e) {
        Player p = e.getPlayer();
        boolean isOP = this.config.getBoolean("antibot.bypass.allow-ops") && p.isOp();
        // Players with the bypass permission, or ops when allowed, skip verification
        if (!p.hasPermission(this.config.getString("antibot.bypass.permission")) && !isOP) {
            VerificationCode bc = new VerificationCode();
            // Picks between the 36-symbol letters-and-digits alphabet and digits only.
            if (this.config.getBoolean("antibot.use-letters")) {
                bc.generateCode();
            } else {
                bc.generateNumberCode();
            }
            this.botcodes.put(p, bc);
            this.remindToVerify(p);
        }
    }

    @EventHandler
    public void onPlayerQuit(final PlayerQuitEvent e) {
        this.botcodes.remove(e.getPlayer());
    }

    @EventHandler
    public void onDamage(final EntityDamageEvent e) {
        // Applies to every player, verified or not, whenever the flag is on.
        if (e.getEntity() instanceof Player && this.config.getBoolean("antibot.block-damage")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onTarget(final EntityTargetEvent e) {
        // The same flag also stops any entity from choosing a player as a target.
        if (e.getTarget() instanceof Player && this.config.getBoolean("antibot.block-damage")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onChat(final AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (!this.isVerified(p)) {
            // Exact, case-sensitive match: for code "a3kq9", typing "A3KQ9" fails.
            if (this.getPlayerCode(p).getCode().equals(e.getMessage())) {
                this.verify(p);
            } else {
                // Regenerates inside the same `VerificationCode` object, so the map entry stays
                // valid and the reminder below shows the new code.
                if (this.config.getBoolean("antibot.reminder-reset")) {
                    VerificationCode bc = this.getPlayerCode(p);
                    if (this.config.getBoolean("antibot.use-letters")) {
                        bc.generateCode();
                    } else {
                        bc.generateNumberCode();
                    }
                }
                this.remindToVerify(p);
            }
            // Cancelled whether or not the code matched, so neither the code nor the failed
            // attempts reach other players.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerMove(final PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (!this.isVerified(p)) {
            // The setting is compared case-insensitively; values other than "verify" or "block"
            // leave movement untouched.
            if (this.getConfig().getString("antibot.movement").equalsIgnoreCase("verify")) {
                this.verify(p);
            } else if (this.getConfig().getString("antibot.movement").equalsIgnoreCase("block")) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Bypassed players are never added to the map, so they count as verified too.
     */
    public boolean isVerified(final Player p) {
        return this.getPlayerCode(p) == null;
    }

    public void verify(final Player p) {
        p.sendMessage(this.verifiedMsg);
        this.botcodes.remove(p);
    }

    /**
     * Precondition: the player has an entry, since `getCode` is called on the stored object.
     */
    public void remindToVerify(final Player p) {
        String code = this.getPlayerCode(p).getCode();
        p.sendMessage(this.verifyMsg.replace("%code%", code));
    }

    public VerificationCode getPlayerCode(final Player p) {
        return this.botcodes.get(p);
    }

    public AntiBot getInstance() {
        return AntiBot.instance;
    }

    /**
     * Substitutes the version before translating `&` colour codes; e.g. "&cv%ver%" becomes red
     * "v1.3".
     */
    public static String format(String msg) {
        msg = msg.replace("%ver%", VERSION);
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
