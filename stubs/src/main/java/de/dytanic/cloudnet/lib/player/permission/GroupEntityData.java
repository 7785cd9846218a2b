package de.dytanic.cloudnet.lib.player.permission;

/** Stand-in for CloudNet's GroupEntityData: a group and when it ends, in epoch milliseconds (-1 for never). */
public class GroupEntityData {

    private final String group;
    private final long timeout;

    public GroupEntityData(String group, long timeout) {
        this.group = group;
        this.timeout = timeout;
    }

    public String getGroup() {
        return group;
    }

    public long getTimeout() {
        return timeout;
    }
}
