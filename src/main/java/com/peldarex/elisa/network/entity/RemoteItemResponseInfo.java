/*
 * Paging details of a remote item list response (count, limit, offset and distance unit); the
 * getters return 0 or an empty string when a field is unset.
 */
package com.peldarex.elisa.network.entity;

public class RemoteItemResponseInfo {

    Integer count;
    Integer limit;
    Integer offset;
    String distanceUnit;

    public Integer getCount() {
        return this.count == null ? 0 : this.count;
    }

    public Integer getLimit() {
        return this.limit == null ? 0 : this.limit;
    }

    public Integer getOffset() {
        return this.offset == null ? 0 : this.offset;
    }

    public String getDistanceUnit() { return this.distanceUnit == null ? "" : this.distanceUnit; }

}
