/*
 * Holds a reply for a combined investment view. data points to a DataBean with a count summary,
 * investment counts and minimums, and two lists, and token sits beside it. DataBean nests
 * CountInfoBean, a summary of one subject with its amounts, rate, period and status, and
 * XmedBorrowlistBean, one row per listed loan with amount, rate and name. Every class here only
 * stores values through getters and setters, with no checks or defaults. Objects and lists the
 * reply omits stay null, and numbers and flags it omits stay 0 or false.
 */
package com.jalrodex.financial.client.info;

import com.google.gson.annotations.SerializedName;
import com.jalrodex.financial.client.base.ResultBase;

import java.util.List;

public class CombinationInfo extends ResultBase {


    /**
     * Null until it is set or filled from the reply, so check getData before reading the nested
     * beans.
     */
    private DataBean data;

    /**
     * Kept as a raw string beside data; nothing in this class reads or checks it.
     */
    private String token;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



    /**
     * Payload of the reply. Only codeX carries a SerializedName annotation; the other fields have
     * none.
     */
    public static class DataBean {
        /**
         * Binds the JSON key code to codeX, so renaming the Java field does not change which key
         * is read.
         */
        @SerializedName("code")
        private int codeX;

        private CountInfoBean countInfo;
        /**
         * A plain int, so a missing value reads as 0 rather than null.
         */
        private int investNumber;
        /**
         * This field and minimumSubscriptionUnit are text and must be turned into numbers before
         * any arithmetic.
         */
        private String minBidAmount;
        private String minimumSubscriptionUnit;
        /**
         * Untyped list, so its elements come out as whatever the parser builds and need a cast
         * before use.
         */
        private List<?> investList;

        /**
         * getXmedBorrowlist returns this same list object, not a copy, so changes made through it
         * show up here.
         */
        private List<XmedBorrowlistBean> xmedBorrowlist;

        /**
         * Returns the value read from the key code, or 0 if the reply lacked it.
         */
        public int getCodeX() {
            return codeX;
        }

        public void setCodeX(int codeX) {
            this.codeX = codeX;
        }

        public CountInfoBean getCountInfo() {
            return countInfo;
        }

        public void setCountInfo(CountInfoBean countInfo) {
            this.countInfo = countInfo;
        }

        public int getInvestNumber() {
            return investNumber;
        }

        public void setInvestNumber(int investNumber) {
            this.investNumber = investNumber;
        }

        public String getMinBidAmount() {
            return minBidAmount;
        }

        public void setMinBidAmount(String minBidAmount) {
            this.minBidAmount = minBidAmount;
        }

        public String getMinimumSubscriptionUnit() {
            return minimumSubscriptionUnit;
        }

        public void setMinimumSubscriptionUnit(String minimumSubscriptionUnit) {
            this.minimumSubscriptionUnit = minimumSubscriptionUnit;
        }

        public List<?> getInvestList() {
            return investList;
        }

        public void setInvestList(List<?> investList) {
            this.investList = investList;
        }

        public List<XmedBorrowlistBean> getXmedBorrowlist() {
            return xmedBorrowlist;
        }

        public void setXmedBorrowlist(List<XmedBorrowlistBean> xmedBorrowlist) {
            this.xmedBorrowlist = xmedBorrowlist;
        }

        /**
         * Summary of one subject. Its numbers are primitives, so any key missing from the reply
         * reads as 0 or false.
         */
        public static class CountInfoBean {
            private int activity;
            /**
             * activityBorrow is a boolean with the getter isActivityBorrow, while activity beside
             * it is an int.
             */
            private boolean activityBorrow;
            private String actualSalesChannels;
            /**
             * borrowingAmount is numeric and borrowingAmountFmt is a separate String field; the
             * class keeps no link between them, so setting one leaves the other unchanged.
             */
            private double borrowingAmount;
            private String borrowingAmountFmt;
            private String borrowingDetails;
            private int borrowingPeriod;
            private double borrowingRate;
            private String iconType;
            /**
             * insuranceFlag and isTianMa are int fields, not booleans, and their values are not
             * checked here.
             */
            private int insuranceFlag;
            private double investAmount;
            private double investedTotalAmount;
            private int isTianMa;
            /**
             * Text, unlike the double amounts around it.
             */
            private String platformManagementFee;
            /**
             * Kept as a string; parse it before comparing times.
             */
            private String raiseStartTime;
            /**
             * repayment is an int and repaymentType a String; they are separate fields, and
             * setting one leaves the other as it was.
             */
            private int repayment;
            private String repaymentType;
            /**
             * Plain text that this class does not parse.
             */
            private String schedules;
            private String subjectName;
            /**
             * A numeric code passed through unchanged.
             */
            private int subjectStatus;
            private int totalBidNumber;

