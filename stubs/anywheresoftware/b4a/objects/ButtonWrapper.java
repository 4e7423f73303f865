// Replacement for the B4A runtime's ButtonWrapper, on Android's Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		init(ba, new Button(ba.context), eventName);
	}
}
