/*
 * Stand-in for the list-adapter helper library (2.x API) that the adapters import; no registry
 * serves that version. Only the members the app calls.
 */
package com.chad.library.adapter.base.entity;

/** A list row that tells which item layout it uses. */
public interface MultiItemEntity {
    int getItemType();
}
