/*
 * Groups small event types as static nested classes, so receivers can tell events apart by class
 * alone. Four of them wrap a String passed to the constructor and hand it back through getStrMsg.
 */
package com.example.phoneclean.utils;

public class EventBusssss {

    public static class diary_shuaxin {
        private String strMsg;
        public diary_shuaxin(String strMsg) {
            this.strMsg = strMsg;
        }
        public String getStrMsg() {
            return strMsg;
        }
    }

    public static class MessageWrap {
        private String strMsg;
        public MessageWrap(String strMsg) {
            this.strMsg = strMsg;
        }
        public String getStrMsg() {
            return strMsg;
        }
    }

    public static class getString {
        private String strMsg;
        public getString(String strMsg) {
            this.strMsg = strMsg;
        }
        public String getStrMsg() {
            return strMsg;
        }
    }

    public static class getClose {
        private String strMsg;
        public getClose(String strMsg) {
            this.strMsg = strMsg;
        }
        public String getStrMsg() {
            return strMsg;
        }
    }

    /**
     * Unlike the other four, this constructor takes no argument, so its getStrMsg returns no text
     * supplied by the caller.
     */
    public static class getTure {
        private String strMsg;

        public getTure() {
            this.strMsg = strMsg;
        }
        public String getStrMsg() {
            return strMsg;
        }

    }
}
