// Stand-in for the portal's server, in memory: the store, the command handlers and the logon.
// Its administrators are a stand-in setting given when it starts.
package standin;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVISettings;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Server
{
    /** A server command: reads the command's parameters, works on the store, sets results. */
    public interface Handler
    {
        boolean run(ClientCommand command, Server server);
    }

    private final Map<String, DataObject> _store = new LinkedHashMap<>();
    private final Map<String, Handler> _handlers = new HashMap<>();
    private final Set<String> _administrators;

    public Server(String... administrators)
    {
        _administrators = new HashSet<>(Arrays.asList(administrators));
        handle("SEC_IsAdminCmd", (c, s) -> c.result("IsAdmin", s.isAdministrator(c.getUserId()) ? "1" : "0"));
        DataGroupCommands.register(this);
        AttributeCommands.register(this);
        MaskEntityCommands.register(this);
        ProcessCommands.register(this);
        PrivilegeCommands.register(this);
    }

    public static Server of(ENOVILogonToken token)
    {
        return ((Token) token)._server;
    }

    public boolean isAdministrator(String userId)
    {
        return _administrators.contains(userId);
    }

    /** Opens a session for a user. */
    public CATSession logon(String userId)
    {
        return new CATSession(new Token(this, userId));
    }

    public void handle(String name, Handler handler)
    {
        _handlers.put(name, handler);
    }

    Handler handler(String name)
    {
        return _handlers.get(name);
    }

    /** Stores a new object of the type with attribute pairs (id, value, id, value...). */
    public DataObject create(String type, Object... attributes)
    {
        DataObject o = new DataObject(type);
        for (int i = 0; i + 1 < attributes.length; i += 2)
            o.setAttrValue((String) attributes[i], attributes[i + 1]);
        _store.put(o.getObjectUUID(), o);
        return o;
    }

    public void delete(ENOVIDataObject object)
    {
        _store.remove(object.getObjectUUID());
    }

    /** A stored object by hex UUID; a V5X- UUID gives the wrapper of its internal object. */
    public ENOVIDataObject find(String uuid)
    {
        if (uuid == null)
            return null;
        if (uuid.startsWith("V5X-"))
        {
            DataObject internal = _store.get(uuid.substring(4));
            if (internal == null)
                return null;
            String web = Types.webTypeOf(internal.getObjectType());
            return web == null ? null
                : V5XtendedDataObject.createFrom(new ENOVIDataObject[] { internal }, web, ENOVTypeMask.READ_MASK, token())[0];
        }
        return _store.get(uuid);
    }

    /** The stored object behind a parameter (a stored object, a wrapper or a copy with its UUID). */
    public DataObject stored(ENOVIDataObject object)
    {
        if (object == null)
            return null;
        ENOVIDataObject found = find(object.getObjectUUID());
        if (found instanceof V5XtendedDataObject)
            found = ((V5XtendedDataObject) found).getInternalDataObject();
        return (DataObject) found;
    }

    /** The stored object behind a command parameter; a missing one fails the command. */
    public DataObject stored(ENOVIDataObject object, String parameter)
    {
        DataObject o = stored(object);
        if (o == null)
            throw new IllegalArgumentException("no stored object as " + parameter);
        return o;
    }

    public List<DataObject> all(String type)
    {
        List<DataObject> objects = new ArrayList<>();
        for (DataObject o : _store.values())
            if (o.getObjectType().equals(type))
                objects.add(o);
        return objects;
    }

    /** The first stored object of the type whose attribute equals the value, ignoring case. */
    public DataObject findBy(String type, String attribute, String value)
    {
        for (DataObject o : all(type))
            if (value != null && value.equalsIgnoreCase(o.getAttrString(attribute)))
                return o;
        return null;
    }

    private ENOVILogonToken token()
    {
        return new Token(this, null);
    }

    static class Token implements ENOVILogonToken
    {
        final Server _server;
        final String _userId;
        final Map<String, Object> _settings = new HashMap<>();
        final Map<String, Object> _cache = new HashMap<>();

        Token(Server server, String userId)
        {
            _server = server;
            _userId = userId;
        }

        public String getUserId() { return _userId; }
        public Map<String, Object> getCacheManager() { return _cache; }

        public ENOVISettings getSettings()
        {
            return new ENOVISettings()
            {
                public Object getSettingsValue(String name) { return _settings.get(name); }
                public void setSettingsValue(String name, Object value) { _settings.put(name, value); }
            };
        }
    }
}
