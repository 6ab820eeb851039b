// Stand-in for the portal host's registry loader: reads the project's dialog definitions,
// command registrations and message catalogs from com/ds/lcajsecadmin/ on the class path.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class Registry
{
    private static final String ROOT = "/com/ds/lcajsecadmin/";
    private static final String[] PACKAGES = { "com.ds.lcajsecadmin.lcajseccmds.", "com.ds.lcajsecadmin.", "" };
    private static final Map<String, Properties> FILES = new HashMap<>();

    private static synchronized Properties load(String path)
    {
        return FILES.computeIfAbsent(path, p -> {
            Properties properties = new Properties();
            try (InputStream in = Registry.class.getResourceAsStream(ROOT + p))
            {
                if (in != null)
                    properties.load(in);
            }
            catch (IOException e)
            {
                throw new IllegalStateException(e);
            }
            return properties;
        });
    }

    /** The controller class of a dialog definition, or null for a host page. */
    public static String dialogController(String dialog)
    {
        return load("dialogs.properties").getProperty(dialog);
    }

    /** The definition's widget callbacks: widget name to method. */
    public static Map<String, String> dialogCallbacks(String dialog)
    {
        Map<String, String> callbacks = new LinkedHashMap<>();
        for (String key : load("dialogs.properties").stringPropertyNames())
            if (key.startsWith(dialog + "."))
                callbacks.put(key.substring(dialog.length() + 1), load("dialogs.properties").getProperty(key));
        return callbacks;
    }

    /** A command registration (for example lcacreate.SecMask or lcacreate.SecMask.rule). */
    public static String command(String key)
    {
        return load("commands.properties").getProperty(key);
    }

    public static Properties commands()
    {
        return load("commands.properties");
    }

    /** The catalog value for (resource, key), or null. */
    public static String catalogValue(String resource, String key)
    {
        return load("nls/" + resource + ".properties").getProperty(key);
    }

    /** Loads a class named relative to the project's packages. */
    public static Class<?> loadClass(String name)
    {
        for (String prefix : PACKAGES)
        {
            try
            {
                return Class.forName(prefix + name);
            }
            catch (ClassNotFoundException e)
            {
                // try the next package
            }
        }
        throw new IllegalStateException("No class " + name);
    }
}
