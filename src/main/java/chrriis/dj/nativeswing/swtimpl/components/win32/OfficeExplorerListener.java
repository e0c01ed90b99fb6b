/*
 * Callback notified when the viewer finishes loading a document.
 */
package chrriis.dj.nativeswing.swtimpl.components.win32;

import java.util.EventListener;

public interface OfficeExplorerListener extends EventListener {

	public void documentComplete(OfficeExplorerDocumentCompleteEvent e);
	
}
