// Stand-in server's client command: execute() runs the handler registered under the command's
// name on the parameters set; an unknown name or bad input fails with a message.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientCommand implements ENOVIClientCommand
{
    private final String _name;
    private final ENOVILogonToken _token;
    private final Map<String, Object> _parameters = new HashMap<>();
    private final Map<String, Object> _results = new HashMap<>();
    private final List<String[]> _messages = new ArrayList<>();

    public ClientCommand(String name, ENOVILogonToken token)
    {
        _name = name;
        _token = token;
    }

    public String getCommandName() { return _name; }
    public String getUserId() { return _token.getUserId(); }

    public void setParameter(String name, String value) { _parameters.put(name, value); }
    public void setParameter(String name, String[] values) { _parameters.put(name, values); }
    public void setParameter(String name, ENOVIDataObject value) { _parameters.put(name, value); }
    public void setParameter(String name, ENOVIDataObject[] values) { _parameters.put(name, values); }
    public void setParameter(String name, ENOVIDataObject value, boolean modifiedOnly) { _parameters.put(name, value); }
    public void setUUIDParameter(String name, String[] uuids) { _parameters.put(name, uuids); }

    public boolean execute()
    {
        _results.clear();
        _messages.clear();
        Server server = Server.of(_token);
        Server.Handler handler = server.handler(_name);
        if (handler == null)
            return error("Unknown command " + _name);
        try
        {
            return handler.run(this, server);
        }
        catch (RuntimeException e)
        {
            return error(_name + " failed: " + e.getMessage());
        }
    }

    // Parameters, as the handlers read them.
    public Object parameter(String name) { return _parameters.get(name); }
    public boolean has(String name) { return _parameters.get(name) != null; }

    public String string(String name)
    {
        Object value = _parameters.get(name);
        return value instanceof String[] ? ((String[]) value)[0] : (String) value;
    }

    public String[] strings(String name)
    {
        Object value = _parameters.get(name);
        if (value == null)
            return new String[0];
        return value instanceof String ? new String[] { (String) value } : (String[]) value;
    }

    public ENOVIDataObject object(String name)
    {
        Object value = _parameters.get(name);
        return value instanceof ENOVIDataObject[] ? ((ENOVIDataObject[]) value)[0] : (ENOVIDataObject) value;
    }

    public ENOVIDataObject[] objects(String name)
    {
        Object value = _parameters.get(name);
        if (value == null)
            return new ENOVIDataObject[0];
        return value instanceof ENOVIDataObject ? new ENOVIDataObject[] { (ENOVIDataObject) value } : (ENOVIDataObject[]) value;
    }

    // Results and messages, as the handlers give them.
    public boolean result(String name, Object value)
    {
        _results.put(name, value);
        return true;
    }

    public boolean error(String text)
    {
        _messages.add(new String[] { "Error", text });
        return false;
    }

    public void info(String text)
    {
        _messages.add(new String[] { "Info", text });
    }

    public String getStringResult(String name)
    {
        Object value = _results.get(name);
        return value instanceof String[] ? ((String[]) value)[0] : (String) value;
    }

    public String[] getStringResults(String name)
    {
        Object value = _results.get(name);
        return value instanceof String ? new String[] { (String) value } : (String[]) value;
    }

    public ENOVIDataObject getObjectResult(String name)
    {
        Object value = _results.get(name);
        if (value instanceof ENOVIDataObject[])
            return ((ENOVIDataObject[]) value).length == 0 ? null : ((ENOVIDataObject[]) value)[0];
        return (ENOVIDataObject) value;
    }

    public ENOVIDataObject[] getObjectResults(String name)
    {
        Object value = _results.get(name);
        return value instanceof ENOVIDataObject ? new ENOVIDataObject[] { (ENOVIDataObject) value } : (ENOVIDataObject[]) value;
    }

    public List<String[]> getMessages()
    {
        return _messages;
    }
}
