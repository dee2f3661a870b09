/*
 * Holds a reply that lists loan items for an investment. data points to a DataBean with amount
 * totals, a list of borrow ids and a list of BorrowItemsBean rows, and a token string sits beside
 * it. The classes have only getters and setters, with no checks or defaults, so any list the reply
 * does not send stays null. BorrowItemsBean implements Serializable while DataBean does not, so
 * single rows can be serialized apart from the whole reply.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

import java.io.Serializable;
import java.util.List;

public class ChangeUnderlyingInfo extends ResultBase {

    private DataBean data;
    private String token;

    public DataBean getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class DataBean {
        /**
         * borrowIds : []
         * minBidAmount : 100.00
         * realInvestAmount : 40000
         * totalInterest : 7653.83
         */

        private String minBidAmount;
        /**
         * An int, so it cannot hold a fractional amount; minBidAmount and totalInterest beside it
         * stay text.
         */
        private int realInvestAmount;
        private String totalInterest;
        /**
         * Can be empty, as the [] in the sample shows, which is not the same as null when the key
         * is missing.
         */
        private List<Integer> borrowIds;
        /**
         * Not in the sample block above; it stays null when the reply lacks it.
         */
        private List<BorrowItemsBean> borrowItems;

        public String getMinBidAmount() {
            return minBidAmount;
        }

        public int getRealInvestAmount() {
            return realInvestAmount;
        }

        public String getTotalInterest() {
            return totalInterest;
        }

        public List<Integer> getBorrowIds() {
            return borrowIds;
        }

        public List<BorrowItemsBean> getBorrowItems() {
            return borrowItems;
        }

        public void setMinBidAmount(String minBidAmount) {
            this.minBidAmount = minBidAmount;
        }

        public void setRealInvestAmount(int realInvestAmount) {
            this.realInvestAmount = realInvestAmount;
        }

        public void setTotalInterest(String totalInterest) {
            this.totalInterest = totalInterest;
        }

        public void setBorrowIds(List<Integer> borrowIds) {
            this.borrowIds = borrowIds;
        }

        public void setBorrowItems(List<BorrowItemsBean> borrowItems) {
            this.borrowItems = borrowItems;
        }

        /**
         * One loan row. Because it is Serializable, every field added here must be serializable as
         * well.
         */
        public static class BorrowItemsBean implements Serializable{
            /**
             * borrowingAmount : 20000
             * borrowingPeriod : 6
             * borrowingRate : 8.5
             * id : 6082
             * repaymentType : 按月付息，到期还本
             * subjectStatus : 100000
             */

            private double borrowingAmount;
            private int borrowingPeriod;
            /**
             * Uses the same scale as the sample value 8.5.
             */
            private double borrowingRate;
            private int id;
            private String repaymentType;
            /**
             * The only field of this row that the sample block above does not list.
             */
            private String subjectName;
            /**
             * A numeric code (100000 in the sample) that is passed through unchanged, with no
             * meaning defined here.
             */
            private int subjectStatus;

            public double getBorrowingAmount() {
                return borrowingAmount;
            }

            public int getBorrowingPeriod() {
                return borrowingPeriod;
            }

            public double getBorrowingRate() {
                return borrowingRate;
            }

            public int getId() {
                return id;
            }

            public String getRepaymentType() {
                return repaymentType;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public int getSubjectStatus() {
                return subjectStatus;
            }

            public void setBorrowingAmount(double borrowingAmount) {
                this.borrowingAmount = borrowingAmount;
            }

            public void setBorrowingPeriod(int borrowingPeriod) {
                this.borrowingPeriod = borrowingPeriod;
            }

            public void setBorrowingRate(double borrowingRate) {
                this.borrowingRate = borrowingRate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRepaymentType(String repaymentType) {
                this.repaymentType = repaymentType;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setSubjectStatus(int subjectStatus) {
                this.subjectStatus = subjectStatus;
            }
        }
    }
}
