/*
 * Callback interface with one method that receives a string message.
 */
package com.peltanix.time.utils;

public interface WebViewJavaScriptFunction {

	public void onJsFunctionCalled(String message);

}
