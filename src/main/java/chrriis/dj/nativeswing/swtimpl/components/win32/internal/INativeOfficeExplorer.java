/*
 * The Swing panel reaches its native peer only through this type, which creates the embeddable
 * component, manages document-complete listeners and hides or shows the OLE control.
 */
package chrriis.dj.nativeswing.swtimpl.components.win32.internal;

import chrriis.dj.nativeswing.swtimpl.components.win32.OfficeExplorerListener;
import chrriis.dj.nativeswing.swtimpl.internal.IOleNativeComponent;

import java.awt.Component;
import java.util.Map;

/**
 * The internal interface for the Office Explorer native component implementation.
 * 
 */
public interface INativeOfficeExplorer extends IOleNativeComponent {

	
	public Component createEmbeddableComponent(Map<Object, Object> optionMap);

	/**
	 * Listeners are stored under the OfficeExplorerListener class key.
	 */
	public void addShellExplorerListener(OfficeExplorerListener listener);

	public void removeShellExplorerListener(OfficeExplorerListener listener);
	
	public void hideOLE();
	
	public void showOLE();
}
