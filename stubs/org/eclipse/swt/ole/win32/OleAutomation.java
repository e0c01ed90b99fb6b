/*
 * Stand-in for SWT's Windows OleAutomation, compiled in only off Windows: the dispatch
 * interface of the Cydow Office viewer control in a site. ActivationPolicy, MenuBar and
 * TitleBar are kept as set, Visible is the site's visibility; Open(path) fires
 * DocumentComplete for an existing file.
 */
package org.eclipse.swt.ole.win32;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OleAutomation {
	private static final List<String> NAMES = Arrays.asList("ActivationPolicy", "MenuBar", "TitleBar", "Visible", "Open", "Close");
	private static final int VISIBLE = 4, OPEN = 5, CLOSE = 6;
	private static final int DOCUMENT_COMPLETE = 3;

	private final OleControlSite site;

	public OleAutomation(OleClientSite site) {
		this.site = (OleControlSite) site;
	}

	/** The id of the member named first, or null for a name the control does not have. */
	public int[] getIDsOfNames(String[] names) {
		int id = NAMES.indexOf(names[0]) + 1;
		return id == 0 ? null : new int[] { id };
	}

	public Variant getProperty(int dispIdMember) {
		return getProperty(dispIdMember, new Variant[0]);
	}

	public Variant getProperty(int dispIdMember, Variant[] args) {
		return dispIdMember == VISIBLE ? new Variant(site.getVisible()) : site.properties.get(dispIdMember);
	}

	public boolean setProperty(int dispIdMember, Variant value) {
		return setProperty(dispIdMember, new Variant[] { value });
	}

	public boolean setProperty(int dispIdMember, Variant[] args) {
		if (dispIdMember == VISIBLE) {
			site.setVisible(args[0].getBoolean());
		} else {
			site.properties.put(dispIdMember, args[0]);
		}
		return true;
	}

	public Variant invoke(int dispIdMember) {
		return invoke(dispIdMember, new Variant[0]);
	}

	public Variant invoke(int dispIdMember, Variant[] args) {
		if (dispIdMember == CLOSE) {
			return new Variant();
		}
		if (dispIdMember != OPEN || !new File(args[0].getString()).exists()) {
			return null;
		}
		for (OleListener listener : site.eventListeners.getOrDefault(DOCUMENT_COMPLETE, Collections.<OleListener>emptyList())) {
			OleEvent event = new OleEvent();
			event.arguments = new Variant[] { new Variant(), new Variant(args[0].getString()) };
			listener.handleEvent(event);
		}
		return new Variant(true);
	}

	public void invokeNoReply(int dispIdMember, Variant[] args) {
		invoke(dispIdMember, args);
	}

	/** Nothing native is held. */
	public void dispose() {
	}
}
