package de.dytanic.cloudnet.lib.player;

import java.util.UUID;

import de.dytanic.cloudnet.lib.player.permission.PermissionEntity;

/** Stand-in for CloudNet's CloudPlayer: a player's name, UUID and permission groups. */
public class CloudPlayer {

    private final UUID uniqueId;
    private final String name;
    private final PermissionEntity permissionEntity = new PermissionEntity();

    public CloudPlayer(UUID uniqueId, String name) {
        this.uniqueId = uniqueId;
        this.name = name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public PermissionEntity getPermissionEntity() {
        return permissionEntity;
    }
}
