/*
 * Holds one banner-list response: a result string, a numeric code, a message and a list of banner
 * entries, each pairing a picture URL with a goods id, an id, a creation time and a deletion flag.
 * Fields start as null or zero and change only through the setters, with no checks. The list
 * setter stores the reference it is given and the getter returns that same list, so changes made
 * through either show in the bean.
 */
package org.velveria.ant_best.bean;

import java.util.List;

public class Bean_ABBanner {

    private String result;
    private int resultCode;
    private String resultMsg;

    private List<ResultDataBean> resultData;

    public String getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<ResultDataBean> getResultData() {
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

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class ResultDataBean {
        private long createTime;
        /**
         * goodId is long, like the id of Bean_ABGoodList.GoodBean, so ids above Integer.MAX_VALUE
         * fit.
         */
        private long goodId;
        private int id;
        private int isDel;
        private String picUrl;

        public long getCreateTime() {
            return createTime;
        }

        public long getGoodId() {
            return goodId;
        }

        public int getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGoodId(long goodId) {
            this.goodId = goodId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
