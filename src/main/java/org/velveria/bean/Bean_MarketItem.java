/*
 * Holds a response envelope and its list of credit entries as plain mutable objects, three levels
 * deep. The outer object carries result, resultCode and resultMsg beside a ResultDataBean, which
 * carries a list of CreditListBean entries. Data moves only through the getters and setters, and
 * no method validates, copies or derives anything. Each getter therefore returns exactly what was
 * last set, or the Java default if nothing was: null for objects, 0 for int and 0.0 for double.
 * Reaching an entry takes getResultData().getCreditList().get(i), and the middle object and the
 * list may each be null, so callers need to check each step.
 */
package org.velveria.bean;

import java.util.List;

/**
 * No check links resultCode, result and resultMsg to each other, so any combination can be stored,
 * such as a nonzero code with a null message.
 */
public class Bean_MarketItem {
    private String result;
    /**
     * An int, so a code that was never set reads as 0, the same as a 0 that was set explicitly;
     * this object can't tell the two cases apart.
     */
    private int resultCode;
    /**
     * Null until setResultData is called. getResultData() then returns the very instance that was
     * passed in, so changes made through it show up here too.
     */
    private ResultDataBean resultData;
    private String resultMsg;

    public String getResult() {
        return this.result;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public ResultDataBean getResultData() {
        return this.resultData;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    /**
     * Static nested, so it can be created on its own with new Bean_MarketItem.ResultDataBean() and
     * needs no outer instance. Its implicit no-argument constructor leaves creditList null.
     */
    public static class ResultDataBean {
        /**
         * Stored by reference: setCreditList keeps the caller's list and getCreditList returns
         * that same list, so entries added or removed through either reference are seen by both.
         * The field may hold an empty list or null, and these differ for callers: calling size()
         * on an empty list returns 0, while calling it on null throws NullPointerException.
         */
        private List<CreditListBean> creditList;

        public List<CreditListBean> getCreditList() {
            return this.creditList;
        }

        public void setCreditList(List<CreditListBean> creditList) {
            this.creditList = creditList;
        }

        /**
         * One entry of the credit list. Several values come as a String paired with an int Level
         * field, for example accrualEvaluate with accrualEvaluateLevel, approveSpeed with
         * approveSpeedLevel, averageLimit with averageLimitLevel, and creditInfluence with
         * creditInfluenceLevel. Each half of a pair is set on its own, and nothing keeps the two
         * consistent.
         */
        public static class CreditListBean {
            private String accrualEvaluate;
            private int accrualEvaluateLevel;
            private String alertDate;
            private int applicationRecordCount;
            private String approveSpeed;
            private int approveSpeedLevel;
            private String approveTime;
            private String authenticationCondition;
            private String averageLimit;
            private int averageLimitLevel;
            private int browseRecordCount;
            private int creditId;
            private String creditInfluence;
            private int creditInfluenceLevel;
            private String creditName;
            private String creditSn;
            private String creditType;
            /**
             * failApplicationRate, lookOnRate and successfulApplicationRate are ints, while rate
             * is a double. Integer arithmetic on the int rates truncates: 7 / 2 gives 3, not 3.5.
             * Convert to double before computing any fraction from them.
             */
            private int failApplicationRate;
            /**
             * isOnline, isTop and isZx are ints rather than booleans, so any int can be stored,
             * not only 0 and 1. A flag that was never set reads as 0.
             */
            private int isOnline;
            private int isTop;
            private int isZx;
            private int loanNumbers;
            private String logoImageUrl;
            private int lookOnRate;
            private int markState;
            /**
             * Deadlines are Strings, like minDeadline. Numeric use needs parsing, and
             * Integer.parseInt throws NumberFormatException on null or on text that isn't a plain
             * integer.
             */
            private String maxDeadline;
            /**
             * Limits, like minLimit and averageLimit, are Strings, so any ordering or arithmetic
             * needs parsing first. Compared as text, "900" sorts after "1000" because '9' is
             * greater than '1'.
             */
            private String maxLimit;
            private String minDeadline;
            private String minLimit;
            private String niuniuCounsel;
            /**
             * A double, so decimal values are stored as binary approximations. Adding 0.1 ten
             * times gives 0.9999999999999999, not 1.0.
             */
            private double rate;
            private int recommandState;
            private int recommandValue;
            private int repaymentType;
            private int successfulApplicationRate;
            private String tag;
            private int threshold;
            private String url;
            /**
             * Declared List<?>, so the element type is unknown here. Elements read back as Object
             * and need a cast, and nothing but null can be added through this reference. The
             * setter accepts a list of any element type.
             */
            private List<?> classifyList;

            public String getAccrualEvaluate() {
                return this.accrualEvaluate;
            }

            public int getAccrualEvaluateLevel() {
                return this.accrualEvaluateLevel;
            }

            public String getAlertDate() {
                return this.alertDate;
            }

            public int getApplicationRecordCount() {
                return this.applicationRecordCount;
            }

            public String getApproveSpeed() {
                return this.approveSpeed;
            }

            public int getApproveSpeedLevel() {
                return this.approveSpeedLevel;
            }

            public String getApproveTime() {
                return this.approveTime;
            }

            public String getAuthenticationCondition() {
                return this.authenticationCondition;
            }

            public String getAverageLimit() {
                return this.averageLimit;
            }

            public int getAverageLimitLevel() {
                return this.averageLimitLevel;
            }

            public int getBrowseRecordCount() {
                return this.browseRecordCount;
            }

            public int getCreditId() {
                return this.creditId;
            }

            public String getCreditInfluence() {
                return this.creditInfluence;
            }

            public int getCreditInfluenceLevel() {
                return this.creditInfluenceLevel;
            }

            public String getCreditName() {
                return this.creditName;
            }

            public String getCreditSn() {
                return this.creditSn;
            }

            public String getCreditType() {
                return this.creditType;
            }

            public int getFailApplicationRate() {
                return this.failApplicationRate;
            }

            public int getIsOnline() {
                return this.isOnline;
            }

            public int getIsTop() {
                return this.isTop;
            }

            public int getIsZx() {
                return this.isZx;
            }

            public int getLoanNumbers() {
                return this.loanNumbers;
            }

            public String getLogoImageUrl() {
                return this.logoImageUrl;
            }

            public int getLookOnRate() {
                return this.lookOnRate;
            }

            public int getMarkState() {
                return this.markState;
            }

            public String getMaxDeadline() {
                return this.maxDeadline;
            }

            public String getMaxLimit() {
                return this.maxLimit;
            }

            public String getMinDeadline() {
                return this.minDeadline;
            }

            public String getMinLimit() {
                return this.minLimit;
            }

            public String getNiuniuCounsel() {
                return this.niuniuCounsel;
            }

            public double getRate() {
                return this.rate;
            }

            public int getRecommandState() {
                return this.recommandState;
            }

            public int getRecommandValue() {
                return this.recommandValue;
            }

            public int getRepaymentType() {
                return this.repaymentType;
            }

            public int getSuccessfulApplicationRate() {
                return this.successfulApplicationRate;
            }

            public String getTag() {
                return this.tag;
            }

            public int getThreshold() {
                return this.threshold;
            }

            public String getUrl() {
                return this.url;
            }

            public List<?> getClassifyList() {
                return this.classifyList;
            }

            public void setAccrualEvaluate(String accrualEvaluate) {
                this.accrualEvaluate = accrualEvaluate;
            }

            public void setAccrualEvaluateLevel(int accrualEvaluateLevel) {
                this.accrualEvaluateLevel = accrualEvaluateLevel;
            }

            public void setAlertDate(String alertDate) {
                this.alertDate = alertDate;
            }

            public void setApplicationRecordCount(int applicationRecordCount) {
                this.applicationRecordCount = applicationRecordCount;
            }

            public void setApproveSpeed(String approveSpeed) {
                this.approveSpeed = approveSpeed;
            }

            public void setApproveSpeedLevel(int approveSpeedLevel) {
                this.approveSpeedLevel = approveSpeedLevel;
            }

            public void setApproveTime(String approveTime) {
                this.approveTime = approveTime;
            }

            public void setAuthenticationCondition(String authenticationCondition) {
                this.authenticationCondition = authenticationCondition;
            }

            public void setAverageLimit(String averageLimit) {
                this.averageLimit = averageLimit;
            }

            public void setAverageLimitLevel(int averageLimitLevel) {
                this.averageLimitLevel = averageLimitLevel;
            }

            public void setBrowseRecordCount(int browseRecordCount) {
                this.browseRecordCount = browseRecordCount;
            }

            public void setCreditId(int creditId) {
                this.creditId = creditId;
            }

            public void setCreditInfluence(String creditInfluence) {
                this.creditInfluence = creditInfluence;
            }

            public void setCreditInfluenceLevel(int creditInfluenceLevel) {
                this.creditInfluenceLevel = creditInfluenceLevel;
            }

            public void setCreditName(String creditName) {
                this.creditName = creditName;
            }

            public void setCreditSn(String creditSn) {
                this.creditSn = creditSn;
            }

            public void setCreditType(String creditType) {
                this.creditType = creditType;
            }

            public void setFailApplicationRate(int failApplicationRate) {
                this.failApplicationRate = failApplicationRate;
            }

            public void setIsOnline(int isOnline) {
                this.isOnline = isOnline;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public void setIsZx(int isZx) {
                this.isZx = isZx;
            }

            public void setLoanNumbers(int loanNumbers) {
                this.loanNumbers = loanNumbers;
            }

            public void setLogoImageUrl(String logoImageUrl) {
                this.logoImageUrl = logoImageUrl;
            }

            public void setLookOnRate(int lookOnRate) {
                this.lookOnRate = lookOnRate;
            }

            public void setMarkState(int markState) {
                this.markState = markState;
            }

            public void setMaxDeadline(String maxDeadline) {
                this.maxDeadline = maxDeadline;
            }

            public void setMaxLimit(String maxLimit) {
                this.maxLimit = maxLimit;
            }

            public void setMinDeadline(String minDeadline) {
                this.minDeadline = minDeadline;
            }

            public void setMinLimit(String minLimit) {
                this.minLimit = minLimit;
            }

            public void setNiuniuCounsel(String niuniuCounsel) {
                this.niuniuCounsel = niuniuCounsel;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public void setRecommandState(int recommandState) {
                this.recommandState = recommandState;
            }

            public void setRecommandValue(int recommandValue) {
                this.recommandValue = recommandValue;
            }

            public void setRepaymentType(int repaymentType) {
                this.repaymentType = repaymentType;
            }

            public void setSuccessfulApplicationRate(int successfulApplicationRate) {
                this.successfulApplicationRate = successfulApplicationRate;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setThreshold(int threshold) {
                this.threshold = threshold;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setClassifyList(List<?> classifyList) {
                this.classifyList = classifyList;
            }
        }
    }
}
