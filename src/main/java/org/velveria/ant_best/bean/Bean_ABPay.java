package org.velveria.ant_best.bean;

/**
 * A created order; orderStr is the order string handed to Alipay.
 */
public class Bean_ABPay extends Bean_ABResultWithoutData {

    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public static class ResultDataBean {
        /**
         * Null when resultData or orderStr is absent; check resultCode first.
         */
        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }
    }
}
