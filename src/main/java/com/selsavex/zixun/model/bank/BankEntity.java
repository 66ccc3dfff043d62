/*
 * Plain holder for bank card data: the branch, the card number and its display form, the bank
 * name, the logo and the user name, with one getter and one setter per field. It implements
 * Serializable rather than Parcelable and carries no JSON key annotations. All six fields stay
 * null until they are set.
 */
package com.selsavex.zixun.model.bank;

import java.io.Serializable;

public class BankEntity implements Serializable {
    private String mBranchName;
    private String mCardNumber;
    private String mCardShowNumber;
    private String mName;
    private String mLogo;
    private String mUserName;

    public String getBranchName() {
        return mBranchName;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getCardShowNumber() {
        return mCardShowNumber;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getName() {
        return mName;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setBranchName(String branchName) {
        mBranchName = branchName;
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public void setCardShowNumber(String cardShowNumber) {
        mCardShowNumber = cardShowNumber;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
