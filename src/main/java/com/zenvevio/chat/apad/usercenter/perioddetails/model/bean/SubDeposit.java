package com.zenvevio.chat.apad.usercenter.perioddetails.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sub-order of a split deposit: its name, price and payment state (1 paid, 0 unpaid).
 */
public class SubDeposit implements Serializable {
    @SerializedName("depositName")
    private String depositName;
    @SerializedName("money")
    private String money;
    @SerializedName("depositType")
    private int depositType;

    public String getDepositName() {
        return depositName;
    }

    public String getMoney() {
        return money;
    }

    public int getDepositType() {
        return depositType;
    }
}
