// Stand-in for the portal host's own pages. Most are only pushed as name and parms (for example
// lcaIDCardOpen with an object's UUID); the ones that do work are opened here.
package standin;

import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjsystem.CATSession;

public class HostPages
{
    public static void open(CATSession session, CATDocumentManager.Document page)
    {
    }
}
