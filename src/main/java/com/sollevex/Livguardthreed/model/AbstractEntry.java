/*
 * Base for stored entries identified by a uuid string; subclasses supply their column values, and
 * equals here compares uuids.
 */
package com.sollevex.Livguardthreed.model;

import android.content.ContentValues;

public abstract class AbstractEntry {

    public static final String UUID = "uuid";
    protected String uuid;

    public abstract ContentValues getContentValues();

    public String getUuid() {
        return uuid;
    }

    public boolean equals(AbstractEntry entity) {
        return getUuid().equals(entity.getUuid());
    }




}
