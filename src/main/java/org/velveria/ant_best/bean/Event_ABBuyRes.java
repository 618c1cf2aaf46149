package org.velveria.ant_best.bean;

/**
 * Wraps an int result code so it can be passed around as an event object.
 */
public class Event_ABBuyRes {

    public int buyRes;

    public Event_ABBuyRes(int buyRes) {
        this.buyRes = buyRes;
    }
}
