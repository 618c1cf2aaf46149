/*
 * Wraps an int state so it can be passed around as an event object; the no-argument constructor
 * leaves state at 0.
 */
package org.velveria.ant_best.bean;

/**
 * 修改地址，改完地址处理相应事件
 */
public class Event_ABEditAddress {

    public int state;

    public Event_ABEditAddress() {
    }

    public Event_ABEditAddress(int state) {
        this.state = state;
    }
}
