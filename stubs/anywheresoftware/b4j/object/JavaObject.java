// Replacement for the B4A JavaObject library: reaches any class, instance, method or field by name through reflection.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(classFor(className));
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Constructor<?> c : classFor(className).getConstructors()) {
			if (matches(c.getParameterTypes(), args)) {
				setObject(c.newInstance(args));
				return;
			}
		}
		throw new NoSuchMethodException(className + " has no matching constructor");
	}

	/** The visible activity, else the application's context. */
	public void InitializeContext(BA ba) {
		setObject(ba.getActivityContext());
	}

	/** Runs a static method when this holds a class, else a method of the object. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		args = args == null ? new Object[0] : args;
		for (Method m : target().getMethods()) {
			if (m.getName().equals(name) && matches(m.getParameterTypes(), args))
				return m.invoke(getObject(), args);
		}
		throw new NoSuchMethodException(target().getName() + "." + name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(name, args));
	}

	public Object GetField(String name) throws Exception {
		return target().getField(name).get(getObject());
	}

	/** An implementation of the interface whose calls raise <event>_event (method name, arguments) with this object as sender. */
	public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue)
			throws ClassNotFoundException {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		final Object sender = getObject();
		return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[] {classFor(interfaceName)},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (method.getDeclaringClass() == Object.class)
							return method.invoke(this, args);
						ba.raiseEventFromUI(sender, event, method.getName(), args);
						return returnValue;
					}
				});
	}

	private Class<?> target() {
		return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
	}

	/** Finds a class by name, reading the last dots as nested classes where needed (AdLoader.Builder). */
	private static Class<?> classFor(String name) throws ClassNotFoundException {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			int dot = name.lastIndexOf('.');
			if (dot < 0)
				throw e;
			return classFor(name.substring(0, dot) + "$" + name.substring(dot + 1));
		}
	}

	private static boolean matches(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i]))
				return false;
		}
		return true;
	}
}
