/*
 * Holds one product with its prices, display strings and several selected options, and cloneEntity
 * makes a separate, partial copy. Options come as pairs of an int id and a String label
 * (chengSe/chengSeId, yanSe/yanSeId, rongLiang/rongLiangId, wangLuo/wangLuoId, quDao/quDaoId), and
 * the class never checks that the two halves of a pair match. Fields are spread between the
 * accessors, but their declaration order changes nothing.
 */
package com.ralvivia.app.ddyh.bean;

import java.io.Serializable;

public class ProductModel implements Serializable {
    /**
     * These five amounts are ints, while Money is a double and SalePrice is a String, so mixing
     * them in arithmetic needs conversion. Storing a fractional value here requires a cast that
     * truncates; for example, (int) 9.9 is 9.
     */
    private int DJMoney;
    private int FJMoney;
    private int YFKMoney;
    private int SXMoney;
    private int XJMoney;
    private int Day;
    private String ImgUrl;
    private int ID;
    private String Model;

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        this.Money = money;
    }

    private double Money;
    private String Name;
    private String Desname;
    /**
     * Kept as text; nothing in this class parses it as a number.
     */
    private String SalePrice;
    private String MainPic;
    private int Status;
    private int Sort;
    private int IsDefault;
    /**
     * The explicit 0 equals Java's default for int, so an option that was never chosen reads the
     * same as an id deliberately set to 0.
     */
    private int chengSeId = 0;

    public String getChengSe() {
        return chengSe;
    }

    public void setChengSe(String chengSe) {
        this.chengSe = chengSe;
    }

    private String chengSe;

    public int getYanSeId() {
        return yanSeId;
    }

    public void setYanSeId(int yanSeId) {
        this.yanSeId = yanSeId;
    }

    public int getRongLiangId() {
        return rongLiangId;
    }

    public void setRongLiangId(int rongLiangId) {
        this.rongLiangId = rongLiangId;
    }

    public int getWangLuoId() {
        return wangLuoId;
    }

    public void setWangLuoId(int wangLuoId) {
        this.wangLuoId = wangLuoId;
    }

    public int getQuDaoId() {
        return quDaoId;
    }

    public void setQuDaoId(int quDaoId) {
        this.quDaoId = quDaoId;
    }

    public String getYanSe() {
        return yanSe;
    }

    public void setYanSe(String yanSe) {
        this.yanSe = yanSe;
    }

    private int yanSeId = 0;
    private String yanSe;

    public String getWangLuo() {
        return wangLuo;
    }

    public void setWangLuo(String wangLuo) {
        this.wangLuo = wangLuo;
    }

    public String getRongLiang() {
        return rongLiang;
    }

    public void setRongLiang(String rongLiang) {
        this.rongLiang = rongLiang;
    }

    public String getQuDao() {
        return quDao;
    }

    public void setQuDao(String quDao) {
        this.quDao = quDao;
    }

    private String wangLuo;
    private String rongLiang;
    private String quDao;
    private int rongLiangId = 0;
    private int wangLuoId = 0;
    private int quDaoId = 0;

    public int getIsBaoXiu() {
        return isBaoXiu;
    }

    public void setIsBaoXiu(int isBaoXiu) {
        this.isBaoXiu = isBaoXiu;
    }

    /**
     * A plain int flag with no range check.
     */
    private int isBaoXiu = 0;

    public int getChengSeId() {
        return chengSeId;
    }

    public void setChengSeId(int chengSeId) {
        this.chengSeId = chengSeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesname() {
        return Desname;
    }

    public void setDesname(String desname) {
        Desname = desname;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(String salePrice) {
        SalePrice = salePrice;
    }

    public String getMainPic() {
        return MainPic;
    }

    public void setMainPic(String mainPic) {
        MainPic = mainPic;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }


    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public int getDJMoney() {
        return DJMoney;
    }

    public void setDJMoney(int DJMoney) {
        this.DJMoney = DJMoney;
    }

    public int getFJMoney() {
        return FJMoney;
    }

    public void setFJMoney(int FJMoney) {
        this.FJMoney = FJMoney;
    }

    public int getYFKMoney() {
        return YFKMoney;
    }

    public void setYFKMoney(int YFKMoney) {
        this.YFKMoney = YFKMoney;
    }

    public int getSXMoney() {
        return SXMoney;
    }

    public void setSXMoney(int SXMoney) {
        this.SXMoney = SXMoney;
    }

    public int getXJMoney() {
        return XJMoney;
    }

    public void setXJMoney(int XJMoney) {
        this.XJMoney = XJMoney;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int Day) {
        this.Day = Day;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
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

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    /**
     * Builds a new ProductModel and copies twelve fields through their setters: Name, Desname,
     * MainPic, SalePrice, Model, Money, YFKMoney, DJMoney, ImgUrl, ID, Sort and Status. FJMoney,
     * SXMoney, XJMoney, Day, IsDefault, isBaoXiu and all option ids and labels are not copied, so
     * in the result they read as 0 or null. Because each object holds its own fields, later setter
     * calls on either one leave the other unchanged.
     */
    public ProductModel cloneEntity() {
        ProductModel copy = new ProductModel();
        copy.setName(this.getName());
        copy.setDesname(this.getDesname());
        copy.setMainPic(this.getMainPic());
        copy.setSalePrice(this.getSalePrice());
        copy.setModel(this.getModel());
        copy.setMoney(this.getMoney());
        copy.setYFKMoney(this.getYFKMoney());
        copy.setDJMoney(this.getDJMoney());
        copy.setImgUrl(this.getImgUrl());
        copy.setID(this.getID());
        copy.setSort(this.getSort());
        copy.setStatus(this.getStatus());
        return copy;
    }
}
