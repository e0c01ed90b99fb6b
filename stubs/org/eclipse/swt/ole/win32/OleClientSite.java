/*
 * Stand-in for SWT's Windows OleClientSite, compiled in only off Windows: a plain SWT
 * composite, white where the viewer would paint, whose OLE verbs show or hide it.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class OleClientSite extends Composite {
	public OleClientSite(Composite parent, int style) {
		super(parent, style);
		setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
	}

	/** SHOW and INPLACEACTIVATE make the site visible, HIDE hides it. */
	public int doVerb(int verb) {
		setVisible(verb != OLE.OLEIVERB_HIDE);
		return 0;
	}
}
