/*
 * Read-only reply envelope for the update check: an int status and an Update_Info_Bean payload.
 */
package com.welmeren.shoppingguide.model.response;

import com.welmeren.shoppingguide.model.db.Update_Info_Bean;

public class ResponseAppUpdate {

    private int status;
    private Update_Info_Bean data;

    public int getStatus() {
        return status;
    }

    public Update_Info_Bean getData() {
        return data;
    }
}
