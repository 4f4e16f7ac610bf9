/*
 * Exposes four public String fields directly, with no accessors or checks.
 */
package com.ralvivia.app.ddyh.bean;

public class MessageDetailsBean
{
    public String ID;
    public String Title;
    public String Contents;
    public String SendTime;
}
