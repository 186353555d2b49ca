/*
 * Gson fills these classes from one response page: the outer object holds the page number and the
 * item list, and each item may carry nested SubDeposit entries. JSON keys come from the
 * @SerializedName strings, so fields can be renamed freely but the strings cannot. Both classes
 * are Serializable, so every field type, SubDeposit included, must stay serializable.
 */
package com.zenvevio.chat.apad.usercenter.perioddetails.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of course-hour records (consumption or recharge).
 */
public class ConsumeRecordBean implements Serializable {
    /**
     * A key missing from the JSON leaves Java's default, 0 for pageNo and null for list, so
     * callers of getList must handle null.
     */
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("list")
    private List<ConsumeRecordItemBean> list;

    public int getPageNo() {
        return pageNo;
    }

    public List<ConsumeRecordItemBean> getList() {
        return list;
    }

    /**
     * One record: consumed lesson, or recharge/gift deposit with its contract and sub-orders.
     */
    public static class ConsumeRecordItemBean implements Serializable {
        @SerializedName("tradeDesc")
        private String tradeDesc;
        @SerializedName("lessonName")
        private String lessonName;
        /**
         * A missing key here leaves 0, which callers cannot tell apart from a real zero value.
         */
        @SerializedName("costAt")
        private long costAt;
        @SerializedName("dealAt")
        private long dealAt;
        @SerializedName("expiredAt")
        private long expiredAt;
        @SerializedName("depositType")
        private int depositType;
        @SerializedName("splitType")
        private int splitType;
        @SerializedName("money")
        private String money;
        @SerializedName("contactId")
        private int contactId;
        @SerializedName("showContract")
        private boolean showContract;
        /**
         * These three are public and read directly; all other fields are private and only exposed
         * through getters.
         */
        @SerializedName("depositInfo")
        public String depositInfo;
        @SerializedName("depositLabel")
        public String depositLabel;
        @SerializedName("logoUrl")
        public String logoUrl;
        /**
         * null when the item has no subDeposits key; getSubDeposits returns it as is.
         */
        @SerializedName("subDeposits")
        private List<SubDeposit> subDeposits;

        public String getTradeDesc() {
            return tradeDesc;
        }

        public String getLessonName() {
            return lessonName;
        }

        public long getCostAt() {
            return costAt;
        }

        public long getDealAt() {
            return dealAt;
        }

        public long getExpiredAt() {
            return expiredAt;
        }

        public int getDepositType() {
            return depositType;
        }

        public int getSplitType() {
            return splitType;
        }

        public String getMoney() {
            return money;
        }

        public int getContactId() {
            return contactId;
        }

        public boolean isShowContract() {
            return showContract;
        }

        public List<SubDeposit> getSubDeposits() {
            return subDeposits;
        }
    }
}
