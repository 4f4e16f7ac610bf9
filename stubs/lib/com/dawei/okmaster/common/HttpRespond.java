/*
 * STAND-IN: com.dawei.okmaster's reply envelope, a library no registry serves. Written from its
 * callers: Gson fills data from the server's JSON reply.
 */
package com.dawei.okmaster.common;

public class HttpRespond<T> {

    public T data;
}
