// Stand-in for the portal host's context-menu model interface.
package com.dassault_systemes.catjdialog;

import java.util.Enumeration;

public interface CATMenuModel
{
    String getItemIcon(String itemToken, Object object);
    String getItemLabel(String itemToken, Object object);
    boolean isSubMenu(String itemToken, Object object);
    boolean isCheckBox(String itemToken, Object object);
    boolean isChecked(String itemToken, Object object);
    Enumeration getItems(String itemToken, Object object);
}
