/*
 * Holds one member's state for a set of verification items: a MemberID and twelve integer status
 * codes, one per item, each read and written through a plain getter and setter. Nothing is
 * computed here, so a caller that needs an overall result must combine the twelve codes itself. An
 * unset field reads as 0, so an item missing from the data cannot be told apart from one that
 * arrived as 0.
 */
package com.ralvivia.app.ddyh.bean;

public class CertState {

    private int MemberID;
    private int TrueNameStatus;
    private int CardStatus;
    private int AliPayStatus;
    private int SesameLetterStatus;
    private int MobileStatus;
    private int TaoBaoStatus;
    private int BankStatus;
    private int LearnNetStatus;
    private int SocialStatus;
    private int AddressStatus;
    private int MemberInfoStatus;
    /**
     * These codes carry no meaning inside this class; CertBean's comment on IsYZ lists one code
     * scheme, but nothing here ties these fields to it.
     */
    private int CreditStatus;

    public int getMemberID() {
        return MemberID;
    }

    public void setMemberID(int MemberID) {
        this.MemberID = MemberID;
    }

    public int getTrueNameStatus() {
        return TrueNameStatus;
    }

    public void setTrueNameStatus(int TrueNameStatus) {
        this.TrueNameStatus = TrueNameStatus;
    }

    public int getCardStatus() {
        return CardStatus;
    }

    public void setCardStatus(int CardStatus) {
        this.CardStatus = CardStatus;
    }

    public int getAliPayStatus() {
        return AliPayStatus;
    }

    public void setAliPayStatus(int AliPayStatus) {
        this.AliPayStatus = AliPayStatus;
    }

    public int getSesameLetterStatus() {
        return SesameLetterStatus;
    }

    public void setSesameLetterStatus(int SesameLetterStatus) {
        this.SesameLetterStatus = SesameLetterStatus;
    }

    public int getMobileStatus() {
        return MobileStatus;
    }

    /**
     * The lower-case parameter lets the bare MobileStatus name the field, and the same holds in
     * the next two setters; the other setters reuse the field name and need this.
     */
    public void setMobileStatus(int mobileStatus) {
        MobileStatus = mobileStatus;
    }

    public int getTaoBaoStatus() {
        return TaoBaoStatus;
    }

    public void setTaoBaoStatus(int taoBaoStatus) {
        TaoBaoStatus = taoBaoStatus;
    }

    public int getBankStatus() {
        return BankStatus;
    }

    public void setBankStatus(int bankStatus) {
        BankStatus = bankStatus;
    }

    public int getLearnNetStatus() {
        return LearnNetStatus;
    }

    public void setLearnNetStatus(int LearnNetStatus) {
        this.LearnNetStatus = LearnNetStatus;
    }

    public int getSocialStatus() {
        return SocialStatus;
    }

    public void setSocialStatus(int SocialStatus) {
        this.SocialStatus = SocialStatus;
    }

    public int getAddressStatus() {
        return AddressStatus;
    }

    public void setAddressStatus(int AddressStatus) {
        this.AddressStatus = AddressStatus;
    }

    public int getMemberInfoStatus() {
        return MemberInfoStatus;
    }

    public void setMemberInfoStatus(int MemberInfoStatus) {
        this.MemberInfoStatus = MemberInfoStatus;
    }

    public int getCreditStatus() {
        return CreditStatus;
    }

    public void setCreditStatus(int CreditStatus) {
        this.CreditStatus = CreditStatus;
    }
}
