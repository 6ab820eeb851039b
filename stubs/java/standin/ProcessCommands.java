// Stand-in server's process and process group commands.
package standin;

class ProcessCommands
{
    static void register(Server server)
    {
    }
}
