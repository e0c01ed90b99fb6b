/*
 * Stand-in for SWT's Windows OleControlSite, compiled in only off Windows. The one installed
 * control is the Cydow Office viewer; the site keeps that control's properties and the event
 * listeners added for it.
 */
package org.eclipse.swt.ole.win32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Composite;

public class OleControlSite extends OleClientSite {
	final Map<Integer, Variant> properties = new HashMap<Integer, Variant>();
	final Map<Integer, List<OleListener>> eventListeners = new HashMap<Integer, List<OleListener>>();

	public OleControlSite(Composite parent, int style, String progId) {
		super(parent, style);
		if (!"CydowOfficeViewer.ViewerControl".equals(progId)) {
			throw new SWTException(SWT.ERROR_INVALID_ARGUMENT, progId + " is not installed");
		}
	}

	public void addEventListener(int eventID, OleListener listener) {
		eventListeners.computeIfAbsent(eventID, id -> new ArrayList<OleListener>()).add(listener);
	}
}
