/*
 * Plain data holder with the same ten fields and accessors as RelationShip: ID, PropertyID, Name,
 * Status, Sort, and update and admin details. Getters and setters copy values unchanged, with no
 * checks.
 */
package com.ralvivia.app.ddyh.bean;

public class TermInfo {

    private int ID;
    private int PropertyID;
    /**
     * PropertyName, Desc and AdminName are Object, so callers get back exactly what was stored and
     * must cast it themselves.
     */
    private Object PropertyName;
    private String Name;
    private Object Desc;
    /**
     * Status and Sort are ints that read 0 when never set.
     */
    private int Status;
    private int Sort;
    private String UpdateDate;
    private int AdminID;
    private Object AdminName;

    public int getID() {
        return ID;
    }

    /**
     * Parameters share the field names, so this. is what makes each assignment reach the field.
     */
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

    /**
     * UpdateDate is stored as text and is never parsed here.
     */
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
