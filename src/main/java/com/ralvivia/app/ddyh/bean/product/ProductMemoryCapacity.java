/*
 * Holds one record of ten fields, each with a plain getter and setter and nothing else, shaped
 * exactly like the other classes in this package. No field is checked or converted on the way in
 * or out, so a caller gets back exactly what it stored, null included.
 */
package com.ralvivia.app.ddyh.bean.product;

/**
 * equals is inherited from Object, so instances compare by identity.
 */
public class ProductMemoryCapacity {

    private int ID;
    private int PropertyID;
    private Object PropertyName;
    private String Name;
    private Object Desc;
    /**
     * Status and Sort are plain ints that read as 0 until set, so an unset value and a real 0 look
     * the same.
     */
    private int Status;
    private int Sort;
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
