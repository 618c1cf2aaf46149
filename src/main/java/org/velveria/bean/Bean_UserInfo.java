/*
 * Wraps a user record in the same envelope shape of result, resultCode, resultData and resultMsg,
 * where resultData holds a single UserInfoBean rather than a list. The inner bean is a flat set of
 * mutable fields, mostly ints and Strings, with longs for createTime and loginTime and a double
 * for score. Getters return fields as stored, and setters overwrite them without checks. Only
 * UserInfoBean overrides toString, which turns it into JSON through Gson, so printing the outer
 * object or ResultDataBean gives Object's default class-name-and-hash text. Reaching the record
 * takes getResultData().getUserInfo(), and either step returns null if it was never set.
 */
package org.velveria.bean;

import com.google.gson.Gson;

public class Bean_UserInfo {

    private String result;
    /**
     * An int, so an unset code and an explicit 0 read the same. No method here ties it to result
     * or resultMsg.
     */
    private int resultCode;
    /**
     * getResultData() returns the stored reference itself, so the caller and this object share one
     * ResultDataBean.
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
     * Static nested, so new Bean_UserInfo.ResultDataBean() works without an outer instance. It
     * holds one userInfo reference, which stays null until setUserInfo is called.
     */
    public static class ResultDataBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return this.userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * The class doesn't restrict the meaning of its int fields. job, jobType, marriage,
         * identity and overdue, and the Status, Mortgage and Hypothecate fields for car and
         * property, accept any int. All of them read as 0 when never set, so a stored 0 looks the
         * same as an absent value.
         */
        public static class UserInfoBean {
            /**
             * Stored as a String, so the class accepts any text here. Numeric use needs parsing,
             * and Integer.parseInt throws NumberFormatException on null or on text that isn't a
             * plain integer.
             */
            private String age;
            private int bankLoanMoney;
            private String base;
            private String car;
            private int carHypothecateInfo;
            private int carInfoCost;
            private String carInfoLocation;
            private int carInfoStatus;
            private int carInfoYears;
            private int carMortgageInfo;
            private String channelName;
            private String chartered;
            private String cnlcId;
            /**
             * Held as a long, like loginTime, so values above 2,147,483,647 (the int maximum) fit.
             * Casting such a value to int keeps only its low 32 bits and changes the number.
             */
            private long createTime;
            /**
             * creditApplyCount and creditRejectCount are separate counters. Nothing here checks
             * that the reject count stays at or below the apply count.
             */
            private int creditApplyCount;
            private int creditRejectCount;
            private int creditScore;
            private String debt;
            private String extension;
            private int fundDemand;
            private int id;
            private int identity;
            private int inquiryCount;
            private String ip;
            private int job;
            private int jobType;
            private int liabilities;
            /**
             * A String stored next to the int liabilities2LoanLimit. The two are set
             * independently, and the class derives neither from the other.
             */
            private String liabilities2LiabilitiesFroms;
            private int liabilities2LoanLimit;
            /**
             * loanMoney, bankLoanMoney, fundDemand, salary, totalLiabilities and the Cost and Sum
             * fields are ints. A sum of them can pass 2,147,483,647 and wrap negative:
             * 2,000,000,000 + 200,000,000 gives -2,094,967,296. Add them as long when totals may
             * be large.
             */
            private int loanMoney;
            private int loginAmount;
            private long loginTime;
            private int marriage;
            private int monitorState;
            /**
             * name and realName are distinct fields, and setting one leaves the other unchanged.
             */
            private String name;
            private int overdue;
            private int particleLoan;
            /**
             * phone, ip, name and realName are plain Strings with no format check. toString writes
             * each of them into its JSON whenever it is non-null.
             */
            private String phone;
            private String policy;
            private int policyInfoInsurer;
            private int policyInfoSum;
            private int policyInfoYears;
            private String property;
            private int propertyHypothecateInfo;
            private int propertyInfoCost;
            private String propertyInfoLocation;
            private int propertyInfoStatus;
            private int propertyMortgageInfo;
            private String realName;
            private int realNameDuration;
            private int reason;
            private int recordId;
            private int salary;
            /**
             * The only double in this bean, separate from the int creditScore. toString passes it
             * to Gson, which by default throws IllegalArgumentException when asked to write NaN or
             * an infinity, so such a score makes toString fail.
             */
            private double score;
            private String sesameCredit;
            private String sex;
            private int statement;
            private int totalLiabilities;
            private String workArea;
            /**
             * authState and project have getters but no setters, and nothing in this class writes
             * them. They stay null unless something sets the fields directly, for example
             * reflection, which is how Gson fills fields.
             */
            private String authState;
            private String project;

