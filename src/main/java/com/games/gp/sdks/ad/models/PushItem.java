/*
 * Public mutable fields pair a unit id with its ad type; equals is Object's, so two items with the
 * same id are still distinct objects.
 */
package com.games.gp.sdks.ad.models;

/**
 * One ad unit of a channel: its id and its type.
 */
public class PushItem {

    public String mUnitId;
    public PushType mUnitType;

    public PushItem(String unitId, PushType unitType) {
        mUnitId = unitId;
        mUnitType = unitType;
    }
}
