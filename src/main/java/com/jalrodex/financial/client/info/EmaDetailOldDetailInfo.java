/*
 * Holds one nested result as plain mutable beans with no logic of their own. The outer object
 * carries a token string and one DataBean, and DataBean holds one BorrowdetailBean (which nests a
 * BorrowPersonBean), a list of InvestListBean rows, one LenderpersonBean and four int counters.
 * Values move only through paired setters and getters: each setter stores its argument as is, and
 * each getter returns exactly what was stored, with no validation, copying or conversion. No class
 * here declares a constructor, so every instance starts with references null, numbers 0 and
 * booleans false until setters fill it. A reader walking down from getData() therefore needs a
 * null check at each level.
 */
package com.jalrodex.financial.client.info;

import com.jalrodex.financial.client.base.ResultBase;

import java.util.List;

/**
 * Extends ResultBase, so an instance can be passed wherever a ResultBase is expected. The members
 * declared here add only a token string and the nested data tree on top of whatever the base type
 * carries, and none of them reads or changes inherited state.
 */
public class EmaDetailOldDetailInfo extends ResultBase {

    /**
     * Root of the whole payload. It stays null until setData is called, so a chained call such as
     * getData().getBorrowdetail() on an object that was never filled throws NullPointerException
     * at the first step.
     */
    private DataBean data;
    /**
     * Kept beside data rather than inside it. Nothing in this class reads or checks the token; it
     * is only stored by setToken and handed back by getToken, and it is null until set.
     */
    private String token;

    /**
     * Returns the same DataBean reference that was stored. Changes made through the returned
     * object are therefore seen by every other holder of this result, because no defensive copy is
     * taken.
     */
    public DataBean getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replaces the whole nested tree in one step. A null argument is accepted without complaint
     * and makes later getData calls return null, which discards everything previously reachable
     * through this object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static nested class, so it can be created on its own as new
     * EmaDetailOldDetailInfo.DataBean() without an outer instance. It groups one borrow detail,
     * one lender record, a list of investment rows and four counters that the class never relates
     * to one another.
     */
    public static class DataBean {

        /**
         * A single nested object rather than a list. It is null until setBorrowdetail runs, and
         * the counters below do not depend on it.
         */
        private BorrowdetailBean borrowdetail;
        /**
         * The list reference is stored as given, so the caller and this bean share one list.
         * Adding a row to the caller's list after setInvestList also changes what getInvestList
         * returns. Null and an empty list are both accepted, but only the empty list survives a
         * size() call.
         */
        private List<InvestListBean> investList;
        /**
         * A plain int kept apart from investList. Nothing here ties it to investList.size(), so a
         * bean whose list was given 3 rows still reports investNumber 0 if only the list was set.
         */
        private int investNumber;
        /**
         * Held as text, not as a number, so a caller doing arithmetic must parse it first.
         * Double.parseDouble throws NumberFormatException for text that is not a number and
         * NullPointerException while the field is still null.
         */
        private String totalInterest;
        /**
         * One of three independent int counters (with totalRecords and pno), each defaulting to 0.
         * The class never compares them or derives one from another, so any relation between them
         * is kept only by whoever fills the bean.
         */
        private int total;
        private int totalRecords;
        private int pno;
        /**
         * One LenderpersonBean per DataBean. It is null until setLenderperson is called, and it
         * has no link to the borrow detail or the investment rows.
         */
        private LenderpersonBean lenderperson;

        public BorrowdetailBean getBorrowdetail() {
            return borrowdetail;
        }

        /**
         * Hands out the stored list itself, not a copy. A caller that sorts, clears or appends to
         * the result alters this bean's contents as well.
         */
        public List<InvestListBean> getInvestList() {
            return investList;
        }

        /**
         * Returns 0 both when the count was set to 0 and when it was never set, because an int
         * field cannot record absence.
         */
        public int getInvestNumber() {
            return investNumber;
        }

        public LenderpersonBean getLenderperson() {
            return lenderperson;
        }

