package de.dytanic.cloudnet.api;

import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import de.dytanic.cloudnet.lib.player.CloudPlayer;
import de.dytanic.cloudnet.lib.player.permission.GroupEntityData;

/** Stand-in for CloudNet's CloudAPI: the network's online players, kept in memory. */
public class CloudAPI {

    private static final CloudAPI instance = new CloudAPI();

    /** Filled by the stand-in server when a player joins. */
    public final Map<UUID, CloudPlayer> onlinePlayers = new ConcurrentHashMap<>();

    public static CloudAPI getInstance() {
        return instance;
    }

    public CloudPlayer getOnlinePlayer(UUID uniqueId) {
        return onlinePlayers.get(uniqueId);
    }

    /** Stores the player and prints his groups with their expiry. */
    public void updatePlayer(CloudPlayer player) {
        onlinePlayers.put(player.getUniqueId(), player);
        for (GroupEntityData group : player.getPermissionEntity().getGroups()) {
            System.out.println("CloudNet: " + player.getName() + " is in group " + group.getGroup() + " until "
                    + (group.getTimeout() == -1 ? "forever" : new Date(group.getTimeout())));
        }
    }
}
