// Stand-in for the portal host's interface of key models that offer a context menu.
package com.dassault_systemes.catjdialog;

public interface CATKeyTableModelCtxMenuEx
{
    CATMenuModel getContextualMenu(String key, int col);
}
