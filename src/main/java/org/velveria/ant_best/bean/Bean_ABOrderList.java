/*
 * Models an order-list reply: a result string and code, a message, a list of orders in resultData
 * and a totalCount, all plain fields with getter and setter pairs. Each ResultDataBean is one
 * order carrying payment, freight, receiver and shipper details plus its OrderGoodListBean lines,
 * and each line can hold a Bean_ABGoodList.GoodBean. No method computes or validates anything, so
 * callers must handle a null resultData or orderGoodList themselves, and also any difference
 * between totalCount and the size of the list.
 */
package org.velveria.ant_best.bean;

import java.util.List;

public class Bean_ABOrderList {

    /**
     * The outcome is held twice, as the string result and the int resultCode, and nothing here
     * keeps the two in agreement.
     */
    private String result;
    private int resultCode;
    /**
     * Stays null until setResultData is called, so code that loops over getResultData must check
     * for null first.
     */
    private List<ResultDataBean> resultData;
    private String resultMsg;
    /**
     * A separate count that nothing ties to resultData.size(); it can be larger than the list
     * held, for example 25 against 10 entries.
     */
    private int totalCount;

    public String getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's resultData too.
     */
    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One order. Amounts use mixed types: freightPrice and freightRiskPrice are ints, so they hold
     * whole numbers only, while totalPrice is a double. Nothing here derives totalPrice from the
     * goods lines or the freight fields.
     */
    public static class ResultDataBean {

        /**
         * createTime and payTime are longs while delayDay is an int; this class never converts or
         * compares them.
         */
        private long createTime;
        private int delayDay;
        private int freightPrice;
        private int freightRiskPrice;
        private long id;
        /**
         * The is* fields are ints rather than booleans, so whatever number is set is kept as is,
         * and testing one needs an explicit comparison rather than using it as a condition.
         */
        private int isDel;
        private int isDelay;
        private int isFreight;
        private int isFreightRisk;
        private int isTip;
        private String message;
        private String openId;
        /**
         * Null until set. Each entry is a separate OrderGoodListBean whose own num and goodPrice
         * are not summed anywhere in this class.
         */
        private List<OrderGoodListBean> orderGoodList;
        private String outTradeNo;
        private long payTime;
        private int payType;
        private int platformType;
        private String prepayId;
        private String receiveAddress;
        private String receiveName;
        private String receivePhone;
        private String shiperCode;
        private String shiperName;
        private String shiperNumber;
        private int status;
        private double totalPrice;
        private String transactionId;
        /**
         * userId is an int while id is a long, so the two id fields cannot be swapped without a
         * cast.
         */
        private int userId;
        private String webVersionCode;

        public long getCreateTime() {
            return createTime;
        }

        public int getDelayDay() {
            return delayDay;
        }

        public int getFreightPrice() {
            return freightPrice;
        }

        public int getFreightRiskPrice() {
            return freightRiskPrice;
        }

        public long getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public int getIsDelay() {
            return isDelay;
        }

        public int getIsFreight() {
            return isFreight;
        }

        public int getIsFreightRisk() {
            return isFreightRisk;
        }

        public int getIsTip() {
            return isTip;
        }

        public String getMessage() {
            return message;
        }

        public String getOpenId() {
            return openId;
        }

        /**
         * Hands back the stored list reference, not a copy, so edits through it change this order.
         */
        public List<OrderGoodListBean> getOrderGoodList() {
            return orderGoodList;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public long getPayTime() {
            return payTime;
        }

        public int getPayType() {
            return payType;
        }

        public int getPlatformType() {
            return platformType;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public String getShiperCode() {
            return shiperCode;
        }

        public String getShiperName() {
            return shiperName;
        }

        public String getShiperNumber() {
            return shiperNumber;
        }

        public int getStatus() {
            return status;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public int getUserId() {
            return userId;
        }

        public String getWebVersionCode() {
            return webVersionCode;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelayDay(int delayDay) {
            this.delayDay = delayDay;
        }

        public void setFreightPrice(int freightPrice) {
            this.freightPrice = freightPrice;
        }

        public void setFreightRiskPrice(int freightRiskPrice) {
            this.freightRiskPrice = freightRiskPrice;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setIsDelay(int isDelay) {
            this.isDelay = isDelay;
        }

        public void setIsFreight(int isFreight) {
            this.isFreight = isFreight;
        }

        public void setIsFreightRisk(int isFreightRisk) {
            this.isFreightRisk = isFreightRisk;
        }

        public void setIsTip(int isTip) {
            this.isTip = isTip;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        /**
         * Stores the given reference, so later changes the caller makes to that list appear in
         * this order.
         */
        public void setOrderGoodList(List<OrderGoodListBean> orderGoodList) {
            this.orderGoodList = orderGoodList;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public void setReceivePhone(String receivePhone) {
            this.receivePhone = receivePhone;
        }

        public void setShiperCode(String shiperCode) {
            this.shiperCode = shiperCode;
        }

        public void setShiperName(String shiperName) {
            this.shiperName = shiperName;
        }

        public void setShiperNumber(String shiperNumber) {
            this.shiperNumber = shiperNumber;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWebVersionCode(String webVersionCode) {
            this.webVersionCode = webVersionCode;
        }

        /**
         * One product line inside an order. Its types differ from Bean_ABOrderItem (int goodId,
         * float goodPrice), so copying between them needs widening or a cast.
         */
        public static class OrderGoodListBean {

            /**
             * May be null when unset; callers that read through getGood must check before using
             * it.
             */
            private Bean_ABGoodList.GoodBean good;
            private String goodColor;
            private int goodId;
            private String goodMeasurement;
            private String goodName;
            /**
             * Held as float, so a price such as 19.9 comes back as 19.899999618530273 once widened
             * to double, which matters when it is compared with or summed into the double
             * totalPrice.
             */
            private float goodPrice;
            private int id;
            private int num;
            /**
             * An int, whereas ResultDataBean.id is a long, so comparing the two widens orderId to
             * long.
             */
            private int orderId;

            public Bean_ABGoodList.GoodBean getGood() {
                return good;
            }

            public String getGoodColor() {
                return goodColor;
            }

            public int getGoodId() {
                return goodId;
            }

            public String getGoodMeasurement() {
                return goodMeasurement;
            }

            public String getGoodName() {
                return goodName;
            }

            public float getGoodPrice() {
                return goodPrice;
            }

            public int getId() {
                return id;
            }

            public int getNum() {
                return num;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setGood(Bean_ABGoodList.GoodBean good) {
                this.good = good;
            }

            public void setGoodColor(String goodColor) {
                this.goodColor = goodColor;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public void setGoodMeasurement(String goodMeasurement) {
                this.goodMeasurement = goodMeasurement;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public void setGoodPrice(float goodPrice) {
                this.goodPrice = goodPrice;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

        }
    }
}
