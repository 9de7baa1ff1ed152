/*
 * Response shape for the editor-page request: a numeric status plus a data object holding one url
 * string, which the presenter loads when status is 0.
 */
package com.welmeren.shoppingguide.page.index.editor.bean;

public class ResponseEditorSay {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
