/*
 * Stand-in for the host's role entity: what the H5 game hands the adapter about the player's role.
 */
package com.fenvoria.entity;

public class RoleInfo {
    private final String type;
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final int vipLevel;
    private final String balance;
    private final String partyName;

    public RoleInfo(String type, String serverId, String serverName, String roleId, String roleName,
                    int roleLevel, int vipLevel, String balance, String partyName) {
        this.type = type;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.balance = balance;
        this.partyName = partyName;
    }

    public String getType() {
        return type;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getBalance() {
        return balance;
    }

    public String getPartyName() {
        return partyName;
    }
}
