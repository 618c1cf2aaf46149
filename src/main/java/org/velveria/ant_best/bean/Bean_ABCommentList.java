/*
 * Holds one page of comments: the response envelope, a total_count and a list of comment entries.
 * Each entry carries its text, a picture string, a star rating, the goods colour and size strings,
 * a head picture, a phone string, and the ids of its goods, order and user.
 */
package org.velveria.ant_best.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so a comment page can be passed between components, its items with it.
 */
public class Bean_ABCommentList implements Serializable{

    /**
     * With the UID fixed at 1L, a stream written before a field was added or removed still reads
     * back, the missing fields taking defaults; changing a field's type instead makes reading fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String result;
    private int resultCode;
    private String resultMsg;
    /**
     * Set on its own, so it need not equal the size of resultData; nothing here ties the two
     * together.
     */
    private int total_count;

    /**
     * The list is written along with the page, so the runtime list class must itself be
     * serializable, as ArrayList is; a null list is written as null.
     */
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

    public int getTotal_count() {
        return total_count;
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

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Must stay Serializable: writing a page whose list holds a non-serializable item throws
     * NotSerializableException. Being static, it holds no hidden reference to an outer object.
     */
    public static class ResultDataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private long createTime;
        private String evalateContent;
        private String evalatePic;
        /**
         * The setter takes an int, so a value set through it is a whole number widened to float,
         * e.g. setEvalateStar(4) stores 4.0f; a value such as 4.5 cannot be passed through it.
         */
        private float evalateStar;
        private String goodColor;
        private int goodId;
        private String goodMeasurement;
        private String headPic;
        private int id;
        private int isDel;
        private int orderId;
        private String phone;
        private int userId;

        public long getCreateTime() {
            return createTime;
        }

        public String getEvalateContent() {
            return evalateContent;
        }

        public String getEvalatePic() {
            return evalatePic;
        }

        public float getEvalateStar() {
            return evalateStar;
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

        public String getHeadPic() {
            return headPic;
        }

        public int getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPhone() {
            return phone;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEvalateContent(String evalateContent) {
            this.evalateContent = evalateContent;
        }

        public void setEvalatePic(String evalatePic) {
            this.evalatePic = evalatePic;
        }

        public void setEvalateStar(int evalateStar) {
            this.evalateStar = evalateStar;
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

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
