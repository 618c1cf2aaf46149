package org.velveria.ant_best.bean;

/**
 * Shop login state: 1 logged in, 0 user data reloaded, -1 logged out.
 */
public class Event_ABLogin {

    /**
     * Immutable. Values other than 1, 0 and -1 have no meaning here.
     */
    private final int state;

    public Event_ABLogin(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
