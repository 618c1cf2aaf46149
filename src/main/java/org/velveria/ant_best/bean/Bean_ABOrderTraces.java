/*
 * Models a logistics-trace reply: result string, code and message around a single ResultDataBean.
 * That bean holds the shipper and tracking codes, a state string, a success flag and an ordered
 * list of TracesBean steps, each a station text and a time string.
 */
package org.velveria.ant_best.bean;

import java.util.List;

public class Bean_ABOrderTraces {


    private String result;
    private int resultCode;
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

    public static class ResultDataBean {
        /**
         * These field names start with a capital letter, unlike shipperName. The getters and
         * setters still follow bean naming (getEBusinessID, isSuccess), so code that maps by field
         * name sees the capitalised names, while code that uses the accessors sees the usual ones.
         */
        private String EBusinessID;
        private String LogisticCode;
        private String ShipperCode;
        private String State;
        /**
         * Defaults to false until set, so an object that was never filled looks like a failed
         * lookup rather than an empty one.
         */
        private boolean Success;
        /**
         * Null until set; the list order is whatever the setter received, and nothing here sorts
         * it by AcceptTime.
         */
        private List<TracesBean> Traces;
        private String shipperName;

        public String getEBusinessID() {
            return EBusinessID;
        }

        public String getLogisticCode() {
            return LogisticCode;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getState() {
            return State;
        }

        public List<TracesBean> getTraces() {
            return Traces;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setEBusinessID(String EBusinessID) {
            this.EBusinessID = EBusinessID;
        }

        public void setLogisticCode(String LogisticCode) {
            this.LogisticCode = LogisticCode;
        }

        public void setShipperCode(String ShipperCode) {
            this.ShipperCode = ShipperCode;
        }

        public void setShipperName(String shipperName) {
            this.shipperName = shipperName;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setSuccess(boolean Success) {
            this.Success = Success;
        }

        public void setTraces(List<TracesBean> Traces) {
            this.Traces = Traces;
        }

        public static class TracesBean {

            private String AcceptStation;
            /**
             * Kept as raw text; nothing here parses it, so sorting or comparing times must be done
             * by the caller.
             */
            private String AcceptTime;

            public String getAcceptStation() {
                return AcceptStation;
            }

            public String getAcceptTime() {
                return AcceptTime;
            }

            public void setAcceptStation(String AcceptStation) {
                this.AcceptStation = AcceptStation;
            }

            public void setAcceptTime(String AcceptTime) {
                this.AcceptTime = AcceptTime;
            }
        }
    }
}
