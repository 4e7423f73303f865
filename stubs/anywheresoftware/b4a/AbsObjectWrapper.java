// Replacement for the B4A runtime's AbsObjectWrapper: the base of the wrappers that hold one Android or Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
	private Object object;

	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object object) {
		wrapper.setObject(object);
		return wrapper;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	@SuppressWarnings("unchecked")
	public T getObject() {
		return (T) object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof AbsObjectWrapper && java.util.Objects.equals(object, ((AbsObjectWrapper<?>) other).object);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(object);
	}

	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
