/*
 * Bean for one app_config row, holding only its protocol text.
 */
package com.welmeren.shoppingguide.model.db;

public class App_Config {

    private String protocol;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