            public String getAuthState() {
                return this.authState;
            }

            public String getProject() {
                return this.project;
            }

            public String getAge() {
                return this.age;
            }

            public int getBankLoanMoney() {
                return this.bankLoanMoney;
            }

            public String getBase() {
                return this.base;
            }

            public String getCar() {
                return this.car;
            }

            public int getCarHypothecateInfo() {
                return this.carHypothecateInfo;
            }

            public int getCarInfoCost() {
                return this.carInfoCost;
            }

            public String getCarInfoLocation() {
                return this.carInfoLocation;
            }

            public int getCarInfoStatus() {
                return this.carInfoStatus;
            }

            public int getCarInfoYears() {
                return this.carInfoYears;
            }

            public int getCarMortgageInfo() {
                return this.carMortgageInfo;
            }

            public String getChannelName() {
                return this.channelName;
            }

            public String getChartered() {
                return this.chartered;
            }

            public String getCnlcId() {
                return this.cnlcId;
            }

            public long getCreateTime() {
                return this.createTime;
            }

            public int getCreditApplyCount() {
                return this.creditApplyCount;
            }

            public int getCreditRejectCount() {
                return this.creditRejectCount;
            }

            public int getCreditScore() {
                return this.creditScore;
            }

            public String getDebt() {
                return this.debt;
            }

            public String getExtension() {
                return this.extension;
            }

            public int getFundDemand() {
                return this.fundDemand;
            }

            public int getId() {
                return this.id;
            }

            public int getIdentity() {
                return this.identity;
            }

            public int getInquiryCount() {
                return this.inquiryCount;
            }

            public String getIp() {
                return this.ip;
            }

            public int getJob() {
                return this.job;
            }

            public int getJobType() {
                return this.jobType;
            }

            public int getLiabilities() {
                return this.liabilities;
            }

            public String getLiabilities2LiabilitiesFroms() {
                return this.liabilities2LiabilitiesFroms;
            }

            public int getLiabilities2LoanLimit() {
                return this.liabilities2LoanLimit;
            }

            public int getLoanMoney() {
                return this.loanMoney;
            }

            public int getLoginAmount() {
                return this.loginAmount;
            }

            public long getLoginTime() {
                return this.loginTime;
            }

            public int getMarriage() {
                return this.marriage;
            }

            public int getMonitorState() {
                return this.monitorState;
            }

            public String getName() {
                return this.name;
            }

            public int getOverdue() {
                return this.overdue;
            }

            public int getParticleLoan() {
                return this.particleLoan;
            }

            public String getPhone() {
                return this.phone;
            }

            public String getPolicy() {
                return this.policy;
            }

            public int getPolicyInfoInsurer() {
                return this.policyInfoInsurer;
            }

            public int getPolicyInfoSum() {
                return this.policyInfoSum;
            }

            public int getPolicyInfoYears() {
                return this.policyInfoYears;
            }

            public String getProperty() {
                return this.property;
            }

            public int getPropertyHypothecateInfo() {
                return this.propertyHypothecateInfo;
            }

            public int getPropertyInfoCost() {
                return this.propertyInfoCost;
            }

            public String getPropertyInfoLocation() {
                return this.propertyInfoLocation;
            }

            public int getPropertyInfoStatus() {
                return this.propertyInfoStatus;
            }

            public int getPropertyMortgageInfo() {
                return this.propertyMortgageInfo;
            }

            public String getRealName() {
                return this.realName;
            }

            public int getRealNameDuration() {
                return this.realNameDuration;
            }

            public int getReason() {
                return this.reason;
            }

            public int getRecordId() {
                return this.recordId;
            }

            public int getSalary() {
                return this.salary;
            }

            public double getScore() {
                return this.score;
            }

            public String getSesameCredit() {
                return this.sesameCredit;
            }

            public String getSex() {
                return this.sex;
            }

            public int getStatement() {
                return this.statement;
            }

            public int getTotalLiabilities() {
                return this.totalLiabilities;
            }

