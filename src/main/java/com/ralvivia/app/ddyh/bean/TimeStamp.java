package com.ralvivia.app.ddyh.bean;

/**
 * The reply of core/tool/timestamp, parsed by Gson: the ticks the server issued for one login,
 * an id and its value.
 */
public class TimeStamp {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int ID;
        private String Val;

        public int getID() {
            return ID;
        }

        public String getVal() {
            return Val;
        }
    }
}
