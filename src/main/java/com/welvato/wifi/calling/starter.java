/*
 * Holds the module's process-globals sub, which sets nothing and returns an empty string.
 */
package com.welvato.wifi.calling;

public class starter {
	public static String _process_globals() throws Exception{
		return "";
	}
}
