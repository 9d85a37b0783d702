/*
 * Declares an empty class with no fields or methods.
 */
package com.peltanix.time.bean;

public class ThemeListBean {

}