            public int getActivity() {
                return activity;
            }

            public void setActivity(int activity) {
                this.activity = activity;
            }

            /**
             * Uses the is prefix because activityBorrow is a boolean.
             */
            public boolean isActivityBorrow() {
                return activityBorrow;
            }

            public void setActivityBorrow(boolean activityBorrow) {
                this.activityBorrow = activityBorrow;
            }

            public String getActualSalesChannels() {
                return actualSalesChannels;
            }

            public void setActualSalesChannels(String actualSalesChannels) {
                this.actualSalesChannels = actualSalesChannels;
            }

            public double getBorrowingAmount() {
                return borrowingAmount;
            }

            public void setBorrowingAmount(double borrowingAmount) {
                this.borrowingAmount = borrowingAmount;
            }

            public String getBorrowingAmountFmt() {
                return borrowingAmountFmt;
            }

            public void setBorrowingAmountFmt(String borrowingAmountFmt) {
                this.borrowingAmountFmt = borrowingAmountFmt;
            }

            public String getBorrowingDetails() {
                return borrowingDetails;
            }

            public void setBorrowingDetails(String borrowingDetails) {
                this.borrowingDetails = borrowingDetails;
            }

            public int getBorrowingPeriod() {
                return borrowingPeriod;
            }

            public void setBorrowingPeriod(int borrowingPeriod) {
                this.borrowingPeriod = borrowingPeriod;
            }

            public double getBorrowingRate() {
                return borrowingRate;
            }

            public void setBorrowingRate(double borrowingRate) {
                this.borrowingRate = borrowingRate;
            }

            public String getIconType() {
                return iconType;
            }

            public void setIconType(String iconType) {
                this.iconType = iconType;
            }

            public int getInsuranceFlag() {
                return insuranceFlag;
            }

            public void setInsuranceFlag(int insuranceFlag) {
                this.insuranceFlag = insuranceFlag;
            }

            public double getInvestAmount() {
                return investAmount;
            }

            public void setInvestAmount(double investAmount) {
                this.investAmount = investAmount;
            }

            public double getInvestedTotalAmount() {
                return investedTotalAmount;
            }

            public void setInvestedTotalAmount(double investedTotalAmount) {
                this.investedTotalAmount = investedTotalAmount;
            }

            /**
             * Keeps the field name, which gives getIsTianMa, because the field is an int rather
             * than a boolean.
             */
            public int getIsTianMa() {
                return isTianMa;
            }

            public void setIsTianMa(int isTianMa) {
                this.isTianMa = isTianMa;
            }

            public String getPlatformManagementFee() {
                return platformManagementFee;
            }

            public void setPlatformManagementFee(String platformManagementFee) {
                this.platformManagementFee = platformManagementFee;
            }

            public String getRaiseStartTime() {
                return raiseStartTime;
            }

            public void setRaiseStartTime(String raiseStartTime) {
                this.raiseStartTime = raiseStartTime;
            }

            public int getRepayment() {
                return repayment;
            }

            public void setRepayment(int repayment) {
                this.repayment = repayment;
            }

            public String getRepaymentType() {
                return repaymentType;
            }

            public void setRepaymentType(String repaymentType) {
                this.repaymentType = repaymentType;
            }

            public String getSchedules() {
                return schedules;
            }

            public void setSchedules(String schedules) {
                this.schedules = schedules;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public int getSubjectStatus() {
                return subjectStatus;
            }

            public void setSubjectStatus(int subjectStatus) {
                this.subjectStatus = subjectStatus;
            }

            public int getTotalBidNumber() {
                return totalBidNumber;
            }

            public void setTotalBidNumber(int totalBidNumber) {
                this.totalBidNumber = totalBidNumber;
            }
        }

        /**
         * One row of xmedBorrowlist with only an amount, a rate and a subject name. It mirrors
         * three CountInfoBean fields but is a separate type.
         */
        public static class XmedBorrowlistBean {
            private double borrowingAmount;
            private double borrowingRate;
            private String subjectName;

            /**
             * Returns the stored amount unchanged; a row without an amount reads 0.0.
             */
            public double getBorrowingAmount() {
                return borrowingAmount;
            }

            public void setBorrowingAmount(double borrowingAmount) {
                this.borrowingAmount = borrowingAmount;
            }

            public double getBorrowingRate() {
                return borrowingRate;
            }

            public void setBorrowingRate(double borrowingRate) {
                this.borrowingRate = borrowingRate;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
