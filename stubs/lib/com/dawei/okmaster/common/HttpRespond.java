/*
 * STAND-IN: com.dawei.okmaster's reply envelope, a library no registry serves. Written from its
 * callers: Gson fills result, message and data from the server's JSON reply.
 */
package com.dawei.okmaster.common;

public class HttpRespond<T> {

    public int result;
    public String message;
    public T data;
}
