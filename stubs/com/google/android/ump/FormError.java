// Stand-in for Google's consent SDK (UMP): why a consent step failed (the stand-in's steps do not fail).
package com.google.android.ump;

public class FormError {
}
