// Replacement for the B4A OSLibrary: the device's facts from android.os.Build.
package com.rootsoft.oslibrary;

import android.os.Build;

import anywheresoftware.b4a.BA;

public class OSLibrary {
	/** The device's facts need no setup; the library's events are not used here. */
	public void Initialize(BA ba, String eventName) {
	}

	public String getBrand() {
		return Build.BRAND;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getProduct() {
		return Build.PRODUCT;
	}

	public String getDevice() {
		return Build.DEVICE;
	}

	public int getSDK() {
		return Build.VERSION.SDK_INT;
	}
}
