// Stand-in server's generic query: objects of one type whose attributes match every criterion
// ('*' a wildcard), with case sensitivity as set.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Query implements ENOVIQuery
{
    /** Queries are case sensitive until set otherwise. */
    public static final boolean CASE_SENSITIVE = true;

    private final ENOVILogonToken _token;
    private String _type;
    private boolean _caseSensitive = CASE_SENSITIVE;
    private final List<String[]> _criteria = new ArrayList<>();

    public Query(ENOVILogonToken token)
    {
        _token = token;
    }

    public boolean initialize(String type)
    {
        _type = type;
        _criteria.clear();
        return Types.get(type) != null;
    }

    public void setCaseSensitive(boolean caseSensitive) { _caseSensitive = caseSensitive; }
    public void setGetAllVersions(boolean allVersions) { }

    public boolean addCriteria(String attrId, String expression)
    {
        _criteria.add(new String[] { attrId, expression });
        return true;
    }

    public boolean addCriteria(ENOVIAttribute attribute, String expression) { return addCriteria(attribute.getID(), expression); }
    public boolean addCriteria(String attrId, String expression, int row) { return addCriteria(attrId, expression); }
    public boolean addCriteria(ENOVIAttribute attribute, String expression, int row) { return addCriteria(attribute.getID(), expression); }
    public boolean addCriteria(ENOVIAttribute attribute, String operator, String operand, int row) { return addCriteria(attribute.getID(), operand); }

    public String getQueryXml()
    {
        StringBuilder xml = new StringBuilder("<query type=\"" + _type + "\">");
        for (String[] c : _criteria)
            xml.append("<criteria attribute=\"").append(c[0]).append("\" value=\"").append(c[1]).append("\"/>");
        return xml.append("</query>").toString();
    }

    public boolean setOrderBy(String attrId, boolean ascending) { return true; }
    public boolean setOrderBy(ENOVIAttribute attribute, boolean ascending) { return true; }

    public int runQuery()
    {
        return getQueryResults().length;
    }

    public ENOVIDataObject[] getQueryResults()
    {
        List<ENOVIDataObject> matches = new ArrayList<>();
        for (DataObject o : Server.of(_token).all(_type))
        {
            boolean ok = true;
            for (String[] c : _criteria)
                ok &= matches(o.getAttrString(c[0]), c[1], _caseSensitive);
            if (ok)
                matches.add(o);
        }
        return matches.toArray(new ENOVIDataObject[0]);
    }

    public ENOVIDataObject[] getQueryResults(int start, int count)
    {
        ENOVIDataObject[] all = getQueryResults();
        int from = Math.min(start, all.length);
        return Arrays.copyOfRange(all, from, Math.min(all.length, from + count));
    }

    /** A value against a pattern where '*' stands for any text. */
    public static boolean matches(String value, String pattern, boolean caseSensitive)
    {
        if (pattern == null || pattern.isEmpty() || pattern.equals("*"))
            return true;
        if (value == null)
            return false;
        List<String> parts = new ArrayList<>();
        for (String part : pattern.split("\\*", -1))
            parts.add(Pattern.quote(part));
        return Pattern.compile(String.join(".*", parts), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE).matcher(value).matches();
    }
}
