/*
 * Holds one page of goods: the response envelope, a totalCount and a list of GoodBean entries.
 * GoodBean is the shared goods record: Bean_ABGoodDetail carries one as its resultData and each
 * Bean_ABOrderDetail order line nests one, so a field added, renamed or retyped here changes all
 * three payloads. Every field is a plain value with a getter and setter and no checks.
 */
package org.velveria.ant_best.bean;

import java.util.List;

public class Bean_ABGoodList {

    private String result;
    private int resultCode;
    private String resultMsg;
    /**
     * Set independently of resultData, so it need not equal the list's size.
     */
    private int totalCount;

    private List<GoodBean> resultData;

    public String getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<GoodBean> getResultData() {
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

    public void setResultData(List<GoodBean> resultData) {
        this.resultData = resultData;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static, so it can be created and nested in other beans without an outer Bean_ABGoodList
     * instance.
     */
    public static class GoodBean {
        private int categoryId;
        /**
         * createTime is long, so values above Integer.MAX_VALUE (2147483647) fit.
         */
        private long createTime;
        private String gbStandar;
        /**
         * goodColor and goodMeasurement are flat strings; this class does not split or parse them,
         * unlike the colour-and-size tree in Bean_ABGoodColor.
         */
        private String goodColor;
        private String goodDetailPic;
        private String goodMaterial;
        private String goodMeasurement;
        private String goodName;
        private String goodPic;
        /**
         * Price is a double, so sums of prices carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; round or format before showing totals.
         */
        private double goodPrice;
        private String goodProduceArea;
        private String goodTag;
        /**
         * id is long while setId takes an int, so the setter can only store values in int range,
         * e.g. setId(7) stores 7L.
         */
        private long id;
        /**
         * isDel and isPut are int flags; any integer set is stored unchanged.
         */
        private int isDel;
        private int isPut;

        public int getCategoryId() {
            return categoryId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getGbStandar() {
            return gbStandar;
        }

        public String getGoodColor() {
            return goodColor;
        }

        public String getGoodDetailPic() {
            return goodDetailPic;
        }

        public String getGoodMaterial() {
            return goodMaterial;
        }

        public String getGoodMeasurement() {
            return goodMeasurement;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodPic() {
            return goodPic;
        }

        public double getGoodPrice() {
            return goodPrice;
        }

        public String getGoodProduceArea() {
            return goodProduceArea;
        }

        public String getGoodTag() {
            return goodTag;
        }

        public long getId() {
            return id;
        }

        public int getIsDel() {
            return isDel;
        }

        public int getIsPut() {
            return isPut;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGbStandar(String gbStandar) {
            this.gbStandar = gbStandar;
        }

        public void setGoodColor(String goodColor) {
            this.goodColor = goodColor;
        }

        public void setGoodDetailPic(String goodDetailPic) {
            this.goodDetailPic = goodDetailPic;
        }

        public void setGoodMaterial(String goodMaterial) {
            this.goodMaterial = goodMaterial;
        }

        public void setGoodMeasurement(String goodMeasurement) {
            this.goodMeasurement = goodMeasurement;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public void setGoodPic(String goodPic) {
            this.goodPic = goodPic;
        }

        public void setGoodPrice(double goodPrice) {
            this.goodPrice = goodPrice;
        }

        public void setGoodProduceArea(String goodProduceArea) {
            this.goodProduceArea = goodProduceArea;
        }

        public void setGoodTag(String goodTag) {
            this.goodTag = goodTag;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setIsPut(int isPut) {
            this.isPut = isPut;
        }
    }
}
