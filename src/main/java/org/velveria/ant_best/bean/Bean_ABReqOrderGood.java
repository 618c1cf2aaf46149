/*
 * Carries one product line of an order in request form: the same data as Bean_ABOrderItem minus
 * the picture, with the unit price named price. fromOrderItem builds one from an order item by
 * copying field for field.
 */
package org.velveria.ant_best.bean;

/**
 * 订单中的商品
 */
public class Bean_ABReqOrderGood {

    private String goodName;
    private long goodId;
    private int num;
    private String goodColor;
    private String goodMeasurement;
    /**
     * Set from Bean_ABOrderItem.goodPrice by fromOrderItem; it is a unit price and is never
     * multiplied by num here.
     */
    private double price;

    public Bean_ABReqOrderGood() {
    }

    public Bean_ABReqOrderGood(String goodName, long goodId, int num, String goodColor, String goodMeasurement,
                               double price) {
        this.goodName = goodName;
        this.goodId = goodId;
        this.num = num;
        this.goodColor = goodColor;
        this.goodMeasurement = goodMeasurement;
        this.price = price;
    }

    /**
     * Copies six fields and drops headerPic; goodPrice becomes price. For an item with num 2 and
     * goodPrice 9.5 the result has num 2 and price 9.5. A null argument throws
     * NullPointerException on the first getter call.
     */
    public static Bean_ABReqOrderGood fromOrderItem(Bean_ABOrderItem bean_abOrderItem) {
        return new Bean_ABReqOrderGood(bean_abOrderItem.getGoodName(), bean_abOrderItem.getGoodId(), bean_abOrderItem.getNum(),
                bean_abOrderItem.getGoodColor(), bean_abOrderItem.getGoodMeasurement(), bean_abOrderItem.getGoodPrice());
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

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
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

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
