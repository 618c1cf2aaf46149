/*
 * Holds one flat record of query and payment details, such as order and transaction identifiers, a
 * payment amount and state, a final score, timestamps and contact fields. Each value is a private
 * field with a getter and setter that store and return it without checks. toString renders the
 * whole record as JSON through Gson, which reads the fields directly.
 */
package org.velveria.bean;

import com.google.gson.Gson;

public class Bean_ZXRecord {
    private String channelName;
    /**
     * createDate is a String and createTime is a long. They are set separately, and nothing makes
     * them describe the same moment.
     */
    private String createDate;
    private long createTime;
    private int finalScore;
    private String identityCard;
    private int isFirst;
    private String openId;
    private String orderNumber;
    /**
     * A double, so decimal amounts are approximate: 0.1 + 0.2 gives 0.30000000000000004. Gson in
     * toString also throws IllegalArgumentException if this holds NaN or an infinity.
     */
    private double paymentMoney;
    private int paymentState;
    /**
     * phone and userPhone are separate fields, and neither is copied into the other.
     */
    private String phone;
    private int platformType;
    private String prepayId;
    private int queryTime;
    private String realName;
    private int recordId;
    private String resultDesc;
    private String shieldId;
    /**
     * A String rather than a boolean, so checks compare text and may meet null.
     * "true".equals(getSuccess()) avoids a NullPointerException when the value is null.
     */
    private String success;
    private String transactionId;
    private String userPhone;
    private String webVersionCode;
    private String workArea;

    public String getChannelName() {
        return this.channelName;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getFinalScore() {
        return this.finalScore;
    }

    public String getIdentityCard() {
        return this.identityCard;
    }

    public int getIsFirst() {
        return this.isFirst;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public double getPaymentMoney() {
        return this.paymentMoney;
    }

    public int getPaymentState() {
        return this.paymentState;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getPlatformType() {
        return this.platformType;
    }

    public String getPrepayId() {
        return this.prepayId;
    }

    public int getQueryTime() {
        return this.queryTime;
    }

    public String getRealName() {
        return this.realName;
    }

    public int getRecordId() {
        return this.recordId;
    }

    public String getResultDesc() {
        return this.resultDesc;
    }

    public String getShieldId() {
        return this.shieldId;
    }

    public String getSuccess() {
        return this.success;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public String getWebVersionCode() {
        return this.webVersionCode;
    }

    public String getWorkArea() {
        return this.workArea;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFinalScore(int finalScore) {
        this.finalScore = finalScore;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPaymentMoney(double paymentMoney) {
        this.paymentMoney = paymentMoney;
    }

    public void setPaymentState(int paymentState) {
        this.paymentState = paymentState;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setQueryTime(int queryTime) {
        this.queryTime = queryTime;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setShieldId(String shieldId) {
        this.shieldId = shieldId;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setWebVersionCode(String webVersionCode) {
        this.webVersionCode = webVersionCode;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    /**
     * Creates a Gson on each call. Null fields are left out, and primitive fields such as
     * paymentState, queryTime and isFirst appear as 0 when never set.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
