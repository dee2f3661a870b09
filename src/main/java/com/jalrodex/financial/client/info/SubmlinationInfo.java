/*
 * Plain mutable beans form a tree for Gson to fill by reflection: an outer object holding data and
 * token, one DataBean under data, and under that a CountInfoBean plus two lists of row beans. No
 * method does more than read or assign its own field, so nothing checks, converts or derives any
 * value. With Gson's default naming, each JSON key must equal a Java field name, except code,
 * which is mapped explicitly. Keys left out of the JSON leave numbers at 0, booleans false and
 * objects or lists null, so callers must test for null before walking down the tree.
 */
package com.jalrodex.financial.client.info;

import com.google.gson.annotations.SerializedName;
import com.jalrodex.financial.client.base.ResultBase;

import java.util.List;

/**
 * Gson walks the superclass fields too, so whatever ResultBase declares is read from the same JSON
 * object as data and token. The class relies on the implicit no-argument constructor, and adding
 * only a constructor with parameters would take that away.
 */
public class SubmlinationInfo extends ResultBase
  {

    /**
     * Stays null when the JSON has no data key or has "data": null, so getData().getInvestList()
     * throws NullPointerException on such input unless the caller checks first.
     */
    private DataBean data;
    /**
     * Read from the top-level token key, beside data rather than inside it. A JSON number here is
     * kept as its text, so 123 arrives as "123".
     */
    private String token;

    /**
     * Returns the DataBean Gson built, itself and not a copy, so a caller that changes it changes
     * what every other holder of this object sees.
     */
    public DataBean getData() {
      return data;
    }

    public String getToken() {
      return token;
    }

    /**
     * Replaces the whole subtree at once, and null is accepted, which sets up the same null case
     * as a missing data key.
     */
    public void setData(DataBean data) {
      this.data = data;
    }

    /**
     * Stores the string as given, with no trimming or check for an empty value.
     */
    public void setToken(String token) {
      this.token = token;
    }

    /**
     * Static, so Gson can build it without an enclosing SubmlinationInfo instance; a non-static
     * inner class would need one. Its fields cover a summary bean, two lists and several scalars
     * read from the same JSON object.
     */
    public static class DataBean {

      /**
       * The JSON key is code while the Java field is codeX, so renaming the field is harmless but
       * changing or removing the annotation makes Gson look for a key named codeX instead. A
       * missing key and "code": 0 both leave 0, and the two cannot be told apart afterwards.
       */
      @SerializedName("code")
      private int codeX;
      /**
       * A single nested object, unlike the two list fields, and null when its key is absent.
       */
      private CountInfoBean countInfo;
      /**
       * Elements come back in the order of the JSON array. An empty array gives an empty list,
       * while a missing key gives null, so the two cases need different checks.
       */
      private List<InvestListBean> investList;
      /**
       * Read on its own from the JSON, so it may differ from investList.size(); for example,
       * {"investNumber": 5, "investList": []} leaves 5 and an empty list.
       */
      private int investNumber;
      /**
       * Held as text even though its name suggests an amount. JSON 100 is stored as "100", and a
       * caller that needs arithmetic must parse it and handle a NumberFormatException.
       */
      private String minBidAmount;
      /**
       * A String here, while the field of the same name in XmedBorrowlistBean is a double, so the
       * same JSON value can be text at this level and a number in each list row.
       */
      private String minimumSubscriptionUnit;
      /**
       * Each JSON array element becomes one XmedBorrowlistBean. An element whose int fields carry
       * a fraction, such as 2.5, makes the whole parse fail, not just that row.
       */
      private List<XmedBorrowlistBean> xmedBorrowlist;
      /**
       * Text, so "8.5" and 8.5 in the JSON both end up as the string "8.5" and no numeric form is
       * kept.
       */
      private String xmedSubsidyRate;

      /**
       * The getter follows the Java field name and not the JSON key, so code that reads the value
       * must call getCodeX even though the JSON says code.
       */
      public int getCodeX() {
        return codeX;
      }

      public CountInfoBean getCountInfo() {
        return countInfo;
      }

      /**
       * Hands out the list Gson created, so adding or removing rows through it changes this bean's
       * own contents.
       */
      public List<InvestListBean> getInvestList() {
        return investList;
      }

      public int getInvestNumber() {
        return investNumber;
      }

      public String getMinBidAmount() {
        return minBidAmount;
      }

      public String getMinimumSubscriptionUnit() {
        return minimumSubscriptionUnit;
      }

      public List<XmedBorrowlistBean> getXmedBorrowlist() {
        return xmedBorrowlist;
      }

      public String getXmedSubsidyRate() {
        return xmedSubsidyRate;
      }

      /**
       * Sets only the Java field; calling it before serialising back with the same Gson setup
       * still writes the key as code because of the annotation.
       */
      public void setCodeX(int codeX) {
        this.codeX = codeX;
      }

      public void setCountInfo(CountInfoBean countInfo) {
        this.countInfo = countInfo;
      }

      /**
       * Keeps the caller's list reference, so later changes the caller makes to that list show up
       * through getInvestList.
       */
      public void setInvestList(List<InvestListBean> investList) {
        this.investList = investList;
      }

      public void setInvestNumber(int investNumber) {
        this.investNumber = investNumber;
      }

      public void setMinBidAmount(String minBidAmount) {
        this.minBidAmount = minBidAmount;
      }

      public void setMinimumSubscriptionUnit(String minimumSubscriptionUnit) {
        this.minimumSubscriptionUnit = minimumSubscriptionUnit;
      }

      public void setXmedBorrowlist(List<XmedBorrowlistBean> xmedBorrowlist) {
        this.xmedBorrowlist = xmedBorrowlist;
      }

      public void setXmedSubsidyRate(String xmedSubsidyRate) {
        this.xmedSubsidyRate = xmedSubsidyRate;
      }

      /**
       * A static nested summary of one item, filled from the countInfo object. Several of its
       * fields share names with XmedBorrowlistBean fields, but the two classes are unrelated types
       * and nothing copies values between them.
       */
      public static class CountInfoBean {

        private String activity;
        /**
         * A primitive boolean, so JSON null or a missing key leaves false. A quoted value is
         * parsed with Boolean.parseBoolean, so "true" gives true and "1" gives false.
         */
        private boolean activityBorrow;
        private String actualSalesChannels;
        private String borrowSubjectName;
        /**
         * Numeric amount, with borrowingAmountFmt alongside it as a separate string. Gson fills
         * each from its own key and no code here keeps them in step, so setBorrowingAmount(500.0)
         * leaves the formatted string unchanged.
         */
        private double borrowingAmount;
        private String borrowingAmountFmt;
        private String borrowingDetails;
        /**
         * An int, so JSON 12 or 12.0 give 12, while 12.5 makes Gson throw during parsing instead
         * of rounding.
         */
        private int borrowingPeriod;
        /**
         * A double that accepts both 9.5 and "9.5" from the JSON. The value is stored as read,
         * with no scaling, so whether it holds 9.5 or 0.095 depends entirely on the sender.
         */
        private double borrowingRate;
        private String iconType;
        /**
         * A String here but an int in XmedBorrowlistBean, so comparing ids across the two classes
         * needs a conversion, and "0012" keeps its leading zeros only here.
         */
        private String id;
        /**
         * An int rather than a boolean, so any integer passes through unchanged and no range is
         * checked.
         */
        private int insuranceFlag;
        private double investAmount;
        private double investedTotalAmount;
        /**
         * Another int used as a flag-like value; a missing key gives 0, the same as an explicit 0.
         */
        private int isTianMa;
        private String platformManagementFee;
        /**
         * A time kept as text with no parsing, so any format the JSON uses is stored as is and
         * only fails later where a caller parses it.
         */
        private String raiseStartTime;
        /**
         * An int beside the String repaymentType; the two come from different keys and are not
         * checked against each other.
         */
        private int repayment;
        private String repaymentType;
        private String schedules;
        private String standardSideName;
        private String subjectName;
        /**
         * A plain int, with no enum or list of allowed values in this class, so unknown codes are
         * stored without complaint.
         */
        private int subjectStatus;
        /**
         * Read from JSON on its own and not counted from any list, so it can disagree with the
         * length of investList.
         */
        private int totalBidNumber;

        public String getActivity() {
          return activity;
        }

        public String getActualSalesChannels() {
          return actualSalesChannels;
        }

        public String getBorrowSubjectName() {
          return borrowSubjectName;
        }

        /**
         * Returns the raw double, for example 500.0, with no formatting; getBorrowingAmountFmt
         * returns the separate text form.
         */
        public double getBorrowingAmount() {
          return borrowingAmount;
        }

        public String getBorrowingAmountFmt() {
          return borrowingAmountFmt;
        }

        public String getBorrowingDetails() {
          return borrowingDetails;
        }

        public int getBorrowingPeriod() {
          return borrowingPeriod;
        }

        public double getBorrowingRate() {
          return borrowingRate;
        }

        public String getIconType() {
          return iconType;
        }

        public String getId() {
          return id;
        }

        public int getInsuranceFlag() {
          return insuranceFlag;
        }

        public double getInvestAmount() {
          return investAmount;
        }

        public double getInvestedTotalAmount() {
          return investedTotalAmount;
        }

        public int getIsTianMa() {
          return isTianMa;
        }

        public String getPlatformManagementFee() {
          return platformManagementFee;
        }

        public String getRaiseStartTime() {
          return raiseStartTime;
        }

        public int getRepayment() {
          return repayment;
        }

        public String getRepaymentType() {
          return repaymentType;
        }

        public String getSchedules() {
          return schedules;
        }

        public String getStandardSideName() {
          return standardSideName;
        }

        public String getSubjectName() {
          return subjectName;
        }

        public int getSubjectStatus() {
          return subjectStatus;
        }

        public int getTotalBidNumber() {
          return totalBidNumber;
        }

        /**
         * Follows the is-prefix bean rule for a primitive boolean. Gson reads the field directly,
         * so renaming this getter has no effect on parsing.
         */
        public boolean isActivityBorrow() {
          return activityBorrow;
        }

        public void setActivity(String activity) {
          this.activity = activity;
        }

        public void setActivityBorrow(boolean activityBorrow) {
          this.activityBorrow = activityBorrow;
        }

        public void setActualSalesChannels(String actualSalesChannels) {
          this.actualSalesChannels = actualSalesChannels;
        }

        public void setBorrowSubjectName(String borrowSubjectName) {
          this.borrowSubjectName = borrowSubjectName;
        }

        public void setBorrowingAmount(double borrowingAmount) {
          this.borrowingAmount = borrowingAmount;
        }

        public void setBorrowingAmountFmt(String borrowingAmountFmt) {
          this.borrowingAmountFmt = borrowingAmountFmt;
        }

        public void setBorrowingDetails(String borrowingDetails) {
          this.borrowingDetails = borrowingDetails;
        }

        public void setBorrowingPeriod(int borrowingPeriod) {
          this.borrowingPeriod = borrowingPeriod;
        }

        public void setBorrowingRate(double borrowingRate) {
          this.borrowingRate = borrowingRate;
        }

        public void setIconType(String iconType) {
          this.iconType = iconType;
        }

        /**
         * Takes a String to match the field; the int setId in XmedBorrowlistBean is a different
         * method on a different type.
         */
        public void setId(String id) {
          this.id = id;
        }

        public void setInsuranceFlag(int insuranceFlag) {
          this.insuranceFlag = insuranceFlag;
        }

        public void setInvestAmount(double investAmount) {
          this.investAmount = investAmount;
        }

        public void setInvestedTotalAmount(double investedTotalAmount) {
          this.investedTotalAmount = investedTotalAmount;
        }

        public void setIsTianMa(int isTianMa) {
          this.isTianMa = isTianMa;
        }

        public void setPlatformManagementFee(String platformManagementFee) {
          this.platformManagementFee = platformManagementFee;
        }

        public void setRaiseStartTime(String raiseStartTime) {
          this.raiseStartTime = raiseStartTime;
        }

        public void setRepayment(int repayment) {
          this.repayment = repayment;
        }

        public void setRepaymentType(String repaymentType) {
          this.repaymentType = repaymentType;
        }

        public void setSchedules(String schedules) {
          this.schedules = schedules;
        }

        public void setStandardSideName(String standardSideName) {
          this.standardSideName = standardSideName;
        }

        public void setSubjectName(String subjectName) {
          this.subjectName = subjectName;
        }

        public void setSubjectStatus(int subjectStatus) {
          this.subjectStatus = subjectStatus;
        }

        public void setTotalBidNumber(int totalBidNumber) {
          this.totalBidNumber = totalBidNumber;
        }
      }

      /**
       * One row of the investList array. Its fields are all strings except investmentAmount, so
       * most row values pass through as the sender wrote them.
       */
      public static class InvestListBean {

        /**
         * Stored exactly as received, and nothing in this class masks or unmasks it further.
         */
        private String emailMask;
        /**
         * The only numeric field in the row, so it is the one to sum when totalling rows. Doubles
         * store 0.1 inexactly, so summing 0.1 ten times gives 0.9999999999999999.
         */
        private double investmentAmount;
        /**
         * investmentTime and investmentTimeDate are separate keys with nothing linking them, so
         * either can be null while the other is set.
         */
        private String investmentTime;
        private String investmentTimeDate;
        /**
         * Kept as text, like the other contact fields, with no format check.
         */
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
       * Static nested row type for xmedBorrowlist, with far more fields than CountInfoBean. Every
       * accessor only reads or assigns its field, so adding a JSON key needs just a field with the
       * exact key name; a getter or setter is optional for Gson.
       */
      public static class XmedBorrowlistBean {

        private String activity;
        private boolean activityBorrow;
        private String activityType;
        private String actualSalesChannels;
        private String allowAutomaticBidTime;
        /**
         * An int code with no named constants here, so only the raw numbers carry meaning.
         */
        private int auditOfWindControl;
        private String auditOpinion;
        private String auditPerson;
        private String auditTime;
        private String borrowPerson;
        /**
         * A String, whereas borrowingPeriod is an int, so the same idea can come through in two
         * different forms.
         */
        private String borrowTimespan;
        private String borrowerIdno;
        private String borrowerProfile;
        /**
         * Numeric amount, while borrowingAmountFmt holds its text form; as in CountInfoBean,
         * changing one leaves the other unchanged.
         */
        private double borrowingAmount;
        private String borrowingAmountFmt;
        private String borrowingApplicationNotes;
        private String borrowingDetails;
        private int borrowingPeriod;
        private String borrowingPhotos;
        private double borrowingRate;
        private String borrowingTitle;
        private String borrowingTitleTreatment;
        /**
         * The int code and borrowingTypeFmt are independent keys, so a row can carry a code with a
         * null text or the reverse.
         */
        private int borrowingType;
        private String borrowingTypeFmt;
        private int byWayOfSecurity;
        private String combinationName;
        /**
         * A missing key gives 0, so a row with no late-days data looks the same as one with none
         * overdue.
         */
        private int daysLate;
        private String designatedSalesTerminals;
        private String financingConsultancyFees;
        /**
         * The rate is a double while financingConsultancyFees is a String, so the fee and its rate
         * cannot be compared without parsing the fee first.
         */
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
         * An int, unlike the String id in CountInfoBean. A JSON id above 2147483647 fails the
         * parse for the whole response, because nextInt rejects values outside the int range.
         */
        private int id;
        private int ifConvertedSalesChannels;
        private int insuranceFlag;
        private double investAmount;
        private double investedTotalAmount;
        private int isTianMa;
        /**
         * Held as a String and not a boolean, so "true", "1" and "Y" stay distinct raw values for
         * callers to interpret.
         */
        private String isvalid;
        /**
         * Both bid limits are strings, so checking a bid against them needs parsing; comparing the
         * strings directly makes "90" greater than "100".
         */
        private String maxBidAmount;
        private String minBidAmount;
        /**
         * A double here and a String in DataBean; JSON 100 gives 100.0 here and "100" there.
         */
        private double minimumSubscriptionUnit;
        private String offSuperscriptTime;
        /**
         * Read as given, with no range check, so a negative rate passes through.
         */
        private double overdueInterestRate;
        private String platformManagementFee;
        /**
         * The rate is a double while platformManagementFee is a String, the same split as the
         * consultancy fee fields.
         */
        private double platformManagementFeeRate;
        private String policyNo;
        private String premiums;
        private String premiumsRate;
        private String productCode;
        private String profitAmount;
        private String profitRate;
        /**
         * A bare int code with no constants in this class.
         */
        private int profitWay;
        private String provideSubjectUniqueIdentification;
        private int pushSalesChannel;
        private String pushSalesChannelTime;
        private String raiseStartTime;
        /**
         * An int, so fractional JSON values such as 7.5 make the parse fail.
         */
        private int raiseTerm;
        private String recommendSalesChannelsForStandardSide;
        /**
         * An int held as read, not a live countdown: it does not change after parsing, so it ages
         * while the bean is kept around.
         */
        private int remainTime;
        private String remark;
        private int repayment;
        private String repaymentType;
        private String riskReserveAmount;
        private double riskReserveRates;
        private String salesmanNameCode;
        private String schedules;
        /**
         * A time in text form, paired with remainTime and showStartRemainTime only by name; no
         * code here relates them.
         */
        private String serverTime;
        /**
         * A primitive boolean, so a missing key reads as false, which a caller cannot tell apart
         * from an explicit false.
         */
        private boolean showStartRemainTime;
        private String standardSideChannelForReceivingLoans;
        private String standardSideHeadingForLoan;
        private String subjectName;
        /**
         * A long, so values such as 3000000000, above the int maximum of 2147483647, parse;
         * narrowing it to int would make those rows fail.
         */
        private long subjectNumber;
        private int subjectStatus;
        private int totalBidNumber;
        /**
         * A String, whereas hasAlsoPeriods is an int, so finding how many periods remain needs
         * parsing this text first.
         */
        private String totalPeriods;
        /**
         * A double stored as read; nothing adds up the other rate fields to produce or check it.
         */
        private double totalRates;
        private int useBorrowingType;
        /**
         * whetherTheAutomaticBid and whetherTheGeneralBorrow are ints rather than booleans, so any
         * integer is kept unchanged.
         */
        private int whetherTheAutomaticBid;
        private int whetherTheGeneralBorrow;
        private String windControlAuditAgency;

        public String getActivity() {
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

        public String getBorrowPerson() {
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

        /**
         * Returns the primitive int, so a row whose JSON had no id returns 0 and not null.
         */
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

        public double getInvestedTotalAmount() {
          return investedTotalAmount;
        }

        public int getIsTianMa() {
          return isTianMa;
        }

        public String getIsvalid() {
          return isvalid;
        }

        public String getMaxBidAmount() {
          return maxBidAmount;
        }

        public String getMinBidAmount() {
          return minBidAmount;
        }

        /**
         * Returns a double, unlike DataBean's getter of the same name, which returns a String.
         */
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
         * Both is-prefixed getters read primitive booleans and return false for rows where the key
         * was missing.
         */
        public boolean isActivityBorrow() {
          return activityBorrow;
        }

        /**
         * Reports only what the JSON said; no timing logic here reads remainTime or serverTime.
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
         * Returns the full long; callers that cast to int lose the high bits, so 3000000000 would
         * become -1294967296.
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

        public void setActivity(String activity) {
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

        public void setBorrowPerson(String borrowPerson) {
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

        /**
         * Accepts an int, matching this class's field and not CountInfoBean's String id.
         */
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

        public void setInvestedTotalAmount(double investedTotalAmount) {
          this.investedTotalAmount = investedTotalAmount;
        }

        public void setIsTianMa(int isTianMa) {
          this.isTianMa = isTianMa;
        }

        public void setIsvalid(String isvalid) {
          this.isvalid = isvalid;
        }

        public void setMaxBidAmount(String maxBidAmount) {
          this.maxBidAmount = maxBidAmount;
        }

        public void setMinBidAmount(String minBidAmount) {
          this.minBidAmount = minBidAmount;
        }

        /**
         * Stores the double as given, with no check for zero or negative values, so a caller
         * dividing by it must guard against 0.
         */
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

        /**
         * Sets the stored number only; nothing recalculates it from serverTime or any other field.
         */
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

        /**
         * Takes a long, so int values widen without loss when passed in.
         */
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

        /**
         * Replaces the total without touching the separate rate fields, so they can disagree after
         * this call.
         */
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

        /**
         * Like every setter in the file, it assigns the reference as is, so null is accepted and
         * no copy is made.
         */
        public void setWindControlAuditAgency(String windControlAuditAgency) {
          this.windControlAuditAgency = windControlAuditAgency;
        }
      }
    }
  }
