// Stand-in for the portal host's document stack, one per session. A name defined in the
// project's dialog definitions becomes a dialog built around its controller; any other name is a
// host page, pushed as name and parms.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import standin.HostPages;
import standin.Registry;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CATDocumentManager
{
    /** One entry of the stack: a dialog (controller and box) or a host page. */
    public static class Document
    {
        public String name;
        public String parms;
        public String objectUUID;
        public Object controller;
        public CATDialogBox dialog;
        public Object page;
    }

    private final CATSession _session;
    private final List<Document> _stack = new ArrayList<>();

    public CATDocumentManager(CATSession session)
    {
        _session = session;
    }

    public static CATDocumentManager getDocumentManager(CATDialog dialog)
    {
        return dialog.getSession().getDocumentManager();
    }

    public static CATDocumentManager getDocumentManager(CATSession session)
    {
        return session.getDocumentManager();
    }

    public Document getTop()
    {
        return _stack.isEmpty() ? null : _stack.get(_stack.size() - 1);
    }

    public List<Document> getDocuments()
    {
        return _stack;
    }

    public void stack(String name, String parms)
    {
        stack(name, parms, null);
    }

    public void stack(String name, String parms, String objectUUID)
    {
        Document doc = new Document();
        doc.name = name;
        doc.parms = parms;
        doc.objectUUID = objectUUID;
        String controllerClass = Registry.dialogController(name);
        if (controllerClass == null)
        {
            _stack.add(doc);
            HostPages.open(_session, doc);
            changed();
            return;
        }
        try
        {
            Object controller = Registry.loadClass(controllerClass).getDeclaredConstructor().newInstance();
            CATDialogBox box = new CATDialogBox();
            box.setName(name);
            box.setSession(_session);
            for (Field f : controller.getClass().getFields())
            {
                if (Modifier.isStatic(f.getModifiers()) || !CATDialog.class.isAssignableFrom(f.getType()) || f.get(controller) != null)
                    continue;
                if (f.getType().isAssignableFrom(CATDialogBox.class))
                {
                    f.set(controller, box);
                    continue;
                }
                CATDialog widget = (CATDialog) f.getType().getDeclaredConstructor().newInstance();
                widget.setName(f.getName().startsWith("_") ? f.getName().substring(1) : f.getName());
                widget.setSession(_session);
                box.addChild(widget);
                f.set(controller, widget);
            }
            for (Map.Entry<String, String> callback : Registry.dialogCallbacks(name).entrySet())
            {
                CATDialog widget = box.find(callback.getKey());
                if (widget == null)
                    widget = new CATButton(box, callback.getKey());
                widget.addCallback(widget.getActivateNotification(), controller, callback.getValue(), null);
            }
            doc.controller = controller;
            doc.dialog = box;
            if (controller instanceof LCABaseController)
                ((LCABaseController) controller).attach(_session, box, doc);
            _stack.add(doc);
            CATDialog.invoke(controller, "onCreate", box, null, null);
            changed();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot build dialog " + name, e);
        }
    }

    /** Pops the top document. */
    public void unstack()
    {
        if (!_stack.isEmpty())
            remove(getTop());
    }

    /** Removes a document and drops its controller's hookup registrations. */
    public void remove(Document doc)
    {
        _stack.remove(doc);
        if (doc.controller != null)
            _session.getHookup().removeTarget(doc.controller);
        changed();
    }

    /** After the stack changes, the host calls onDocumentChanged on every dialog in it. */
    private void changed()
    {
        for (Document doc : new ArrayList<>(_stack))
            if (doc.controller instanceof LCABaseController)
                ((LCABaseController) doc.controller).onDocumentChanged(doc.dialog, null, null);
    }

    public void errorBox(Object error, String title, int severity)
    {
        _session.getMessages().add(new String[] { "Error", title + ": " + error });
    }
}
