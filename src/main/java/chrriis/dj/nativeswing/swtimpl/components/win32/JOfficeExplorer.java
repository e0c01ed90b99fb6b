/*
 * Swing panel hosting a native Office document viewer. The constructor builds and initializes the
 * native peer, asks it for an embeddable AWT component built from the options, and centers that
 * component in the panel.
 */
package chrriis.dj.nativeswing.swtimpl.components.win32;

import chrriis.common.WebServer;
import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NSPanelComponent;
import chrriis.dj.nativeswing.swtimpl.NativeComponent;
import chrriis.dj.nativeswing.swtimpl.components.win32.internal.INativeOfficeExplorer;
import chrriis.dj.nativeswing.swtimpl.internal.NativeCoreObjectFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class JOfficeExplorer extends NSPanelComponent {
	public JOfficeExplorer(NSOption... options) {
		// The peer class is loaded by name and receives this panel as its only constructor
		// argument. initialize must run before the embeddable component is requested.
		nativeComponent = NativeCoreObjectFactory.create(INativeOfficeExplorer.class, "chrriis.dj.nativeswing.swtimpl.components.win32.core.NativeOfficeExplorer", new Class[] { JOfficeExplorer.class }, new Object[] { this });
		initialize((NativeComponent) nativeComponent);
		officeComponent= nativeComponent.createEmbeddableComponent(NSOption.createOptionMap(options));
		setLayout(new BorderLayout());
		add(officeComponent, BorderLayout.CENTER);
	}
	
	protected INativeOfficeExplorer nativeComponent;
	
	protected Component officeComponent;
	private List<ClassLoader> referenceClassLoaderList = new ArrayList<ClassLoader>(1);
	/**
	 * Before the superclass finalizer runs, each class loader in the list is unregistered from the
	 * default web server.
	 */
	protected void finalize() throws Throwable {
		for(ClassLoader referenceClassLoader : referenceClassLoaderList) {
			WebServer.getDefaultWebServer().removeReferenceClassLoader(referenceClassLoader);
		}
		this.referenceClassLoaderList.clear();
		super.finalize();
	}
	
}