        public int getPno() {
            return pno;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the raw text unchanged. No trimming, formatting or parsing happens here, so
         * whitespace or an empty string reaches the caller as stored.
         */
        public String getTotalInterest() {
            return totalInterest;
        }

        public int getTotalRecords() {
            return totalRecords;
        }

        public void setBorrowdetail(BorrowdetailBean borrowdetail) {
            this.borrowdetail = borrowdetail;
        }

        /**
         * Stores the reference with no copy and no null check. A later call drops the old list
         * from this bean but leaves that list untouched for anyone else holding it.
         */
        public void setInvestList(List<InvestListBean> investList) {
            this.investList = investList;
        }

        public void setInvestNumber(int investNumber) {
            this.investNumber = investNumber;
        }

        public void setLenderperson(LenderpersonBean lenderperson) {
            this.lenderperson = lenderperson;
        }

        public void setPno(int pno) {
            this.pno = pno;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalInterest(String totalInterest) {
            this.totalInterest = totalInterest;
        }

        public void setTotalRecords(int totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * The largest bean. It keeps numbers as int, long or double, keeps several amounts and
         * rates only as strings, keeps one amount in an Object field and nests one
         * BorrowPersonBean. Like the other beans, it only stores and returns values, and no field
         * is computed from another.
         */
        public static class BorrowdetailBean {

            /**
             * An int kept apart from the boolean activityBorrow on the next line. Setting one
             * never changes the other, so the pair can disagree.
             */
            private int activity;
            private boolean activityBorrow;
            private String activityType;
            private String actualSalesChannels;
            private String allowAutomaticBidTime;
            private int auditOfWindControl;
            private String auditOpinion;
            private String auditPerson;
            private String auditTime;
            private BorrowPersonBean borrowPerson;
            private String borrowTimespan;
            private String borrowerIdno;
            private String borrowerProfile;
            /**
             * The numeric amount and its text form borrowingAmountFmt are separate fields. For
             * example, setBorrowingAmount(5000.0) leaves borrowingAmountFmt as it was, so the two
             * match only if the caller sets both.
             */
            private double borrowingAmount;
            private String borrowingAmountFmt;
            private String borrowingApplicationNotes;
            private String borrowingDetails;
            /**
             * An int period, while totalPeriods further down is a String and hasAlsoPeriods is an
             * int. Comparing these three needs a parse on the String one first.
             */
            private int borrowingPeriod;
            private String borrowingPhotos;
            private double borrowingRate;
            private String borrowingTitle;
            private String borrowingTitleTreatment;
            /**
             * The int type code and its text form borrowingTypeFmt are filled separately. No
             * lookup from one to the other happens in this class.
             */
            private int borrowingType;
            private String borrowingTypeFmt;
            private int byWayOfSecurity;
            private String combinationName;
            private int daysLate;
            private String designatedSalesTerminals;
            /**
             * The fee is text while its rate on the next line is a double. The rate can go
             * straight into arithmetic, but the fee must be parsed first, and the bean never
             * checks that one matches the other.
             */
            private String financingConsultancyFees;
            private double financingConsultancyFeesRate;
            private String forStandardSideCode;
            private String forStandardSideName;
            private String forStandardSideProductCode;
            private String forStandardSideProductName;
            private String forStandardSideSalesmanContactInfo;
            private String forStandardSideSalesmanGroupName;
            private String forStandardSideSalesmanGroupNumber;
            private String forStandardSideSalesmanName;
            private String forStandardSideSalesmanNumber;
            private String fullSuperscriptTime;
            private String fullscaler;
            private String fullscaletimw;
            private String guaranteeAgency;
            private String guarantor;
            private int hasAlsoPeriods;
            private String huiNongCode;
            private String iconType;
            /**
             * An int here, while BorrowPersonBean and LenderpersonBean keep their id as a String.
             * Ids from these beans cannot be compared with == or equals until one side is
             * converted, for example with String.valueOf(getId()).
             */
            private int id;
            private int ifConvertedSalesChannels;
            private int insuranceFlag;
            private double investAmount;
            /**
             * Typed as Object, so this class fixes no runtime type for the value. A reader must
             * test it with instanceof before casting, because a cast to the wrong type throws
             * ClassCastException, and null passes no instanceof test.
             */
            private Object investedTotalAmount;
            private int isTianMa;
            /**
             * Text rather than a boolean, so checks on it are string comparisons. A field of the
             * same name and type also appears in BorrowPersonBean and LenderpersonBean, and each
             * of the three is set on its own.
             */
            private String isvalid;
            /**
             * The maximum and minimum bid limits are plain doubles with no check between them.
             * Setting minBidAmount to 100.0 and maxBidAmount to 50.0 is accepted as is, so any
             * ordering rule must be enforced by the caller.
             */
            private double maxBidAmount;
            private double minBidAmount;
            /**
             * Another unchecked double. Zero, negative, NaN and infinite values are all stored
             * without complaint, so a caller dividing by it must guard against 0.0 itself.
             */
            private double minimumSubscriptionUnit;
            private String offSuperscriptTime;
            private double overdueInterestRate;
            /**
             * Text, paired with the double platformManagementFeeRate below. The same split between
             * a string amount and a numeric rate repeats for the financing consultancy fee and the
             * risk reserve.
             */
            private String platformManagementFee;
            private double platformManagementFeeRate;
            private String policyNo;
            /**
             * Both premiums and premiumsRate are strings, unlike the other rates in this bean,
             * which are doubles. Arithmetic on either needs parsing first.
             */
            private String premiums;
            private String premiumsRate;
            private String productCode;
            /**
             * profitAmount and profitRate are both text, while profitWay below is an int. None of
             * them is derived from the borrowing amount or rate here.
             */
            private String profitAmount;
            private String profitRate;
            private int profitWay;
            private String provideSubjectUniqueIdentification;
            private int pushSalesChannel;
            private String pushSalesChannelTime;
            private String raiseStartTime;
            private int raiseTerm;
            private String recommendSalesChannelsForStandardSide;
            /**
             * An int that the bean never counts down or relates to serverTime, which is kept as a
             * String. Any remaining-time logic lives with the caller.
             */
            private int remainTime;
            private String remark;
            private int repayment;
            private String repaymentType;
            /**
             * Text amount next to the double riskReserveRates. Setting either leaves the other
             * unchanged.
             */
            private String riskReserveAmount;
            private double riskReserveRates;
            private String salesmanNameCode;
            private String schedules;
            private String serverTime;
            /**
             * A boolean with an is-prefixed getter. It is false until set, and nothing in the bean
             * derives it from remainTime.
             */
            private boolean showStartRemainTime;
            private String standardSideChannelForReceivingLoans;
            private String standardSideHeadingForLoan;
            private String subjectName;
            /**
             * The only long in this bean, so a value beyond the int limit of 2147483647, such as
             * 3000000000, is kept exactly. Assigning it to an int needs an explicit cast, which
             * keeps only the low 32 bits.
             */
            private long subjectNumber;
            private int subjectStatus;
            private int totalBidNumber;
            /**
             * Text, while hasAlsoPeriods and borrowingPeriod are ints. Comparing them needs
             * Integer.parseInt on this one, which throws NumberFormatException for text that is
             * not a whole number.
             */
            private String totalPeriods;
            /**
             * A double, kept apart from borrowingRate and the individual fee rates. The bean does
             * not sum the separate rates into this total.
             */
            private double totalRates;
            private int useBorrowingType;
            private int whetherTheAutomaticBid;
            private int whetherTheGeneralBorrow;
            private String windControlAuditAgency;

            public int getActivity() {
                return activity;
            }

            public String getActivityType() {
                return activityType;
            }

            public String getActualSalesChannels() {
                return actualSalesChannels;
            }

            public String getAllowAutomaticBidTime() {
                return allowAutomaticBidTime;
            }

            public int getAuditOfWindControl() {
                return auditOfWindControl;
            }

            public String getAuditOpinion() {
                return auditOpinion;
            }

            public String getAuditPerson() {
                return auditPerson;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public BorrowPersonBean getBorrowPerson() {
                return borrowPerson;
            }

            public String getBorrowTimespan() {
                return borrowTimespan;
            }

            public String getBorrowerIdno() {
                return borrowerIdno;
            }

            public String getBorrowerProfile() {
                return borrowerProfile;
            }

            public double getBorrowingAmount() {
                return borrowingAmount;
            }

            public String getBorrowingAmountFmt() {
                return borrowingAmountFmt;
            }

            public String getBorrowingApplicationNotes() {
                return borrowingApplicationNotes;
            }

            public String getBorrowingDetails() {
                return borrowingDetails;
            }

            public int getBorrowingPeriod() {
                return borrowingPeriod;
            }

            public String getBorrowingPhotos() {
                return borrowingPhotos;
            }

            public double getBorrowingRate() {
                return borrowingRate;
            }

            public String getBorrowingTitle() {
                return borrowingTitle;
            }

            public String getBorrowingTitleTreatment() {
                return borrowingTitleTreatment;
            }

            public int getBorrowingType() {
                return borrowingType;
            }

            public String getBorrowingTypeFmt() {
                return borrowingTypeFmt;
            }

            public int getByWayOfSecurity() {
                return byWayOfSecurity;
            }

            public String getCombinationName() {
                return combinationName;
            }

            public int getDaysLate() {
                return daysLate;
            }

            public String getDesignatedSalesTerminals() {
                return designatedSalesTerminals;
            }

            public String getFinancingConsultancyFees() {
                return financingConsultancyFees;
            }

            public double getFinancingConsultancyFeesRate() {
                return financingConsultancyFeesRate;
            }

            public String getForStandardSideCode() {
                return forStandardSideCode;
            }

            public String getForStandardSideName() {
                return forStandardSideName;
            }

            public String getForStandardSideProductCode() {
                return forStandardSideProductCode;
            }

            public String getForStandardSideProductName() {
                return forStandardSideProductName;
            }

            public String getForStandardSideSalesmanContactInfo() {
                return forStandardSideSalesmanContactInfo;
            }

            public String getForStandardSideSalesmanGroupName() {
                return forStandardSideSalesmanGroupName;
            }

            public String getForStandardSideSalesmanGroupNumber() {
                return forStandardSideSalesmanGroupNumber;
            }

            public String getForStandardSideSalesmanName() {
                return forStandardSideSalesmanName;
            }

            public String getForStandardSideSalesmanNumber() {
                return forStandardSideSalesmanNumber;
            }

            public String getFullSuperscriptTime() {
                return fullSuperscriptTime;
            }

            public String getFullscaler() {
                return fullscaler;
            }

            public String getFullscaletimw() {
                return fullscaletimw;
            }

            public String getGuaranteeAgency() {
                return guaranteeAgency;
            }

            public String getGuarantor() {
                return guarantor;
            }

            public int getHasAlsoPeriods() {
                return hasAlsoPeriods;
            }

            public String getHuiNongCode() {
                return huiNongCode;
            }

            public String getIconType() {
                return iconType;
            }

            public int getId() {
                return id;
            }

            public int getIfConvertedSalesChannels() {
                return ifConvertedSalesChannels;
            }

            public int getInsuranceFlag() {
                return insuranceFlag;
            }

            public double getInvestAmount() {
                return investAmount;
            }

            /**
             * Returns whatever object was set, with its runtime type unchanged, or null if the
             * setter was never called.
             */
            public Object getInvestedTotalAmount() {
                return investedTotalAmount;
            }

            public int getIsTianMa() {
                return isTianMa;
            }

            public String getIsvalid() {
                return isvalid;
            }

            public double getMaxBidAmount() {
                return maxBidAmount;
            }

            public double getMinBidAmount() {
                return minBidAmount;
            }

            public double getMinimumSubscriptionUnit() {
                return minimumSubscriptionUnit;
            }

            public String getOffSuperscriptTime() {
                return offSuperscriptTime;
            }

            public double getOverdueInterestRate() {
                return overdueInterestRate;
            }

            public String getPlatformManagementFee() {
                return platformManagementFee;
            }

            public double getPlatformManagementFeeRate() {
                return platformManagementFeeRate;
            }

            public String getPolicyNo() {
                return policyNo;
            }

            public String getPremiums() {
                return premiums;
            }

            public String getPremiumsRate() {
                return premiumsRate;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getProfitAmount() {
                return profitAmount;
            }

            public String getProfitRate() {
                return profitRate;
            }

            public int getProfitWay() {
                return profitWay;
            }

            public String getProvideSubjectUniqueIdentification() {
                return provideSubjectUniqueIdentification;
            }

            public int getPushSalesChannel() {
                return pushSalesChannel;
            }

            public String getPushSalesChannelTime() {
                return pushSalesChannelTime;
            }

            public String getRaiseStartTime() {
                return raiseStartTime;
            }

            public int getRaiseTerm() {
                return raiseTerm;
            }

            public String getRecommendSalesChannelsForStandardSide() {
                return recommendSalesChannelsForStandardSide;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public String getRemark() {
                return remark;
            }

            public int getRepayment() {
                return repayment;
            }

            public String getRepaymentType() {
                return repaymentType;
            }

            public String getRiskReserveAmount() {
                return riskReserveAmount;
            }

            public double getRiskReserveRates() {
                return riskReserveRates;
            }

            public String getSalesmanNameCode() {
                return salesmanNameCode;
            }

            public String getSchedules() {
                return schedules;
            }

            public String getServerTime() {
                return serverTime;
            }

            /**
             * Uses the JavaBeans is-prefix form for a boolean, so bean introspection reports
             * activityBorrow as a read-write property together with setActivityBorrow.
             */
            public boolean isActivityBorrow() {
                return activityBorrow;
            }

            /**
             * Same is-prefix form. It returns false when the setter was never called.
             */
            public boolean isShowStartRemainTime() {
                return showStartRemainTime;
            }

            public String getStandardSideChannelForReceivingLoans() {
                return standardSideChannelForReceivingLoans;
            }

            public String getStandardSideHeadingForLoan() {
                return standardSideHeadingForLoan;
            }

            public String getSubjectName() {
                return subjectName;
            }

            /**
             * Returns the full long. Callers that keep it in an int lose the high bits for values
             * above 2147483647.
             */
            public long getSubjectNumber() {
                return subjectNumber;
            }

            public int getSubjectStatus() {
                return subjectStatus;
            }

            public int getTotalBidNumber() {
                return totalBidNumber;
            }

            public String getTotalPeriods() {
                return totalPeriods;
            }

            public double getTotalRates() {
                return totalRates;
            }

            public int getUseBorrowingType() {
                return useBorrowingType;
            }

            public int getWhetherTheAutomaticBid() {
                return whetherTheAutomaticBid;
            }

            public int getWhetherTheGeneralBorrow() {
                return whetherTheGeneralBorrow;
            }

            public String getWindControlAuditAgency() {
                return windControlAuditAgency;
            }

            public void setActivity(int activity) {
                this.activity = activity;
            }

            public void setActivityBorrow(boolean activityBorrow) {
                this.activityBorrow = activityBorrow;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public void setActualSalesChannels(String actualSalesChannels) {
                this.actualSalesChannels = actualSalesChannels;
            }

            public void setAllowAutomaticBidTime(String allowAutomaticBidTime) {
                this.allowAutomaticBidTime = allowAutomaticBidTime;
            }

            public void setAuditOfWindControl(int auditOfWindControl) {
                this.auditOfWindControl = auditOfWindControl;
            }

            public void setAuditOpinion(String auditOpinion) {
                this.auditOpinion = auditOpinion;
            }

            public void setAuditPerson(String auditPerson) {
                this.auditPerson = auditPerson;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            /**
             * Stores the nested person reference as given. Null clears it, and changes later made
             * through the caller's reference show up here too, because nothing is copied.
             */
            public void setBorrowPerson(BorrowPersonBean borrowPerson) {
                this.borrowPerson = borrowPerson;
            }

            public void setBorrowTimespan(String borrowTimespan) {
                this.borrowTimespan = borrowTimespan;
            }

            public void setBorrowerIdno(String borrowerIdno) {
                this.borrowerIdno = borrowerIdno;
            }

            public void setBorrowerProfile(String borrowerProfile) {
                this.borrowerProfile = borrowerProfile;
            }

            /**
             * Accepts any double, including negative values, NaN and infinities, without a range
             * check. borrowingAmountFmt is not refreshed.
             */
            public void setBorrowingAmount(double borrowingAmount) {
                this.borrowingAmount = borrowingAmount;
            }

            public void setBorrowingAmountFmt(String borrowingAmountFmt) {
                this.borrowingAmountFmt = borrowingAmountFmt;
            }

            public void setBorrowingApplicationNotes(String borrowingApplicationNotes) {
                this.borrowingApplicationNotes = borrowingApplicationNotes;
            }

            public void setBorrowingDetails(String borrowingDetails) {
                this.borrowingDetails = borrowingDetails;
            }

            public void setBorrowingPeriod(int borrowingPeriod) {
                this.borrowingPeriod = borrowingPeriod;
            }

            public void setBorrowingPhotos(String borrowingPhotos) {
                this.borrowingPhotos = borrowingPhotos;
            }

            public void setBorrowingRate(double borrowingRate) {
                this.borrowingRate = borrowingRate;
            }

            public void setBorrowingTitle(String borrowingTitle) {
                this.borrowingTitle = borrowingTitle;
            }

            public void setBorrowingTitleTreatment(String borrowingTitleTreatment) {
                this.borrowingTitleTreatment = borrowingTitleTreatment;
            }

            public void setBorrowingType(int borrowingType) {
                this.borrowingType = borrowingType;
            }

            public void setBorrowingTypeFmt(String borrowingTypeFmt) {
                this.borrowingTypeFmt = borrowingTypeFmt;
            }

            public void setByWayOfSecurity(int byWayOfSecurity) {
                this.byWayOfSecurity = byWayOfSecurity;
            }

            public void setCombinationName(String combinationName) {
                this.combinationName = combinationName;
            }

            public void setDaysLate(int daysLate) {
                this.daysLate = daysLate;
            }

            public void setDesignatedSalesTerminals(String designatedSalesTerminals) {
                this.designatedSalesTerminals = designatedSalesTerminals;
            }

            public void setFinancingConsultancyFees(String financingConsultancyFees) {
                this.financingConsultancyFees = financingConsultancyFees;
            }

            public void setFinancingConsultancyFeesRate(double financingConsultancyFeesRate) {
                this.financingConsultancyFeesRate = financingConsultancyFeesRate;
            }

            public void setForStandardSideCode(String forStandardSideCode) {
                this.forStandardSideCode = forStandardSideCode;
            }

            public void setForStandardSideName(String forStandardSideName) {
                this.forStandardSideName = forStandardSideName;
            }

            public void setForStandardSideProductCode(String forStandardSideProductCode) {
                this.forStandardSideProductCode = forStandardSideProductCode;
            }

            public void setForStandardSideProductName(String forStandardSideProductName) {
                this.forStandardSideProductName = forStandardSideProductName;
            }

            public void setForStandardSideSalesmanContactInfo(String forStandardSideSalesmanContactInfo) {
                this.forStandardSideSalesmanContactInfo = forStandardSideSalesmanContactInfo;
            }

            public void setForStandardSideSalesmanGroupName(String forStandardSideSalesmanGroupName) {
                this.forStandardSideSalesmanGroupName = forStandardSideSalesmanGroupName;
            }

            public void setForStandardSideSalesmanGroupNumber(String forStandardSideSalesmanGroupNumber) {
                this.forStandardSideSalesmanGroupNumber = forStandardSideSalesmanGroupNumber;
            }

            public void setForStandardSideSalesmanName(String forStandardSideSalesmanName) {
                this.forStandardSideSalesmanName = forStandardSideSalesmanName;
            }

            public void setForStandardSideSalesmanNumber(String forStandardSideSalesmanNumber) {
                this.forStandardSideSalesmanNumber = forStandardSideSalesmanNumber;
            }

            public void setFullSuperscriptTime(String fullSuperscriptTime) {
                this.fullSuperscriptTime = fullSuperscriptTime;
            }

            public void setFullscaler(String fullscaler) {
                this.fullscaler = fullscaler;
            }

            public void setFullscaletimw(String fullscaletimw) {
                this.fullscaletimw = fullscaletimw;
            }

            public void setGuaranteeAgency(String guaranteeAgency) {
                this.guaranteeAgency = guaranteeAgency;
            }

            public void setGuarantor(String guarantor) {
                this.guarantor = guarantor;
            }

            public void setHasAlsoPeriods(int hasAlsoPeriods) {
                this.hasAlsoPeriods = hasAlsoPeriods;
            }

            public void setHuiNongCode(String huiNongCode) {
                this.huiNongCode = huiNongCode;
            }

            public void setIconType(String iconType) {
                this.iconType = iconType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIfConvertedSalesChannels(int ifConvertedSalesChannels) {
                this.ifConvertedSalesChannels = ifConvertedSalesChannels;
            }

            public void setInsuranceFlag(int insuranceFlag) {
                this.insuranceFlag = insuranceFlag;
            }

            public void setInvestAmount(double investAmount) {
                this.investAmount = investAmount;
            }

            /**
             * Accepts any object or null, so the type handed back by getInvestedTotalAmount
             * depends entirely on what the caller passed in.
             */
            public void setInvestedTotalAmount(Object investedTotalAmount) {
                this.investedTotalAmount = investedTotalAmount;
            }

            public void setIsTianMa(int isTianMa) {
                this.isTianMa = isTianMa;
            }

            public void setIsvalid(String isvalid) {
                this.isvalid = isvalid;
            }

            public void setMaxBidAmount(double maxBidAmount) {
                this.maxBidAmount = maxBidAmount;
            }

            public void setMinBidAmount(double minBidAmount) {
                this.minBidAmount = minBidAmount;
            }

            public void setMinimumSubscriptionUnit(double minimumSubscriptionUnit) {
                this.minimumSubscriptionUnit = minimumSubscriptionUnit;
            }

            public void setOffSuperscriptTime(String offSuperscriptTime) {
                this.offSuperscriptTime = offSuperscriptTime;
            }

            public void setOverdueInterestRate(double overdueInterestRate) {
                this.overdueInterestRate = overdueInterestRate;
            }

            public void setPlatformManagementFee(String platformManagementFee) {
                this.platformManagementFee = platformManagementFee;
            }

            public void setPlatformManagementFeeRate(double platformManagementFeeRate) {
                this.platformManagementFeeRate = platformManagementFeeRate;
            }

            public void setPolicyNo(String policyNo) {
                this.policyNo = policyNo;
            }

            public void setPremiums(String premiums) {
                this.premiums = premiums;
            }

            public void setPremiumsRate(String premiumsRate) {
                this.premiumsRate = premiumsRate;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public void setProfitAmount(String profitAmount) {
                this.profitAmount = profitAmount;
            }

            public void setProfitRate(String profitRate) {
                this.profitRate = profitRate;
            }

            public void setProfitWay(int profitWay) {
                this.profitWay = profitWay;
            }

            public void setProvideSubjectUniqueIdentification(String provideSubjectUniqueIdentification) {
                this.provideSubjectUniqueIdentification = provideSubjectUniqueIdentification;
            }

            public void setPushSalesChannel(int pushSalesChannel) {
                this.pushSalesChannel = pushSalesChannel;
            }

            public void setPushSalesChannelTime(String pushSalesChannelTime) {
                this.pushSalesChannelTime = pushSalesChannelTime;
            }

            public void setRaiseStartTime(String raiseStartTime) {
                this.raiseStartTime = raiseStartTime;
            }

            public void setRaiseTerm(int raiseTerm) {
                this.raiseTerm = raiseTerm;
            }

            public void setRecommendSalesChannelsForStandardSide(String recommendSalesChannelsForStandardSide) {
                this.recommendSalesChannelsForStandardSide = recommendSalesChannelsForStandardSide;
            }

            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRepayment(int repayment) {
                this.repayment = repayment;
            }

            public void setRepaymentType(String repaymentType) {
                this.repaymentType = repaymentType;
            }

            public void setRiskReserveAmount(String riskReserveAmount) {
                this.riskReserveAmount = riskReserveAmount;
            }

            public void setRiskReserveRates(double riskReserveRates) {
                this.riskReserveRates = riskReserveRates;
            }

            public void setSalesmanNameCode(String salesmanNameCode) {
                this.salesmanNameCode = salesmanNameCode;
            }

            public void setSchedules(String schedules) {
                this.schedules = schedules;
            }

            public void setServerTime(String serverTime) {
                this.serverTime = serverTime;
            }

            public void setShowStartRemainTime(boolean showStartRemainTime) {
                this.showStartRemainTime = showStartRemainTime;
            }

            public void setStandardSideChannelForReceivingLoans(String standardSideChannelForReceivingLoans) {
                this.standardSideChannelForReceivingLoans = standardSideChannelForReceivingLoans;
            }

            public void setStandardSideHeadingForLoan(String standardSideHeadingForLoan) {
                this.standardSideHeadingForLoan = standardSideHeadingForLoan;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setSubjectNumber(long subjectNumber) {
                this.subjectNumber = subjectNumber;
            }

            public void setSubjectStatus(int subjectStatus) {
                this.subjectStatus = subjectStatus;
            }

            public void setTotalBidNumber(int totalBidNumber) {
                this.totalBidNumber = totalBidNumber;
            }

            public void setTotalPeriods(String totalPeriods) {
                this.totalPeriods = totalPeriods;
            }

            public void setTotalRates(double totalRates) {
                this.totalRates = totalRates;
            }

            public void setUseBorrowingType(int useBorrowingType) {
                this.useBorrowingType = useBorrowingType;
            }

            public void setWhetherTheAutomaticBid(int whetherTheAutomaticBid) {
                this.whetherTheAutomaticBid = whetherTheAutomaticBid;
            }

            public void setWhetherTheGeneralBorrow(int whetherTheGeneralBorrow) {
                this.whetherTheGeneralBorrow = whetherTheGeneralBorrow;
            }

            public void setWindControlAuditAgency(String windControlAuditAgency) {
                this.windControlAuditAgency = windControlAuditAgency;
            }

            /**
             * Nested inside BorrowdetailBean and reached through getBorrowPerson(). It stores
             * contact, address, income and asset details, mostly as strings, with age,
             * maritalStatus and sex as int and two values typed as Object.
             */
            public static class BorrowPersonBean {

                private String accountAddress;
                private String accountCity;
                /**
                 * Postcodes in this bean are strings, so leading zeros are kept. LenderpersonBean,
                 * by contrast, keeps regZipCode and zipCode as int.
                 */
                private String accountDetailsAddressPostcode;
                private String accountProvince;
                private String addressZipCodeOfResidence;
                /**
                 * Defaults to 0 when unset, which reads the same as an explicit 0. No range check
                 * is made, so a negative value is stored as given.
                 */
                private int age;
                /**
                 * borrowerIncome, monthlyIncome and monthlyIncomeVar are three separate strings.
                 * The bean never derives one from another, so they can disagree.
                 */
                private String borrowerIncome;
                private String cityLiving;
                private String companyAddress;
                private String fixedAssets;
                /**
                 * Typed as Object, like whetherOwnedHouse below, while whetherOwnedCar is a
                 * String. Reading these needs instanceof checks before any cast.
                 */
                private Object highestEducation;
                /**
                 * A String id, unlike the int id of the enclosing BorrowdetailBean.
                 */
                private String id;
                private String idno;
                private String isvalid;
                private String jobInformation;
                private String livingAddress;
                private String livingProvince;
                private String mail;
                private int maritalStatus;
                /**
                 * The full value and its masked form mobilephoneMask are independent fields.
                 * Setting the phone does not produce or refresh the masked copy, so a caller that
                 * changes one must set the other itself.
                 */
                private String mobilePhone;
                private String mobilephoneMask;
                private String monthlyIncome;
                private String monthlyIncomeVar;
                /**
                 * Same pairing as the phone: name and nameMask are set separately and never kept
                 * in step by the bean.
                 */
                private String name;
                private String nameMask;
                /**
                 * Text rather than a number, so counting or comparing it needs a parse first.
                 */
                private String numberOfChildren;
                private String qq;
                /**
                 * An int that defaults to 0 when unset. LenderpersonBean keeps a comparable int
                 * under the name gender, and the two beans share no code.
                 */
                private int sex;
                private String sourceOfIncome;
                private String totalCurrentAssets;
                private String trustAccount;
                private String weChatNumber;
                private String whetherOwnedCar;
                private Object whetherOwnedHouse;

                public String getAccountAddress() {
                    return accountAddress;
                }

                public String getAccountCity() {
                    return accountCity;
                }

                public String getAccountDetailsAddressPostcode() {
                    return accountDetailsAddressPostcode;
                }

                public String getAccountProvince() {
                    return accountProvince;
                }

                public String getAddressZipCodeOfResidence() {
                    return addressZipCodeOfResidence;
                }

                public int getAge() {
                    return age;
                }

                public String getBorrowerIncome() {
                    return borrowerIncome;
                }

                public String getCityLiving() {
                    return cityLiving;
                }

                public String getCompanyAddress() {
                    return companyAddress;
                }

                public String getFixedAssets() {
                    return fixedAssets;
                }

                /**
                 * Returns the stored Object unchanged. The caller decides how to interpret its
                 * runtime type.
                 */
                public Object getHighestEducation() {
                    return highestEducation;
                }

                public String getId() {
                    return id;
                }

                public String getIdno() {
                    return idno;
                }

                public String getIsvalid() {
                    return isvalid;
                }

                public String getJobInformation() {
                    return jobInformation;
                }

                public String getLivingAddress() {
                    return livingAddress;
                }

                public String getLivingProvince() {
                    return livingProvince;
                }

                public String getMail() {
                    return mail;
                }

                public int getMaritalStatus() {
                    return maritalStatus;
                }

                public String getMobilePhone() {
                    return mobilePhone;
                }

                public String getMobilephoneMask() {
                    return mobilephoneMask;
                }

                public String getMonthlyIncome() {
                    return monthlyIncome;
                }

                public String getMonthlyIncomeVar() {
                    return monthlyIncomeVar;
                }

                public String getName() {
                    return name;
                }

                public String getNameMask() {
                    return nameMask;
                }

                public String getNumberOfChildren() {
                    return numberOfChildren;
                }

                public String getQq() {
                    return qq;
                }

                /**
                 * Returns 0 when the field was never set, so an unset value cannot be told apart
                 * from an explicit 0.
                 */
                public int getSex() {
                    return sex;
                }

                public String getSourceOfIncome() {
                    return sourceOfIncome;
                }

                public String getTotalCurrentAssets() {
                    return totalCurrentAssets;
                }

                public String getTrustAccount() {
                    return trustAccount;
                }

                public String getWeChatNumber() {
                    return weChatNumber;
                }

                public String getWhetherOwnedCar() {
                    return whetherOwnedCar;
                }

                public Object getWhetherOwnedHouse() {
                    return whetherOwnedHouse;
                }

                public void setAccountAddress(String accountAddress) {
                    this.accountAddress = accountAddress;
                }

                public void setAccountCity(String accountCity) {
                    this.accountCity = accountCity;
                }

                public void setAccountDetailsAddressPostcode(String accountDetailsAddressPostcode) {
                    this.accountDetailsAddressPostcode = accountDetailsAddressPostcode;
                }

                public void setAccountProvince(String accountProvince) {
                    this.accountProvince = accountProvince;
                }

                public void setAddressZipCodeOfResidence(String addressZipCodeOfResidence) {
                    this.addressZipCodeOfResidence = addressZipCodeOfResidence;
                }

                public void setAge(int age) {
                    this.age = age;
                }

                public void setBorrowerIncome(String borrowerIncome) {
                    this.borrowerIncome = borrowerIncome;
                }

                public void setCityLiving(String cityLiving) {
                    this.cityLiving = cityLiving;
                }

                public void setCompanyAddress(String companyAddress) {
                    this.companyAddress = companyAddress;
                }

                public void setFixedAssets(String fixedAssets) {
                    this.fixedAssets = fixedAssets;
                }

                public void setHighestEducation(Object highestEducation) {
                    this.highestEducation = highestEducation;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIdno(String idno) {
                    this.idno = idno;
                }

                public void setIsvalid(String isvalid) {
                    this.isvalid = isvalid;
                }

                public void setJobInformation(String jobInformation) {
                    this.jobInformation = jobInformation;
                }

                public void setLivingAddress(String livingAddress) {
                    this.livingAddress = livingAddress;
                }

                public void setLivingProvince(String livingProvince) {
                    this.livingProvince = livingProvince;
                }

                public void setMail(String mail) {
                    this.mail = mail;
                }

                public void setMaritalStatus(int maritalStatus) {
                    this.maritalStatus = maritalStatus;
                }

                /**
                 * Leaves mobilephoneMask untouched, so the masked form keeps its earlier value.
                 */
                public void setMobilePhone(String mobilePhone) {
                    this.mobilePhone = mobilePhone;
                }

                public void setMobilephoneMask(String mobilephoneMask) {
                    this.mobilephoneMask = mobilephoneMask;
                }

                public void setMonthlyIncome(String monthlyIncome) {
                    this.monthlyIncome = monthlyIncome;
                }

                public void setMonthlyIncomeVar(String monthlyIncomeVar) {
                    this.monthlyIncomeVar = monthlyIncomeVar;
                }

                /**
                 * Leaves nameMask untouched.
                 */
                public void setName(String name) {
                    this.name = name;
                }

                public void setNameMask(String nameMask) {
                    this.nameMask = nameMask;
                }

                public void setNumberOfChildren(String numberOfChildren) {
                    this.numberOfChildren = numberOfChildren;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public void setSourceOfIncome(String sourceOfIncome) {
                    this.sourceOfIncome = sourceOfIncome;
                }

                public void setTotalCurrentAssets(String totalCurrentAssets) {
                    this.totalCurrentAssets = totalCurrentAssets;
                }

                public void setTrustAccount(String trustAccount) {
                    this.trustAccount = trustAccount;
                }

                public void setWeChatNumber(String weChatNumber) {
                    this.weChatNumber = weChatNumber;
                }

                public void setWhetherOwnedCar(String whetherOwnedCar) {
                    this.whetherOwnedCar = whetherOwnedCar;
                }

                public void setWhetherOwnedHouse(Object whetherOwnedHouse) {
                    this.whetherOwnedHouse = whetherOwnedHouse;
                }
            }
        }

        /**
         * One row of the investList held by DataBean. Each row keeps its amount as a double and
         * the rest as strings, and no row refers back to the DataBean or to other rows.
         */
        public static class InvestListBean {

            /**
             * Only masked contact forms appear in this row type (emailMask and mobilephoneMask).
             * No raw email or phone field exists here to pair them with.
             */
            private String emailMask;
            /**
             * Summing the rows' amounts is left to callers. DataBean keeps no running total of
             * them, and totalInterest is not computed from them.
             */
            private double investmentAmount;
            /**
             * investmentTime and investmentTimeDate are two separate strings. Neither is parsed or
             * derived from the other, so any date handling happens outside the bean.
             */
            private String investmentTime;
            private String investmentTimeDate;
            private String mobilephoneMask;
            private String regname;
            private String weixin;

            public String getEmailMask() {
                return emailMask;
            }

            public double getInvestmentAmount() {
                return investmentAmount;
            }

            public String getInvestmentTime() {
                return investmentTime;
            }

            public String getInvestmentTimeDate() {
                return investmentTimeDate;
            }

            public String getMobilephoneMask() {
                return mobilephoneMask;
            }

            public String getRegname() {
                return regname;
            }

            public String getWeixin() {
                return weixin;
            }

            public void setEmailMask(String emailMask) {
                this.emailMask = emailMask;
            }

            public void setInvestmentAmount(double investmentAmount) {
                this.investmentAmount = investmentAmount;
            }

            public void setInvestmentTime(String investmentTime) {
                this.investmentTime = investmentTime;
            }

            public void setInvestmentTimeDate(String investmentTimeDate) {
                this.investmentTimeDate = investmentTimeDate;
            }

            public void setMobilephoneMask(String mobilephoneMask) {
                this.mobilephoneMask = mobilephoneMask;
            }

            public void setRegname(String regname) {
                this.regname = regname;
            }

            public void setWeixin(String weixin) {
                this.weixin = weixin;
            }
        }

        /**
         * A single account record held by DataBean. It mixes running totals as double, status and
         * preference codes as int, one boolean, and identity, contact and address details as
         * strings.
         */
        public static class LenderpersonBean {

            /**
             * Amount totals in this group are doubles, and two of the count totals are ints.
             * accumulativeTotalReceivedInvestmentNumber, though, is a double, so reading it into
             * an int needs a cast that drops any fraction: (int) 7.9 gives 7.
             */
            private double accumulativeTotalInvestmentAmount;
            private int accumulativeTotalInvestmentNumber;
            private double accumulativeTotalReceivedInvestmentAumount;
            private double accumulativeTotalReceivedInvestmentNumber;
            private double accumulativeTotalRecoveryAmount;
            private int accumulativeTotalRecoveryNumber;
            /**
             * An int status code, 0 when unset. The bean accepts any int value.
             */
            private int auditStatus;
            /**
             * The boolean on the next line is stored on its own and never computed from this
             * amount. setAvailableAmount(0.0) leaves it false unless setAvailableAmountzreo(true)
             * is also called.
             */
            private double availableAmount;
            private boolean availableAmountzreo;
            private String createSource;
            private String createTime;
            private int culturalDegree;
            /**
             * The raw email and emailMask are independent fields, and emailStatus is a third,
             * separate int. Setting one never changes the others.
             */
            private String email;
            private String emailMask;
            private int emailStatus;
            /**
             * A double kept apart from availableAmount. The bean does not add or subtract the two.
             */
            private double freezeAmount;
            private int gender;
            /**
             * id, idNo and idNoMask are three independent strings. As with the other masked pairs,
             * changing idNo does not refresh idNoMask.
             */
            private String id;
            private String idNo;
            private String idNoMask;
            private String idPhoto;
            /**
             * A double, while investingAmount on the next line is a string. Arithmetic across the
             * two needs a parse on the string side.
             */
            private double interestToBeReceived;
            private String investingAmount;
            private int investmentStyle;
            private String isvalid;
            private int maritalStatus;
            private String marketingCode;
            /**
             * The phone, its masked form and the int mobilephoneStatus are filled separately. No
             * setter here touches more than its own field.
             */
            private String mobilephone;
            private String mobilephoneMask;
            private int mobilephoneStatus;
            private String portraitPhotos;
            /**
             * A double stored with no link to interestToBeReceived or availableAmount. Any total
             * across them is left to the caller.
             */
            private double principalAmountToBeReceived;
            private String qq;
            private int realNameStatus;
            /**
             * receiveAdEmail, receiveAdMessage and receiveElectronicMagazine are ints rather than
             * booleans, so any int is accepted, not just two values.
             */
            private int receiveAdEmail;
            private int receiveAdMessage;
            private int receiveElectronicMagazine;
            /**
             * Three independent strings (recommendationId, recommendationName and
             * recommendationPhone). The bean does not check that they describe the same record.
             */
            private String recommendationId;
            private String recommendationName;
            private String recommendationPhone;
            /**
             * The address is text, while the city and province beside it are int codes and the
             * postcode is an int too.
             */
            private String regResidenceAddress;
            private int regResidenceCity;
            private int regResidenceProvince;
            /**
             * Stored as an int, so leading zeros are lost: a code written as 012345 comes back as
             * 12345. A caller needing a fixed width must pad it when formatting.
             */
            private int regZipCode;
            private String regname;
            /**
             * Second address group, parallel to the reg group above. The two groups are set
             * independently and never copied into each other.
             */
            private String residenceAddress;
            private int residenceCity;
            private int residenceProvince;
            private String trustAccount;
            private String unionpayNo;
            private String unitName;
            private String userName;
            private String userid;
            /**
             * vipGrade is an int and vipLevel below is a string. The bean never maps one to the
             * other, so they can disagree.
             */
            private int vipGrade;
            private String vipLevel;
            private String weiboId;
            private String weixin;
            /**
             * Another int postcode, with the same loss of leading zeros as regZipCode.
             */
            private int zipCode;

            public double getAccumulativeTotalInvestmentAmount() {
                return accumulativeTotalInvestmentAmount;
            }

            public int getAccumulativeTotalInvestmentNumber() {
                return accumulativeTotalInvestmentNumber;
            }

            public double getAccumulativeTotalReceivedInvestmentAumount() {
                return accumulativeTotalReceivedInvestmentAumount;
            }

            /**
             * Returns a double even though the sibling count getters return int. Callers storing
             * it in an int need an explicit cast.
             */
            public double getAccumulativeTotalReceivedInvestmentNumber() {
                return accumulativeTotalReceivedInvestmentNumber;
            }

            public double getAccumulativeTotalRecoveryAmount() {
                return accumulativeTotalRecoveryAmount;
            }

            public int getAccumulativeTotalRecoveryNumber() {
                return accumulativeTotalRecoveryNumber;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public double getAvailableAmount() {
                return availableAmount;
            }

            public String getCreateSource() {
                return createSource;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCulturalDegree() {
                return culturalDegree;
            }

            public String getEmail() {
                return email;
            }

            public String getEmailMask() {
                return emailMask;
            }

            public int getEmailStatus() {
                return emailStatus;
            }

            public double getFreezeAmount() {
                return freezeAmount;
            }

            public int getGender() {
                return gender;
            }

            public String getId() {
                return id;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getIdNoMask() {
                return idNoMask;
            }

            public String getIdPhoto() {
                return idPhoto;
            }

            public double getInterestToBeReceived() {
                return interestToBeReceived;
            }

            public String getInvestingAmount() {
                return investingAmount;
            }

            public int getInvestmentStyle() {
                return investmentStyle;
            }

            public String getIsvalid() {
                return isvalid;
            }

            public int getMaritalStatus() {
                return maritalStatus;
            }

            public String getMarketingCode() {
                return marketingCode;
            }

            public String getMobilephone() {
                return mobilephone;
            }

            public String getMobilephoneMask() {
                return mobilephoneMask;
            }

            public int getMobilephoneStatus() {
                return mobilephoneStatus;
            }

            public String getPortraitPhotos() {
                return portraitPhotos;
            }

            public double getPrincipalAmountToBeReceived() {
                return principalAmountToBeReceived;
            }

            public String getQq() {
                return qq;
            }

            public int getRealNameStatus() {
                return realNameStatus;
            }

            public int getReceiveAdEmail() {
                return receiveAdEmail;
            }

            public int getReceiveAdMessage() {
                return receiveAdMessage;
            }

            public int getReceiveElectronicMagazine() {
                return receiveElectronicMagazine;
            }

            public String getRecommendationId() {
                return recommendationId;
            }

            public String getRecommendationName() {
                return recommendationName;
            }

            public String getRecommendationPhone() {
                return recommendationPhone;
            }

            public String getRegResidenceAddress() {
                return regResidenceAddress;
            }

            public int getRegResidenceCity() {
                return regResidenceCity;
            }

            public int getRegResidenceProvince() {
                return regResidenceProvince;
            }

            public int getRegZipCode() {
                return regZipCode;
            }

            public String getRegname() {
                return regname;
            }

            public String getResidenceAddress() {
                return residenceAddress;
            }

            public int getResidenceCity() {
                return residenceCity;
            }

            public int getResidenceProvince() {
                return residenceProvince;
            }

            public String getTrustAccount() {
                return trustAccount;
            }

            public String getUnionpayNo() {
                return unionpayNo;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserid() {
                return userid;
            }

            public int getVipGrade() {
                return vipGrade;
            }

            public String getVipLevel() {
                return vipLevel;
            }

            public String getWeiboId() {
                return weiboId;
            }

            public String getWeixin() {
                return weixin;
            }

            public int getZipCode() {
                return zipCode;
            }

            /**
             * Is-prefixed boolean getter, false until set. It never checks availableAmount.
             */
            public boolean isAvailableAmountzreo() {
                return availableAmountzreo;
            }

            public void setAccumulativeTotalInvestmentAmount(double accumulativeTotalInvestmentAmount) {
                this.accumulativeTotalInvestmentAmount = accumulativeTotalInvestmentAmount;
            }

            public void setAccumulativeTotalInvestmentNumber(int accumulativeTotalInvestmentNumber) {
                this.accumulativeTotalInvestmentNumber = accumulativeTotalInvestmentNumber;
            }

            public void setAccumulativeTotalReceivedInvestmentAumount(double accumulativeTotalReceivedInvestmentAumount) {
                this.accumulativeTotalReceivedInvestmentAumount = accumulativeTotalReceivedInvestmentAumount;
            }

            /**
             * Takes a double, so fractional counts are accepted and stored as given.
             */
            public void setAccumulativeTotalReceivedInvestmentNumber(double accumulativeTotalReceivedInvestmentNumber) {
                this.accumulativeTotalReceivedInvestmentNumber = accumulativeTotalReceivedInvestmentNumber;
            }

            public void setAccumulativeTotalRecoveryAmount(double accumulativeTotalRecoveryAmount) {
                this.accumulativeTotalRecoveryAmount = accumulativeTotalRecoveryAmount;
            }

            public void setAccumulativeTotalRecoveryNumber(int accumulativeTotalRecoveryNumber) {
                this.accumulativeTotalRecoveryNumber = accumulativeTotalRecoveryNumber;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            /**
             * Does not update availableAmountzreo, so the flag keeps its earlier value.
             */
            public void setAvailableAmount(double availableAmount) {
                this.availableAmount = availableAmount;
            }

            public void setAvailableAmountzreo(boolean availableAmountzreo) {
                this.availableAmountzreo = availableAmountzreo;
            }

            public void setCreateSource(String createSource) {
                this.createSource = createSource;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCulturalDegree(int culturalDegree) {
                this.culturalDegree = culturalDegree;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setEmailMask(String emailMask) {
                this.emailMask = emailMask;
            }

            public void setEmailStatus(int emailStatus) {
                this.emailStatus = emailStatus;
            }

            public void setFreezeAmount(double freezeAmount) {
                this.freezeAmount = freezeAmount;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Leaves idNoMask unchanged.
             */
            public void setIdNo(String idNo) {
                this.idNo = idNo;
            }

            public void setIdNoMask(String idNoMask) {
                this.idNoMask = idNoMask;
            }

            public void setIdPhoto(String idPhoto) {
                this.idPhoto = idPhoto;
            }

            public void setInterestToBeReceived(double interestToBeReceived) {
                this.interestToBeReceived = interestToBeReceived;
            }

            public void setInvestingAmount(String investingAmount) {
                this.investingAmount = investingAmount;
            }

            public void setInvestmentStyle(int investmentStyle) {
                this.investmentStyle = investmentStyle;
            }

            public void setIsvalid(String isvalid) {
                this.isvalid = isvalid;
            }

            public void setMaritalStatus(int maritalStatus) {
                this.maritalStatus = maritalStatus;
            }

            public void setMarketingCode(String marketingCode) {
                this.marketingCode = marketingCode;
            }

            /**
             * Leaves mobilephoneMask and mobilephoneStatus unchanged.
             */
            public void setMobilephone(String mobilephone) {
                this.mobilephone = mobilephone;
            }

            public void setMobilephoneMask(String mobilephoneMask) {
                this.mobilephoneMask = mobilephoneMask;
            }

            public void setMobilephoneStatus(int mobilephoneStatus) {
                this.mobilephoneStatus = mobilephoneStatus;
            }

            public void setPortraitPhotos(String portraitPhotos) {
                this.portraitPhotos = portraitPhotos;
            }

            public void setPrincipalAmountToBeReceived(double principalAmountToBeReceived) {
                this.principalAmountToBeReceived = principalAmountToBeReceived;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public void setRealNameStatus(int realNameStatus) {
                this.realNameStatus = realNameStatus;
            }

            public void setReceiveAdEmail(int receiveAdEmail) {
                this.receiveAdEmail = receiveAdEmail;
            }

            public void setReceiveAdMessage(int receiveAdMessage) {
                this.receiveAdMessage = receiveAdMessage;
            }

            public void setReceiveElectronicMagazine(int receiveElectronicMagazine) {
                this.receiveElectronicMagazine = receiveElectronicMagazine;
            }

            public void setRecommendationId(String recommendationId) {
                this.recommendationId = recommendationId;
            }

            public void setRecommendationName(String recommendationName) {
                this.recommendationName = recommendationName;
            }

            public void setRecommendationPhone(String recommendationPhone) {
                this.recommendationPhone = recommendationPhone;
            }

            public void setRegResidenceAddress(String regResidenceAddress) {
                this.regResidenceAddress = regResidenceAddress;
            }

            public void setRegResidenceCity(int regResidenceCity) {
                this.regResidenceCity = regResidenceCity;
            }

            public void setRegResidenceProvince(int regResidenceProvince) {
                this.regResidenceProvince = regResidenceProvince;
            }

            /**
             * Any int is stored, including negative values. Leading zeros in the original code
             * cannot be recovered from it.
             */
            public void setRegZipCode(int regZipCode) {
                this.regZipCode = regZipCode;
            }

            public void setRegname(String regname) {
                this.regname = regname;
            }

            public void setResidenceAddress(String residenceAddress) {
                this.residenceAddress = residenceAddress;
            }

            public void setResidenceCity(int residenceCity) {
                this.residenceCity = residenceCity;
            }

            public void setResidenceProvince(int residenceProvince) {
                this.residenceProvince = residenceProvince;
            }

            public void setTrustAccount(String trustAccount) {
                this.trustAccount = trustAccount;
            }

            public void setUnionpayNo(String unionpayNo) {
                this.unionpayNo = unionpayNo;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public void setVipGrade(int vipGrade) {
                this.vipGrade = vipGrade;
            }

            public void setVipLevel(String vipLevel) {
                this.vipLevel = vipLevel;
            }

            public void setWeiboId(String weiboId) {
                this.weiboId = weiboId;
            }

            public void setWeixin(String weixin) {
                this.weixin = weixin;
            }

            /**
             * Same as setRegZipCode: a plain int store with no range or length check.
             */
            public void setZipCode(int zipCode) {
                this.zipCode = zipCode;
            }
        }
    }
}
