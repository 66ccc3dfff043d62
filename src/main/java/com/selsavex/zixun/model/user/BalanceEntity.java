/*
 * Holds a balance and two loan balances as doubles on top of BaseEntity, and moves between Android
 * components as a Parcelable. Writes and reads run in one order: the BaseEntity part first, then
 * the balance. The Parcel constructor must therefore mirror writeToParcel step by step.
 */
package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

public class BalanceEntity extends BaseEntity {

    private double balance;
    private double decorationLoanBalance;
    private double materialLoanBalance;

    public BalanceEntity() {
    }

    public double getBalance() {
        return balance;
    }

    public double getDecorationLoanBalance() {
        return decorationLoanBalance;
    }

    public double getMaterialLoanBalance() {
        return materialLoanBalance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDecorationLoanBalance(double decorationLoanBalance) {
        this.decorationLoanBalance = decorationLoanBalance;
    }

    public void setMaterialLoanBalance(double materialLoanBalance) {
        this.materialLoanBalance = materialLoanBalance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super(in) before reading
        // balance; changing either order shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.balance);
    }

    public BalanceEntity(Parcel in) {
        // Must come first so the base part consumes exactly the bytes that super.writeToParcel
        // wrote before the balance.
        super(in);
        this.balance = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel framework looks up this static field by name to rebuild instances; it hands each
     * Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<BalanceEntity> CREATOR = new Parcelable.Creator<BalanceEntity>() {
        @Override
        public BalanceEntity createFromParcel(Parcel source) {
            return new BalanceEntity(source);
        }

        @Override
        public BalanceEntity[] newArray(int size) {
            return new BalanceEntity[size];
        }
    };
}
