/*
 * Declares a public class with no fields, methods or constructors beyond the implicit default.
 */
package com.peltanix.time.http;

public class ThemeListBean {

}
