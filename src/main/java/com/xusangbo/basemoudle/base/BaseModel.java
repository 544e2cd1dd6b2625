package com.xusangbo.basemoudle.base;

/**
 * Marker of a contract's model: the class that asks the server.
 */
public interface BaseModel {
}
