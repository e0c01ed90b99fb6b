/* Stand-in for SWT's Windows OleListener, compiled in only off Windows. */
package org.eclipse.swt.ole.win32;

public interface OleListener {
	public void handleEvent(OleEvent event);
}
