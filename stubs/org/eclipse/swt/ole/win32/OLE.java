/*
 * Stand-in for SWT's Windows OLE constants (org.eclipse.swt.ole.win32.OLE), compiled in only
 * off Windows: the COM values of the verbs and variant types that this library uses.
 */
package org.eclipse.swt.ole.win32;

public class OLE {
	public static final int OLEIVERB_SHOW = -1;
	public static final int OLEIVERB_HIDE = -3;
	public static final int OLEIVERB_INPLACEACTIVATE = -5;
	public static final short VT_EMPTY = 0;
	public static final short VT_I4 = 3;
	public static final short VT_BSTR = 8;
	public static final short VT_BOOL = 11;
}
