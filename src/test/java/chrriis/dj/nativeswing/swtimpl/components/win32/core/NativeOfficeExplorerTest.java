package chrriis.dj.nativeswing.swtimpl.components.win32.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.win32.JOfficeExplorer;
import chrriis.dj.nativeswing.swtimpl.components.win32.internal.INativeOfficeExplorer;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleClientSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class NativeOfficeExplorerTest {

	private static JFrame frame;
	private static JOfficeExplorer explorer;
	private static INativeOfficeExplorer nativeExplorer;

	@BeforeClass
	public static void showExplorer() throws Exception {
		NativeInterface.getConfiguration().addNativeClassPathReferenceClasses(NativeOfficeExplorer.class);
		NativeInterface.open();
		SwingUtilities.invokeAndWait(() -> {
			explorer = new JOfficeExplorer();
			frame = new JFrame();
			frame.add(explorer);
			frame.setSize(400, 300);
			frame.setVisible(true);
		});
		nativeExplorer = (INativeOfficeExplorer) explorer.getNativeComponent();
		for(int i=0; i<300 && !explorer.isNativePeerValid(); i++) {
			Thread.sleep(100);
		}
		assertTrue(explorer.isNativePeerValid());
	}

	/** DJ Native Swing takes its calls on the event dispatch thread. */
	private static Object onEdt(Callable<Object> call) throws Exception {
		FutureTask<Object> task = new FutureTask<Object>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	@AfterClass
	public static void disposeExplorer() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void createControlConfiguresTheViewer() throws Exception {
		assertEquals(1, onEdt(() -> nativeExplorer.getOleProperty("ActivationPolicy")));
		assertEquals(false, onEdt(() -> nativeExplorer.getOleProperty("MenuBar")));
		assertEquals(false, onEdt(() -> nativeExplorer.getOleProperty("TitleBar")));
	}

	@Test
	public void hideAndShowTheControl() throws Exception {
		assertEquals(false, onEdt(() -> { nativeExplorer.hideOLE(); return nativeExplorer.getOleProperty("Visible"); }));
		assertEquals(true, onEdt(() -> { nativeExplorer.showOLE(); return nativeExplorer.getOleProperty("Visible"); }));
	}

	@Test
	public void makeExcelApplicationVisibleShowsTheSite() {
		Display display = new Display();
		try {
			OleFrame control = (OleFrame) NativeOfficeExplorer.createControl(new Shell(display), new Object[0]);
			OleClientSite site = (OleClientSite) control.getChildren()[0];
			site.doVerb(OLE.OLEIVERB_HIDE);
			NativeOfficeExplorer.makeExcelApplicationVisible(new OleAutomation(site));
			assertTrue(site.getVisible());
		} finally {
			display.dispose();
		}
	}

}