            public String getWorkArea() {
                return this.workArea;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setBankLoanMoney(int bankLoanMoney) {
                this.bankLoanMoney = bankLoanMoney;
            }

            public void setBase(String base) {
                this.base = base;
            }

            public void setCar(String car) {
                this.car = car;
            }

            public void setCarHypothecateInfo(int carHypothecateInfo) {
                this.carHypothecateInfo = carHypothecateInfo;
            }

            public void setCarInfoCost(int carInfoCost) {
                this.carInfoCost = carInfoCost;
            }

            public void setCarInfoLocation(String carInfoLocation) {
                this.carInfoLocation = carInfoLocation;
            }

            public void setCarInfoStatus(int carInfoStatus) {
                this.carInfoStatus = carInfoStatus;
            }

            public void setCarInfoYears(int carInfoYears) {
                this.carInfoYears = carInfoYears;
            }

            public void setCarMortgageInfo(int carMortgageInfo) {
                this.carMortgageInfo = carMortgageInfo;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setChartered(String chartered) {
                this.chartered = chartered;
            }

            public void setCnlcId(String cnlcId) {
                this.cnlcId = cnlcId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreditApplyCount(int creditApplyCount) {
                this.creditApplyCount = creditApplyCount;
            }

            public void setCreditRejectCount(int creditRejectCount) {
                this.creditRejectCount = creditRejectCount;
            }

            public void setCreditScore(int creditScore) {
                this.creditScore = creditScore;
            }

            public void setDebt(String debt) {
                this.debt = debt;
            }

            public void setExtension(String extension) {
                this.extension = extension;
            }

            public void setFundDemand(int fundDemand) {
                this.fundDemand = fundDemand;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setInquiryCount(int inquiryCount) {
                this.inquiryCount = inquiryCount;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public void setJob(int job) {
                this.job = job;
            }

            public void setJobType(int jobType) {
                this.jobType = jobType;
            }

            public void setLiabilities(int liabilities) {
                this.liabilities = liabilities;
            }

            public void setLiabilities2LiabilitiesFroms(String liabilities2LiabilitiesFroms) {
                this.liabilities2LiabilitiesFroms = liabilities2LiabilitiesFroms;
            }

            public void setLiabilities2LoanLimit(int liabilities2LoanLimit) {
                this.liabilities2LoanLimit = liabilities2LoanLimit;
            }

            public void setLoanMoney(int loanMoney) {
                this.loanMoney = loanMoney;
            }

            public void setLoginAmount(int loginAmount) {
                this.loginAmount = loginAmount;
            }

            public void setLoginTime(long loginTime) {
                this.loginTime = loginTime;
            }

            public void setMarriage(int marriage) {
                this.marriage = marriage;
            }

            public void setMonitorState(int monitorState) {
                this.monitorState = monitorState;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOverdue(int overdue) {
                this.overdue = overdue;
            }

            public void setParticleLoan(int particleLoan) {
                this.particleLoan = particleLoan;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPolicy(String policy) {
                this.policy = policy;
            }

            public void setPolicyInfoInsurer(int policyInfoInsurer) {
                this.policyInfoInsurer = policyInfoInsurer;
            }

            public void setPolicyInfoSum(int policyInfoSum) {
                this.policyInfoSum = policyInfoSum;
            }

            public void setPolicyInfoYears(int policyInfoYears) {
                this.policyInfoYears = policyInfoYears;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public void setPropertyHypothecateInfo(int propertyHypothecateInfo) {
                this.propertyHypothecateInfo = propertyHypothecateInfo;
            }

            public void setPropertyInfoCost(int propertyInfoCost) {
                this.propertyInfoCost = propertyInfoCost;
            }

            public void setPropertyInfoLocation(String propertyInfoLocation) {
                this.propertyInfoLocation = propertyInfoLocation;
            }

            public void setPropertyInfoStatus(int propertyInfoStatus) {
                this.propertyInfoStatus = propertyInfoStatus;
            }

            public void setPropertyMortgageInfo(int propertyMortgageInfo) {
                this.propertyMortgageInfo = propertyMortgageInfo;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRealNameDuration(int realNameDuration) {
                this.realNameDuration = realNameDuration;
            }

            public void setReason(int reason) {
                this.reason = reason;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public void setSalary(int salary) {
                this.salary = salary;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public void setSesameCredit(String sesameCredit) {
                this.sesameCredit = sesameCredit;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setStatement(int statement) {
                this.statement = statement;
            }

            public void setTotalLiabilities(int totalLiabilities) {
                this.totalLiabilities = totalLiabilities;
            }

            public void setWorkArea(String workArea) {
                this.workArea = workArea;
            }

            /**
             * Builds a new Gson on each call and serializes this bean's fields directly, not its
             * getters. With Gson's defaults, null Strings are left out, while ints, longs and the
             * double always appear, as 0 or 0.0 when unset. For example, a bean with only id set
             * to 7 gives JSON containing "id":7 and "score":0.0 but no "name" key.
             */
            @Override
            public String toString() {
                // Because serialization reads fields, authState and project appear in the output
                // once they hold non-null values, even though they have no setters.
                return new Gson().toJson(this);
            }
        }
    }
}
