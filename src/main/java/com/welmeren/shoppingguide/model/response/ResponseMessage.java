/*
 * Reply that carries an int status and a list of nested message items, each holding only a msg
 * string. data stays null unless it is filled.
 */
package com.welmeren.shoppingguide.model.response;

import java.util.List;

public class ResponseMessage {

    private int status;
    private List<MessageItem> data;

    public int getStatus() {
        return status;
    }

    public List<MessageItem> getData() {
        return data;
    }

    public static class MessageItem {

        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
