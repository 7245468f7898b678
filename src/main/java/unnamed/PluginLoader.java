/*
 * Loads a plugin for a context and host environment, and may fail with any of the listed
 * reflection exceptions.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public interface PluginLoader {
   LoadedPlugin loadPlugin(Context context, HostEnvironment host) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;
}
