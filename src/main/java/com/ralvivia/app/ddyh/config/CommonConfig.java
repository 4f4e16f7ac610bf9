/*
 * Holds one shared constant, the application package name string.
 */
package com.ralvivia.app.ddyh.config;

public class CommonConfig {
    /*application 包名*/
    public static final String APP_PACKAGE_NAME = "com.datangbaika.app";
}
