// Replacement for the B4A runtime's File: names the app's assets folder.
package anywheresoftware.b4a.objects.streams;

public class File {
	public static String getDirAssets() {
		return "AssetsDir";
	}
}
