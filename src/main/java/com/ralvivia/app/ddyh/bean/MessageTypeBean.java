package com.ralvivia.app.ddyh.bean;

/**
 * One message category of Center/Message/Type: its icon, name, latest text and time, and Num, the
 * count of its unread messages.
 */
public class MessageTypeBean {

    private String ID;
    private String Name;
    private String Pic;
    private String Contents;
    private String Addtime;
    private int Num;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPic() {
        return Pic;
    }

    public String getContents() {
        return Contents;
    }

    public String getAddtime() {
        return Addtime;
    }

    public int getNum() {
        return Num;
    }
}
