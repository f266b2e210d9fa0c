// Stand-in for the maker's payment service (QdSDK): the listener told about repaired orders.
package com.qc.qcsmallsdk.small;

import com.qc.qcsmallsdk.small.entity.RepairOrderEntity;

import java.util.List;

public interface OnRepairOrderListener {
    /**
     * status 2: the orders were repaired; 1: repair failed (msg says why).
     */
    void onRepair(int status, String msg, List<RepairOrderEntity> list);
}
