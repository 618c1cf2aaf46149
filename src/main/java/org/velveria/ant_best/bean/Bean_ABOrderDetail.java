/*
 * Holds one order response: the envelope plus a single ResultDataBean rather than a list. The
 * order carries receiver details, payment references, freight figures, a total price, status codes
 * and flags, and a list of order lines. Each OrderGoodListBean line keeps its own goods name,
 * price, colour, size and count next to a nested Bean_ABGoodList.GoodBean, so each line holds
 * goods data in two places. Every field is a plain value with a getter and setter; nothing here
 * computes or checks totals.
 */
package org.velveria.ant_best.bean;

import java.util.List;

public class Bean_ABOrderDetail {

    private String result;
    private int resultCode;
    /**
     * A single object, not a list; it is null until set, so callers must check it before reading
     * order fields.
     */
    private ResultDataBean resultData;
    private String resultMsg;

    public String getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public String getResultMsg() {
        return resultMsg;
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
     * Static, so instances exist without an outer Bean_ABOrderDetail; primitives start at 0, and
     * strings and the list start at null until set.
     */
    public static class ResultDataBean {
        private String checkFailDesc;
        private long createTime;
        /**
         * delayDay and the is* flags below are plain ints; any integer set is stored unchanged,
         * and nothing here ties delayDay to isDelay.
         */
        private int delayDay;
        /**
         * freightPrice and freightRiskPrice are ints while totalPrice is a double; mixing them in
         * arithmetic promotes the int to double, e.g. 10 + 89.5 gives 99.5. Nothing here says
         * whether totalPrice already includes freight.
         */
        private int freightPrice;
        private int freightRiskPrice;
        private int id;
        private int isDel;
        private int isDelay;
        private int isFreight;
        private int isTip;
        private String message;
        /**
         * outTradeNo, prepayId and transactionId are kept as opaque strings; nothing here parses
         * or checks them.
         */
        private String outTradeNo;
        /**
         * payTime and createTime are long, so values above Integer.MAX_VALUE (2147483647) fit;
         * both stay 0 until set.
         */
        private long payTime;
        /**
         * payType, platformType and status are bare int codes with no constants or checks in this
         * class, so a caller comparing them must supply the values itself.
         */
        private int payType;
        private int platformType;
        private String prepayId;
        /**
         * Receiver name, phone and address are separate strings stored as given, with no trimming
         * or format checks.
         */
        private String receiveAddress;
        private String receiveName;
        private String receivePhone;
        private int status;
        private double totalPrice;
        private String transactionId;
        /**
         * userId is int here while Bean_ABMsg entries use a long userId, so comparing the two
         * widens this one.
         */
        private int userId;

        /**
         * Null until set; each element is one order line, and the getter returns the stored
         * reference, so changes a caller makes to the list show through the bean.
         */
        private List<OrderGoodListBean> orderGoodList;

        public String getCheckFailDesc() {
            return checkFailDesc;
        }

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

        public int getId() {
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

        public int getIsTip() {
            return isTip;
        }

        public String getMessage() {
            return message;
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

        public List<OrderGoodListBean> getOrderGoodList() {
            return orderGoodList;
        }

        public void setCheckFailDesc(String checkFailDesc) {
            this.checkFailDesc = checkFailDesc;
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

        public void setId(int id) {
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

        public void setIsTip(int isTip) {
            this.isTip = isTip;
        }

        public void setMessage(String message) {
            this.message = message;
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

        public void setOrderGoodList(List<OrderGoodListBean> orderGoodList) {
            this.orderGoodList = orderGoodList;
        }

        /**
         * One order line. Its own goodName, goodPrice, goodColor and goodMeasurement are fields
         * separate from those of the nested good, and nothing here keeps the two in step.
         */
        public static class OrderGoodListBean {

            /**
             * The same GoodBean type used by the goods list and detail responses, so a change to
             * GoodBean alters this payload too; it is null until set.
             */
            private Bean_ABGoodList.GoodBean good;
            private String goodColor;
            /**
             * goodId is int while GoodBean.getId() returns long, so comparing goodId with
             * good.getId() widens goodId first; orderId is int, like the order's own id.
             */
            private int goodId;
            private String goodMeasurement;
            private String goodName;
            private double goodPrice;
            private int id;
            /**
             * num is a plain int with no range check; any product such as goodPrice * num is left
             * to the caller and comes out as a double, e.g. 59.5 * 2 = 119.0.
             */
            private int num;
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

            public double getGoodPrice() {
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

            public void setGoodPrice(double goodPrice) {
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
