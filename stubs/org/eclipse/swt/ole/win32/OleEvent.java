/* Stand-in for SWT's Windows OleEvent, compiled in only off Windows. */
package org.eclipse.swt.ole.win32;

public class OleEvent {
	public Variant[] arguments;
}
