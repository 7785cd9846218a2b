package de.dytanic.cloudnet.lib.player.permission;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for CloudNet's PermissionEntity: the groups a player is in. */
public class PermissionEntity {

    private final List<GroupEntityData> groups = new ArrayList<>();

    public List<GroupEntityData> getGroups() {
        return groups;
    }
}
