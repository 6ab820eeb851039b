// Stand-in server's security attribute commands.
package standin;

class AttributeCommands
{
    static void register(Server server)
    {
    }
}
