/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package org.velveria.ant_best.bean;

public class Bean_ABEditAvatar {}
