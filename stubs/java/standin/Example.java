// The start: does the portal host's part for one job. It starts the stand-in server with an
// administrator of its own, runs lcacreate on SecDataGroup, types a name and a condition, clicks
// Check Syntax and OK, and prints the messages, the page on top and the stored data group.
package standin;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATSession;

public class Example
{
    public static void main(String[] args)
    {
        Server server = new Server("secadmin");
        CATSession session = server.logon("secadmin");
        if (!Portal.run(session, "lcacreate", "SecDataGroup"))
            throw new IllegalStateException("lcacreate on SecDataGroup did not run");

        CATDialog dialog = session.getDocumentManager().getTop().dialog;
        ((CATTextField) dialog.find("name")).setText("EuropeanParts");
        ((CATTextField) dialog.find("description")).setText("site = 'Europe' AND (weight < 10 OR NOT status LIKE 'obsolete%')");
        dialog.find("checkSyntaxBtn").activate();
        dialog.find("OK").activate();

        for (String[] message : session.getMessages())
            System.out.println(message[0] + ": " + message[1]);
        System.out.println("Status: " + session.getStatus());
        CATDocumentManager.Document top = session.getDocumentManager().getTop();
        System.out.println("Page on top: " + top.name + " " + top.parms);
        DataObject group = (DataObject) server.find(top.parms);
        System.out.println("Stored " + group.getObjectType() + " " + group.getObjectUUID() + ":");
        group.getAttributes().forEach((id, value) -> System.out.println("  " + id + " = " + value));
    }
}
