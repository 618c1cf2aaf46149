/*
 * Carries an int state that is 0 unless passed to the constructor; the field is public and can be
 * reassigned.
 */
package org.velveria.bean;

public class Event_Login {
    public int state = 0;
    public Event_Login(){

    }
    public Event_Login(int state){
        this.state = state;
    }
}
