/*
 * Holds the option lists for a project query: project types, repayment methods and terms. Each is
 * a list of code/label pairs inside a nested DataBean. The three item classes have the same shape,
 * an int typeCode and a String typeMsg, but they are distinct types, so a list of one cannot be
 * passed where another is expected. No field is initialised, so data and each list stay null until
 * set.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

import java.util.List;

/**
 * 首页查询项目信息
 */

public class QueryProInfoInfo extends ResultBase {


    /**
     * data : {"proList":[{"typeCode":5,"typeMsg":"消费贷"}],"repayList":[{"typeCode":3,"typeMsg":"按月付息"},{"typeCode":2,"typeMsg":"等额本息"},{"typeCode":0,"typeMsg":"末期收益"}],"termList":[{"typeCode":1,"typeMsg":"1个月"},{"typeCode":3,"typeMsg":"3个月"},{"typeCode":6,"typeMsg":"6个月"}]}
     */

    private DataBean data;

    /**
     * Returns null until setData runs. Reaching a term label goes through
     * getData().getTermList().get(i).getTypeMsg(), and any step before get may return null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ProListBean> proList;
        private List<RepayListBean> repayList;
        private List<TermListBean> termList;

        public List<ProListBean> getProList() {
            return proList;
        }

        public List<RepayListBean> getRepayList() {
            return repayList;
        }

        public List<TermListBean> getTermList() {
            return termList;
        }

        public void setProList(List<ProListBean> proList) {
            this.proList = proList;
        }

        public void setRepayList(List<RepayListBean> repayList) {
            this.repayList = repayList;
        }

        public void setTermList(List<TermListBean> termList) {
            this.termList = termList;
        }

        /**
         * typeCode is an int, so a code missing from the data reads as 0.
         */
        public static class ProListBean {
            /**
             * typeCode : 5
             * typeMsg : 消费贷
             */

            private int typeCode;
            private String typeMsg;

            public int getTypeCode() {
                return typeCode;
            }

            public String getTypeMsg() {
                return typeMsg;
            }

            public void setTypeCode(int typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeMsg(String typeMsg) {
                this.typeMsg = typeMsg;
            }
        }

        /**
         * A separate class from ProListBean and TermListBean despite having identical fields;
         * converting between them means copying both values.
         */
        public static class RepayListBean {
            /**
             * typeCode : 3
             * typeMsg : 按月付息
             */

            private int typeCode;
            private String typeMsg;

            public int getTypeCode() {
                return typeCode;
            }

            public String getTypeMsg() {
                return typeMsg;
            }

            public void setTypeCode(int typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeMsg(String typeMsg) {
                this.typeMsg = typeMsg;
            }
        }

        /**
         * Has the same fields as the other two item types; no code here ties typeCode to the text
         * in typeMsg.
         */
        public static class TermListBean {
            /**
             * typeCode : 1
             * typeMsg : 1个月
             */

            private int typeCode;
            private String typeMsg;

            public int getTypeCode() {
                return typeCode;
            }

            public String getTypeMsg() {
                return typeMsg;
            }

            public void setTypeCode(int typeCode) {
                this.typeCode = typeCode;
            }

            public void setTypeMsg(String typeMsg) {
                this.typeMsg = typeMsg;
            }
        }
    }
}
