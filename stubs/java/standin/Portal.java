// Stand-in for the portal host's command runner: runs action A on type T for the selected UUIDs
// through the project's command registration, once its rule holds.
package standin;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRCommandRulePredicate;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;

public class Portal
{
    /** Returns false when no command is registered or its rule does not hold. */
    public static boolean run(CATSession session, String action, String type, String... uuids)
    {
        String commandClass = Registry.command(action + "." + type);
        if (commandClass == null)
            return false;
        CATSession.setCurrentSession(session);
        try
        {
            String ruleClass = Registry.command(action + "." + type + ".rule");
            if (ruleClass != null)
            {
                PPRCommandRulePredicate rule = (PPRCommandRulePredicate) Registry.loadClass(ruleClass).getDeclaredConstructor().newInstance();
                PPRRuleContext context = new PPRRuleContext(session);
                context.put("TYPE", type);
                if (!rule.evaluate(new PortalUID(type), context, new PPRObjectContext()))
                    return false;
            }
            LCABaseCommand command = (LCABaseCommand) Registry.loadClass(commandClass).getDeclaredConstructor().newInstance();
            command.setUUIDs(uuids);
            command.execute(session);
            return true;
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
