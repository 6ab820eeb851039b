// Stand-in server's privilege commands.
package standin;

class PrivilegeCommands
{
    static void register(Server server)
    {
    }
}
