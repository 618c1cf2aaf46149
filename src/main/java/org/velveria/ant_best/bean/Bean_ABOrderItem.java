/*
 * Holds one product line of an order (picture, name, id, quantity, colour, goodMeasurement and
 * unit price), filled through the full constructor or the setters and read back through getters.
 * Bean_ABReqOrderGood.fromOrderItem copies every field except headerPic from it, and toString
 * prints the whole object as JSON.
 */
package org.velveria.ant_best.bean;

import com.google.gson.Gson;

/**
 * 订单中的商品
 */
public class Bean_ABOrderItem {

    private String headerPic;
    private String goodName;
    /**
     * Kept as long here, while Bean_ABOrderList.ResultDataBean.OrderGoodListBean holds goodId as
     * int, so moving an id from there into this class widens it without loss.
     */
    private long goodId;
    private int num;
    private String goodColor;
    private String goodMeasurement;
    private double goodPrice;

    public Bean_ABOrderItem() {
    }

    /**
     * Arguments follow the field declaration order; nothing is checked, so a zero or negative num,
     * a null string or a negative price is stored as given.
     */
    public Bean_ABOrderItem(String headerPic, String goodName, long goodId, int num, String goodColor, String goodMeasurement,
                            double goodPrice) {
        this.headerPic = headerPic;
        this.goodName = goodName;
        this.goodId = goodId;
        this.num = num;
        this.goodColor = goodColor;
        this.goodMeasurement = goodMeasurement;
        this.goodPrice = goodPrice;
    }

    public String getGoodColor() {
        return goodColor;
    }

    public long getGoodId() {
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

    public String getHeaderPic() {
        return headerPic;
    }

    public int getNum() {
        return num;
    }

    public void setGoodColor(String goodColor) {
        this.goodColor = goodColor;
    }

    public void setGoodId(long goodId) {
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

    public void setHeaderPic(String headerPic) {
        this.headerPic = headerPic;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call and writes fields under their Java names, so renaming a
        // field changes the JSON key; Gson leaves out null strings by default, so an item from the
        // empty constructor prints {"goodId":0,"num":0,"goodPrice":0.0}.
        return new Gson().toJson(this);
    }
}
