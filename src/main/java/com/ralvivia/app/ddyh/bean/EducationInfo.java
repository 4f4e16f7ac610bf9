/*
 * Holds one record of plain values, each behind its own getter and setter, with no logic,
 * validation or computed state, so a getter returns exactly what the matching setter last stored.
 * Int fields that were never set read as 0, and reference fields read as null.
 */
package com.ralvivia.app.ddyh.bean;

public class EducationInfo {

    private int ID;
    private int PropertyID;
    /**
     * Typed as Object, so it accepts any value including null. Every reader must check the runtime
     * type before treating it as text or a number, and the same applies to Desc and AdminName.
     */
    private Object PropertyName;
    private String Name;
    private Object Desc;
    private int Status;
    private int Sort;
    /**
     * Kept as the raw String it was given; nothing in this class parses it or checks its format.
     */
    private String UpdateDate;
    private int AdminID;
    private Object AdminName;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(int PropertyID) {
        this.PropertyID = PropertyID;
    }

    public Object getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(Object PropertyName) {
        this.PropertyName = PropertyName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getDesc() {
        return Desc;
    }

    public void setDesc(Object Desc) {
        this.Desc = Desc;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public int getAdminID() {
        return AdminID;
    }

    public void setAdminID(int AdminID) {
        this.AdminID = AdminID;
    }

    public Object getAdminName() {
        return AdminName;
    }

    public void setAdminName(Object AdminName) {
        this.AdminName = AdminName;
    }
}
