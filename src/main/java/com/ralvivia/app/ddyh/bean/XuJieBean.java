/*
 * Holds an arrivetime String, an int xjfee and a list of TermlistBean entries, each term carrying
 * three String fields and ordering itself by NumDays.
 */
package com.ralvivia.app.ddyh.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class XuJieBean implements Serializable{

    private String arrivetime;
    private int xjfee;
    private List<TermlistBean> termlist;

    public String getArrivetime() {
        return arrivetime;
    }

    public void setArrivetime(String arrivetime) {
        this.arrivetime = arrivetime;
    }

    public int getXjfee() {
        return xjfee;
    }

    public void setXjfee(int xjfee) {
        this.xjfee = xjfee;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen here; it is null until
     * setTermlist is called.
     */
    public List<TermlistBean> getTermlist() {
        return termlist;
    }

    public void setTermlist(List<TermlistBean> termlist) {
        this.termlist = termlist;
    }

    /**
     * Static, so it holds no reference to an enclosing XuJieBean and serializes on its own. Terms
     * order by parsed NumDays: "7" comes before "14" since 7 < 14, where String order would put
     * "14" first. Terms with equal NumDays compare as 0, so a TreeSet keeps only one of them.
     */
    public static class TermlistBean implements Serializable,Comparable<TermlistBean> {

        private String ID;
        private String NumDays;
        private String Applyfee;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNumDays() {
            return NumDays;
        }

        public void setNumDays(String NumDays) {
            this.NumDays = NumDays;
        }

        public String getApplyfee() {
            return Applyfee;
        }

        public void setApplyfee(String Applyfee) {
            this.Applyfee = Applyfee;
        }

        // Orders terms by the numeric value of NumDays.
        @Override
        public int compareTo(@NonNull TermlistBean termlistBean) {
            // Equal day counts compare as 0. A null or non-numeric NumDays throws
            // NumberFormatException.
            return Integer.compare(Integer.parseInt(NumDays), Integer.parseInt(termlistBean.getNumDays()));
        }
    }
}
