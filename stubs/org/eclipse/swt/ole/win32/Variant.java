/* Stand-in for SWT's Windows Variant, compiled in only off Windows: a typed value. */
package org.eclipse.swt.ole.win32;

public class Variant {
	private final short type;
	private final Object value;

	public Variant() {
		this(OLE.VT_EMPTY, null);
	}

	public Variant(int val) {
		this(OLE.VT_I4, val);
	}

	public Variant(boolean val) {
		this(OLE.VT_BOOL, val);
	}

	public Variant(String val) {
		this(OLE.VT_BSTR, val);
	}

	private Variant(short type, Object value) {
		this.type = type;
		this.value = value;
	}

	public short getType() {
		return type;
	}

	public int getInt() {
		return (Integer) value;
	}

	/** A BSTR "true" or "false" is coerced. */
	public boolean getBoolean() {
		return type == OLE.VT_BSTR ? Boolean.parseBoolean((String) value) : (Boolean) value;
	}

	public String getString() {
		return (String) value;
	}

	/** Nothing native is held. */
	public void dispose() {
	}
}
