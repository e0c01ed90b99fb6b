package chrriis.dj.nativeswing.swtimpl.components.win32;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.win32.core.NativeOfficeExplorer;
import chrriis.dj.nativeswing.swtimpl.components.win32.internal.INativeOfficeExplorer;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a JOfficeExplorer in a frame and opens each path given on the command line.
 */
public class OfficeExplorerExample {

	public static void main(final String[] args) {
		// The peer VM does not inherit the class path: register this library's classes.
		NativeInterface.getConfiguration().addNativeClassPathReferenceClasses(NativeOfficeExplorer.class);
		NativeInterface.open();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOfficeExplorer explorer = new JOfficeExplorer();
				INativeOfficeExplorer nativeExplorer = (INativeOfficeExplorer) explorer.getNativeComponent();
				nativeExplorer.addShellExplorerListener(new OfficeExplorerListener() {
					public void documentComplete(OfficeExplorerDocumentCompleteEvent e) {
						System.out.println("Document complete: " + e.getLocation());
					}
				});
				JFrame frame = new JFrame("JOfficeExplorer");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(explorer);
				frame.setSize(800, 600);
				frame.setVisible(true);
				for(String path : args) {
					nativeExplorer.invokeOleFunction("Open", path);
				}
			}
		});
		NativeInterface.runEventPump();
	}

}
