/*
 * Page config response: a status code and a data block that holds the config version string and
 * the global config. All fields are read through getters only.
 */
package com.welmeren.shoppingguide.page.index.home.bean;

public class ResponsePageConfig {

    private int status;
    private PageConfigData data;

    public int getStatus() {
        return status;
    }

    public PageConfigData getData() {
        return data;
    }

    public static class PageConfigData {

        private String config_version;
        private GlobalConfigBean global;

        public String getConfig_version() {
            return config_version;
        }

        public GlobalConfigBean getGlobal() {
            return global;
        }
    }
}
