/*
 * Describes one bank entry with an int ID, a name, a BankNOQZ string, a status code, a Sort
 * integer and an added date kept as text; accessors store and return values unchanged.
 */
package com.ralvivia.app.ddyh.bean;

public class BankInfo {

    private int ID;
    private String Name;
    private String BankNOQZ;
    private int Status;
    /**
     * Sort is only stored here; this class defines no comparator or ordering of its own.
     */
    private int Sort;
    private String AddDate;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getBankNOQZ() {
        return BankNOQZ;
    }

    public void setBankNOQZ(String BankNOQZ) {
        this.BankNOQZ = BankNOQZ;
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

    public String getAddDate() {
        return AddDate;
    }

    public void setAddDate(String AddDate) {
        this.AddDate = AddDate;
    }
}
