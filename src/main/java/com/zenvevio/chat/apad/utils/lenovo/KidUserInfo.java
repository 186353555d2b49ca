package com.zenvevio.chat.apad.utils.lenovo;

/**
 * The account of the Lenovo kids' system the tablet is signed in with.
 */
public class KidUserInfo {

    public static class KidUser {
        /** Lenovo's token for the silent login; empty when nobody is signed in. */
        public String sToken;

        @Override
        public String toString() {
            return "KidUser{sToken='" + sToken + "'}";
        }
    }
}
