// Stand-in server's mask and entity commands.
package standin;

class MaskEntityCommands
{
    static void register(Server server)
    {
    }
}
