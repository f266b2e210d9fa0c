package com.sdk.reported.entity.request;

import android.content.Context;

import com.sdk.reported.entity.RoleEntity;

/**
 * Role report: the common fields plus the role; is_create_role is "1" for a new role, else "0".
 */
public class RoleRequestData extends BaseRequestData {

    /**
     * The create flag is taken apart from the entity's type, so nothing here checks that
     * is_create_role "1" goes with type "create".
     */
    public RoleRequestData(Context context, RoleEntity entity, boolean isCreateRole) {
        super(context, "/role");
        params.putParameter("type", entity.getType());
        // The entity's userId goes out under the key "uid".
        params.putParameter("uid", entity.getUserId());
        params.putParameter("role_id", entity.getRoleId());
        params.putParameter("role_level", entity.getRoleLevel());
        params.putParameter("role_name", entity.getRoleName());
        params.putParameter("server_id", entity.getServerId());
        params.putParameter("vip_level", entity.getVipLevel());
        params.putParameter("is_create_role", isCreateRole ? "1" : "0");
    }
}
