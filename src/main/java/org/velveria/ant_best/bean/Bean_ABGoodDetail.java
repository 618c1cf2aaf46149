/*
 * Wraps one goods item, a buy count and a percentage on top of the fields inherited from
 * Bean_ABResultWithoutData, reusing Bean_ABGoodList.GoodBean for the item.
 */
package org.velveria.ant_best.bean;

import com.google.gson.Gson;

public class Bean_ABGoodDetail extends Bean_ABResultWithoutData {

    private Bean_ABGoodList.GoodBean resultData;
    private int buy_count;
    private double good_percent;

    public int getBuy_count() {
        return buy_count;
    }

    public double getGood_percent() {
        return good_percent;
    }

    public Bean_ABGoodList.GoodBean getResultData() {
        return resultData;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public void setGood_percent(double good_percent) {
        this.good_percent = good_percent;
    }

    public void setResultData(Bean_ABGoodList.GoodBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Gson includes superclass fields and by default skips nulls, so the text carries the
     * inherited fields and leaves out a null resultData.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
