/*
 * Empty class: it declares no fields or methods.
 */
package com.peltanix.time.utils;

public class ShareUtil {
}
