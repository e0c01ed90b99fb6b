/*
 * Stand-in for SWT's Windows OleFrame, compiled in only off Windows: a plain SWT composite
 * whose site fills it.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class OleFrame extends Composite {
	public OleFrame(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
	}
}
