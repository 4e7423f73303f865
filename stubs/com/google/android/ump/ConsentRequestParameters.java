// Stand-in for Google's consent SDK (UMP): the parameters of a consent information update.
package com.google.android.ump;

public class ConsentRequestParameters {
	public static class Builder {
		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
