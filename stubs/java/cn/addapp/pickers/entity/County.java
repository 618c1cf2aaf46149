/*
 * Stand-in for the addapp AndroidPickers library's County, written for this project because the
 * library cannot be used here. Only the members the app uses.
 */
package cn.addapp.pickers.entity;

/** A county (district) of a city. */
public class County extends Area {
}
