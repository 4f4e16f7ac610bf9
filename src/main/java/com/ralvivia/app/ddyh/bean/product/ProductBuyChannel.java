/*
 * Holds one record as a plain mutable object, with a getter and setter for each of its ten fields
 * and no other logic. It does not implement Serializable, unlike the classes in the parent bean
 * package, so putting an instance in a serialized object graph makes Java serialization throw
 * NotSerializableException.
 */
package com.ralvivia.app.ddyh.bean.product;

public class ProductBuyChannel {

    private int ID;
    private int PropertyID;
    /**
     * PropertyName, Desc and AdminName are typed Object, so any value is stored as given and a
     * reader must check the type before casting; a wrong cast throws ClassCastException.
     */
    private Object PropertyName;
    private String Name;
    private Object Desc;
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
