/*
 * Carries one char chosen at construction, with no setter to change it afterwards.
 */
package org.velveria.bean;

public class Event_HomeJump {
    private char jumpPage;

    public Event_HomeJump(char jumpPage) {
        this.jumpPage = jumpPage;
    }

    public char getJumpPage() {
        return jumpPage;
    }
}
