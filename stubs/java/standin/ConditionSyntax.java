// Stand-in server's check of a data group condition. Grammar:
//   condition  := or
//   or         := and ( OR and )*
//   and        := unary ( AND unary )*
//   unary      := NOT unary | '(' or ')' | comparison
//   comparison := attribute op value, op one of = != < > <= >= LIKE
//   value      := 'quoted string' | "quoted string" | number
package standin;

import java.util.ArrayList;
import java.util.List;

public class ConditionSyntax
{
    private final List<String> _tokens = new ArrayList<>();
    private int _pos;

    /** Null when the condition is well formed, else what is wrong. */
    public static String check(String condition)
    {
        if (condition == null || condition.trim().isEmpty())
            return "The condition is empty";
        ConditionSyntax parser = new ConditionSyntax();
        try
        {
            parser.tokenize(condition);
            parser.or();
            if (parser._pos < parser._tokens.size())
                throw new IllegalArgumentException("Unexpected '" + parser._tokens.get(parser._pos) + "'");
            return null;
        }
        catch (IllegalArgumentException e)
        {
            return e.getMessage();
        }
    }

    private void tokenize(String s)
    {
        int i = 0;
        while (i < s.length())
        {
            char c = s.charAt(i);
            if (Character.isWhitespace(c))
            {
                i++;
            }
            else if (c == '\'' || c == '"')
            {
                int end = s.indexOf(c, i + 1);
                if (end < 0)
                    throw new IllegalArgumentException("Unterminated string starting at position " + (i + 1));
                _tokens.add(s.substring(i, end + 1));
                i = end + 1;
            }
            else if ("()=".indexOf(c) >= 0)
            {
                _tokens.add(String.valueOf(c));
                i++;
            }
            else if ("!<>".indexOf(c) >= 0)
            {
                boolean two = i + 1 < s.length() && s.charAt(i + 1) == '=';
                String op = s.substring(i, i + (two ? 2 : 1));
                if (op.equals("!"))
                    throw new IllegalArgumentException("Unknown operator '!' at position " + (i + 1));
                _tokens.add(op);
                i += op.length();
            }
            else if (Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '-')
            {
                int start = i;
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_.-".indexOf(s.charAt(i)) >= 0))
                    i++;
                _tokens.add(s.substring(start, i));
            }
            else
            {
                throw new IllegalArgumentException("Unexpected character '" + c + "' at position " + (i + 1));
            }
        }
    }

    private String peek()
    {
        return _pos < _tokens.size() ? _tokens.get(_pos) : null;
    }

    private String next(String expected)
    {
        if (_pos >= _tokens.size())
            throw new IllegalArgumentException("The condition ends where " + expected + " is expected");
        return _tokens.get(_pos++);
    }

    private boolean keyword(String word)
    {
        return peek() != null && peek().equalsIgnoreCase(word);
    }

    private void or()
    {
        and();
        while (keyword("OR"))
        {
            _pos++;
            and();
        }
    }

    private void and()
    {
        unary();
        while (keyword("AND"))
        {
            _pos++;
            unary();
        }
    }

    private void unary()
    {
        if (keyword("NOT"))
        {
            _pos++;
            unary();
        }
        else if ("(".equals(peek()))
        {
            _pos++;
            or();
            if (!")".equals(next("')'")))
                throw new IllegalArgumentException("Missing ')' before '" + _tokens.get(_pos - 1) + "'");
        }
        else
        {
            comparison();
        }
    }

    private void comparison()
    {
        String attribute = next("an attribute");
        if (!attribute.matches("[A-Za-z_][A-Za-z0-9_.]*") || isKeyword(attribute))
            throw new IllegalArgumentException("'" + attribute + "' is not an attribute name");
        String op = next("an operator after '" + attribute + "'");
        if (!op.matches("=|!=|<|>|<=|>=") && !op.equalsIgnoreCase("LIKE"))
            throw new IllegalArgumentException("'" + op + "' is not an operator after '" + attribute + "'");
        String value = next("a value after '" + op + "'");
        boolean quoted = value.length() >= 2 && (value.charAt(0) == '\'' || value.charAt(0) == '"');
        if (!quoted && !value.matches("-?[0-9]+(\\.[0-9]+)?"))
            throw new IllegalArgumentException("'" + value + "' is not a quoted string or a number");
    }

    private static boolean isKeyword(String word)
    {
        return word.equalsIgnoreCase("AND") || word.equalsIgnoreCase("OR") || word.equalsIgnoreCase("NOT") || word.equalsIgnoreCase("LIKE");
    }
}
