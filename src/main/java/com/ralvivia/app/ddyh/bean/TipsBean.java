/*
 * Holds one item's display data as twelve String fields: name, sale price, contents, an
 * xyid/xytitle pair and several short-coded text fields. Each accessor passes its value through
 * unchanged, with no checks.
 */
package com.ralvivia.app.ddyh.bean;

public class TipsBean {

   private String ID;

	private String Name;

	/**
	 * SalePrice is a String, so it has to be parsed before any arithmetic. A null or non-numeric
	 * value is passed through as given.
	 */
	private String SalePrice;

	private String Contents;

	private String xyid;

	private String xytitle;

	private String Lead;

	/**
	 * CSLC, FHCX, CXQY and HTXY are stored exactly as received, with no decoding here.
	 */
	private String CSLC;

	private String FHCX;

	private String CXQY;

	private String HTXY;

	private String OrderMsg;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public String getSalePrice() {
		return SalePrice;
	}

	public void setSalePrice(String SalePrice) {
		this.SalePrice = SalePrice;
	}

	public String getContents() {
		return Contents;
	}

	public void setContents(String Contents) {
		this.Contents = Contents;
	}

	public String getXyid() {
		return xyid;
	}

	/**
	 * xyid and xytitle start lower-case while the other fields start with capitals. Each getter
	 * name follows its own field's spelling.
	 */
	public void setXyid(String xyid) {
		this.xyid = xyid;
	}

	public String getXytitle() {
		return xytitle;
	}

	public void setXytitle(String xytitle) {
		this.xytitle = xytitle;
	}

	public String getLead() {
		return Lead;
	}

	public void setLead(String Lead) {
		this.Lead = Lead;
	}

	public String getCSLC() {
		return CSLC;
	}

	public void setCSLC(String CSLC) {
		this.CSLC = CSLC;
	}

	public String getFHCX() {
		return FHCX;
	}

	public void setFHCX(String FHCX) {
		this.FHCX = FHCX;
	}

	public String getCXQY() {
		return CXQY;
	}

	public void setCXQY(String CXQY) {
		this.CXQY = CXQY;
	}

	public String getHTXY() {
		return HTXY;
	}

	public void setHTXY(String HTXY) {
		this.HTXY = HTXY;
	}

	public String getOrderMsg() {
		return OrderMsg;
	}

	public void setOrderMsg(String OrderMsg) {
		this.OrderMsg = OrderMsg;
	}
}
