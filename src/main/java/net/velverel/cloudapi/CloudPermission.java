/*
 * Grants a CloudNet permission group to a player who is online, with an expiry computed from a day
 * count, then pushes the changed player back through CloudAPI so the change takes effect.
 */
package net.velverel.cloudapi;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.lib.player.CloudPlayer;
import de.dytanic.cloudnet.lib.player.permission.GroupEntityData;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class CloudPermission {

    public static void addPermissionGroupToOnlinePlayer(UUID uniqueID, String group, int timeInDays) {
        if (!playerIsOnline(uniqueID)) return;
        CloudPlayer cloudPlayer = CloudAPI.getInstance().getOnlinePlayer(uniqueID);
        cloudPlayer.getPermissionEntity().getGroups().add(new GroupEntityData(group, calcTime(timeInDays)));
        CloudAPI.getInstance().updatePlayer(cloudPlayer);
    }

    private static boolean playerIsOnline(UUID uuid) {
        return CloudAPI.getInstance().getOnlinePlayer(uuid) != null;
    }

    private static long calcTime(int tage) {
        // A value of -1 is passed through unchanged, not turned into a time in the past.
        if(tage == -1) return -1;
        // For 7 days this is now plus 604800000 ms.
        return System.currentTimeMillis() + TimeUnit.DAYS.toMillis(tage);
    }
}
